/*
 * Holds the major id and the go-home flag taken from the launch intent, and builds the page-item
 * lists the activity shows. One list contains a single item carrying only the major id; the other
 * maps each band of a skill-level response to an item. requestGetSkillLevelInfo sends the major id
 * to the skill API and forwards the result to a model callback only while isActive() returns true.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill;

import android.content.Intent;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeSkillApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.item.KnowledgeSkillPagerListItem;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSkillPresenter extends
    BasePresenter2<KnowledgeSkillActivity> {
    private String majorId;
    /**
     * Both keys are shared with KnowledgeSkillActivity.launchActivity, which writes the extras
     * this presenter reads.
     */
    public static final String majorIdKey = "majorId";
    public static final String isFinishKey = "isFinishKey";
    private boolean isFinishGoHome = false;

    public void initPresenterData (Intent intent) {
        if (intent == null) return;
        // A missing extra leaves the major id null, and the list builders and the request then
        // treat it as empty.
        majorId = intent.getStringExtra(majorIdKey);
        // A missing flag falls back to false, which means the normal finish.
        isFinishGoHome = intent.getBooleanExtra(isFinishKey, false);
    }

    public boolean isFinishGoHome () {
        return isFinishGoHome;
    }

    public String getMajorId () {
        return majorId;
    }

    // 获取特定的技能标签信息
    private KnowledgeSkillApi knowledgeSkillApi = new KnowledgeSkillApi();

    /**
     * With a null or empty major id the method returns without calling the API or either callback,
     * so the caller gets no reply at all.
     */
    public void requestGetSkillLevelInfo (
        BaseRecruitmentModel.BaseModelCallback<KnowledgeSkillApi.KnowledgeSkillLevelBean> modelCallback
    ) {
        if (TextUtils.isEmpty(majorId)) return;
        KnowledgeSkillApi.GetKnowledgeSkillLevelRequestBean requestBean =
            new KnowledgeSkillApi.GetKnowledgeSkillLevelRequestBean();
        requestBean.setMajorId(majorId);
        knowledgeSkillApi.getKnowledgeSkillLevelInfo(
            requestBean,
            new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<KnowledgeSkillApi.KnowledgeSkillLevelBean>() {
                @Override
                public void onFailure (UwaRecruitmentDataBean.ErrorBean errorBean) {
                    // Both outcomes are dropped when isActive() is false, so the callback is never
                    // run after that point.
                    if (KnowledgeSkillPresenter.this.isActive()) modelCallback.modelFail(errorBean);
                }

                @Override
                public void onSuccess (KnowledgeSkillApi.KnowledgeSkillLevelBean knowledgeSkillLevelBean) {
                    if (KnowledgeSkillPresenter.this.isActive()) modelCallback.modelSuccess(knowledgeSkillLevelBean);
                }
            }
        );
    }

    public static final int maxDisplayTab = 4;

    /**
     * Builds one item per band. Level, major id, target and group id come from the band, while the
     * group title and major title come from the response itself, so every item carries the same
     * two titles; for example, 3 bands give 3 items with identical names. A null band list gives
     * an empty list, and the response itself must not be null.
     */
    public List<KnowledgeSkillPagerListItem> getListViewData (
        KnowledgeSkillApi.KnowledgeSkillLevelBean knowledgeSkillLevelBean
    ) {
        List<KnowledgeSkillPagerListItem> data = new ArrayList<>();
        List<KnowledgeSkillApi.KnowledgeSkillLevelBean.ListBean> bands =
            knowledgeSkillLevelBean.getList();
        if (bands != null) {
            for (
                KnowledgeSkillApi.KnowledgeSkillLevelBean.ListBean band : bands
            ) {
                KnowledgeSkillPagerListItem listItem =
                    new KnowledgeSkillPagerListItem();
                listItem.setLevel(band.getLevel());
                listItem.setMajorId(band.getMajorId());
                listItem.setTarget(band.getTarget());
                listItem.setMajorGroupId(band.getGroupId());
                listItem.setKnowledgeName(
                    knowledgeSkillLevelBean.getMajorGroupTitle()
                );
                listItem.setKnowledgeSkillName(
                    knowledgeSkillLevelBean.getMajorTitle()
                );
                data.add(listItem);
            }
        }
        return data;
    }

    /**
     * Returns at most one item, with only its major id set, so the activity shows a single page.
     */
    public List<KnowledgeSkillPagerListItem> getListViewData () {
        List<KnowledgeSkillPagerListItem> data = new ArrayList<>();
        if (!TextUtils.isEmpty(getMajorId())) {
            KnowledgeSkillPagerListItem listItem =
                new KnowledgeSkillPagerListItem();
            listItem.setMajorId(getMajorId());
            data.add(listItem);
        }
        return data;
    }
}
