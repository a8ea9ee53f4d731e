/*
 * Drives a screen for choosing a knowledge target. It loads a two-level tree, turns it into entry
 * models for the fragment, keeps the previous and the current choice, and reports the chosen
 * target. The previous major id comes from the bundle in initPresenterData. If the bundle gives
 * none, the id comes from the server's last choice during conversion, so initPresenterData has to
 * run before the tree loads to take effect. During conversion, the child whose id matches becomes
 * both the last and the current position. The view then sets the current position; isNewAim
 * compares it with the last one, and reportChoosePosition sends it. Results that arrive after the
 * presenter stops being active are dropped.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeTreeApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.item.KnowledgeSelectEntryModel;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.Helper.StateManagerHelper;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSelectPresenter extends BasePresenter2<KnowledgeSelectFragment> {
    //last position id
    private String lastSelectedId = null;
    /**
     * The group entry that holds the restored position. Once it is set, getViewModeData never
     * replaces it, but setLastSelectedModel can.
     */
    private KnowledgeSelectEntryModel lastSelectedModel;
    private KnowledgeSelectModel selectModel = new KnowledgeSelectModel();
    /**
     * The child that matched lastSelectedId during conversion.
     */
    private KnowledgeSelectEntryModel.KnowledgePositionEntryModel lastPositionModel = null;
    /**
     * The current choice. It starts equal to lastPositionModel and changes when the view calls
     * setPositionEntryModel.
     */
    private KnowledgeSelectEntryModel.KnowledgePositionEntryModel positionEntryModel = null;
    public void initPresenterData(Bundle bundle) {
        // A null or empty bundle leaves lastSelectedId null, so getViewModeData falls back to the
        // server's last choice.
        if (bundle != null && !bundle.isEmpty()) {
            lastSelectedId = bundle.getString("lastSelectMajorId");
        }
    }

    public String getLastSelectedId() {
        return lastSelectedId;
    }

    public void setPositionEntryModel(KnowledgeSelectEntryModel.KnowledgePositionEntryModel positionEntryModel) {
        this.positionEntryModel = positionEntryModel;
    }

    private void setLastPositionModel(KnowledgeSelectEntryModel.KnowledgePositionEntryModel lastPositionModel) {
        // Both fields are set, so the current choice equals the restored one until the view picks
        // another, and isNewAim returns "" until then.
        this.lastPositionModel = lastPositionModel;
        this.positionEntryModel = lastPositionModel;
    }

    public KnowledgeSelectEntryModel.KnowledgePositionEntryModel getLastPositionModel() {
        return lastPositionModel;
    }

    //是否是新的选择
    public String isNewAim() {
        // Returns "" when either model is missing, when either id is empty, or when the ids are
        // equal. Otherwise it returns the new target's name with a level label in front.
        String newAim = "";
        if (lastPositionModel == null || positionEntryModel == null) {
            return newAim;
        }
        String lastAim = lastPositionModel.getKnowledgePositionId();
        String currentId = positionEntryModel.getKnowledgePositionId();
        if (!TextUtils.isEmpty(lastAim) && !TextUtils.isEmpty(currentId) && !lastAim.equals(currentId)) {
            Integer level = positionEntryModel.getLevel();
            // A missing level counts as 0, so the switch adds no prefix instead of failing on a
            // null Integer.
            if (level == null) {
                level = 0;
            }
            String preStr = "";
            // Levels 1 to 3 pick a prefix; any other level adds none. For example, level 2 with
            // the name "Java" gives "中级Java".
            switch(level) {
                case 1:
                    preStr = "初级";
                    break;
                case 2:
                    preStr = "中级";
                    break;
                case 3:
                    preStr = "高级";
                    break;
            }
            newAim = preStr + positionEntryModel.getKnowledgePositionName();
        }
        return newAim;
    }

    public KnowledgeSelectEntryModel getLastSelectedModel() {
        return lastSelectedModel;
    }

    public void setLastSelectedModel(KnowledgeSelectEntryModel lastSelectedModel) {
        this.lastSelectedModel = lastSelectedModel;
    }

    public void getKnowledgeSelectTreeViewModel(final BaseRecruitmentModel.BaseModelCallback<ArrayList<KnowledgeSelectEntryModel>> modelCallback) {
        // Always asks for page 1 only.
        KnowledgeTreeApi.KnowledgeTreeBeanRequestBean requestBean = new KnowledgeTreeApi.KnowledgeTreeBeanRequestBean();
        requestBean.setRealPage(1);
        selectModel.getKnowledgeSelectInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<KnowledgeTreeApi.KnowledgeTreeBean>() {
            @Override
            public void modelSuccess(KnowledgeTreeApi.KnowledgeTreeBean data) {
                // If the presenter is no longer active, the result is thrown away and
                // modelCallback is never called.
                if (!KnowledgeSelectPresenter.this.isActive()) {
                    return;
                }
                if (data != null) {
                    // Passes the server's majorKeyStatus to StateManagerHelper before the tree is
                    // converted.
                    StateManagerHelper.checkHasNewKnowledgeSkill(data.getMajorKeyStatus());
                }
                // Null data still counts as success and delivers an empty list.
                modelCallback.modelSuccess(getViewModeData(data));
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (!KnowledgeSelectPresenter.this.isActive()) {
                    return;
                }
                modelCallback.modelFail(errorBean);
            }
        });
    }

    private ArrayList<KnowledgeSelectEntryModel> getViewModeData(KnowledgeTreeApi.KnowledgeTreeBean data) {
        // Reads the server's last choice only when the bundle gave no id, so the bundle id takes
        // priority.
        if (TextUtils.isEmpty(lastSelectedId) && data != null) {
            lastSelectedId = data.getLastChoose();
        }
        ArrayList<KnowledgeSelectEntryModel> recruitTypeEntryModels = new ArrayList<>();
        if (data == null) {
            return recruitTypeEntryModels;
        }
        List<KnowledgeTreeApi.KnowledgeTreeBean.DataBean> dataBeans = data.getData();
        if (dataBeans != null) {
            for (KnowledgeTreeApi.KnowledgeTreeBean.DataBean dataBean : dataBeans) {
                if (dataBean == null) {
                    continue;
                }
                KnowledgeSelectEntryModel recruitTypeEntryModel = new KnowledgeSelectEntryModel();
                recruitTypeEntryModel.setKnowledgeIntroduce(dataBean.getIntroduce());
                recruitTypeEntryModel.setKnowledgeTitle(dataBean.getTitle());
                recruitTypeEntryModel.setIconUrl(dataBean.getIconUrl());
                List<KnowledgeTreeApi.KnowledgeTreeBean.DataBean.ChildBean> children = dataBean.getChild();
                // A group whose child list is null is skipped and left out of the result. A group
                // with an empty list is still added, with no positions.
                if (children == null) {
                    continue;
                }
                ArrayList<KnowledgeSelectEntryModel.KnowledgePositionEntryModel> children11Models = new ArrayList<>();
                for (KnowledgeTreeApi.KnowledgeTreeBean.DataBean.ChildBean children11 : children) {
                    if (children11 == null) {
                        continue;
                    }
                    KnowledgeSelectEntryModel.KnowledgePositionEntryModel positionEntryModel1 = new KnowledgeSelectEntryModel.KnowledgePositionEntryModel();
                    // Each position stores its group's title as its parent name.
                    positionEntryModel1.setKnowledgePositionParentName(recruitTypeEntryModel.getKnowledgeTitle());
                    positionEntryModel1.setKnowledgePositionName(children11.getTitle());
                    positionEntryModel1.setKnowledgePositionId(children11.getMajorId());

                    positionEntryModel1.setTarget(children11.getTarget());
                    positionEntryModel1.setExperience(children11.getExperience());
                    positionEntryModel1.setLevel(children11.getLevel());
                    positionEntryModel1.setPathId(children11.getPathId());

                    children11Models.add(positionEntryModel1);
                    // A child is the last selection only if its id equals lastSelectedId. If
                    // several children share that id, the later one overwrites the earlier.
                    if (!TextUtils.isEmpty(positionEntryModel1.getKnowledgePositionId()) && positionEntryModel1.getKnowledgePositionId().equals(lastSelectedId)) {
                        setLastPositionModel(positionEntryModel1);
                    }
                }
                recruitTypeEntryModel.setPositionEntryModels(children11Models);
                // Set only while lastSelectedModel is null. On a first load this is the group
                // being built when the first match is found, because the match happens inside that
                // group's loop before this check.
                if (lastPositionModel != null && lastSelectedModel == null) {
                    this.lastSelectedModel = recruitTypeEntryModel;
                }
                recruitTypeEntryModels.add(recruitTypeEntryModel);
            }
        }
        return recruitTypeEntryModels;
    }

    public void reportChoosePosition(final BaseRecruitmentModel.BaseModelCallback<KnowledgeSelectEntryModel.KnowledgePositionEntryModel> modelCallback) {
        // With no current position or an empty id, the method returns without calling
        // modelCallback.
        if (positionEntryModel == null) {
            return;
        }
        String majorIds = positionEntryModel.getKnowledgePositionId();
        if (TextUtils.isEmpty(majorIds)) {
            return;
        }
        KnowledgeTreeApi.ChoosePostInfoBean choosePostInfoBean = new KnowledgeTreeApi.ChoosePostInfoBean();
        choosePostInfoBean.setMajorId(majorIds);
        selectModel.setKnowledgeSkillAim(majorIds, new BaseRecruitmentModel.BaseModelCallback<String>() {
            @Override
            public void modelSuccess(String data) {
                if (!KnowledgeSelectPresenter.this.isActive()) {
                    return;
                }
                // A change is flagged when a last position exists and the current object is a
                // different instance. The test compares references, not ids.
                SaHelper.getInstance().jobAimSelectEvent(positionEntryModel, lastPositionModel != null && positionEntryModel != lastPositionModel);
                // Reports positionEntryModel as it is when the response arrives, which may differ
                // from the value that was sent if the view changed it in the meantime.
                modelCallback.modelSuccess(positionEntryModel);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (!KnowledgeSelectPresenter.this.isActive()) {
                    return;
                }
                modelCallback.modelFail(errorBean);
            }
        });
    }
}
