/*
 * Loads one learning path and turns it into list rows for LearnPathListFragment. The path ID comes
 * from the fragment arguments through setPresenterDataFromBundle and must be set before getData
 * runs. getData requests the path from LearnPathApi and, while the presenter is active, passes
 * either the error or the converted rows back to the caller. When the response carries toolbar
 * data, the conversion also checks for new skills and posts a title refresh event on the default
 * EventBus, so the hosting screen can update its title for this path.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnPathApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.item.AbstractBaseLearnPathItem;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.item.LearnPathCardItem;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.item.LearnPathHeadItem;
import com.syvibex.mproduct.Utils.Helper.StateManagerHelper;
import com.syvibex.mproduct.Utils.UtilHelper.ErrorBeanUtilHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 学习路径列表Presenter
 */
public class LearnPathListPresenter extends BasePresenter2<LearnPathListFragment> {

    /**
     * Bundle key shared with LearnPathListFragment.newInstance.
     */
    public static final String learnPathIdKey = "learnPathIdKey";

    private LearnPathApi learnPathApi = new LearnPathApi();
    //学习路径ID
    private String learnPathId = "";

    @Override
    public void setPresenterDataFromBundle(Bundle arguments) {
        if (arguments != null) {
            // A null bundle or a missing key leaves the ID empty, which makes getData fail at
            // once.
            learnPathId = arguments.getString(learnPathIdKey, "");
        }
    }

    /**
     * 获取学习路径数据
     * @param modelCallback 界面回调函数
     */
    public void getData(BaseRecruitmentModel.BaseModelCallback<List<AbstractBaseLearnPathItem>> modelCallback) {
        // Without an ID no request is made, and the failure is delivered to the caller
        // synchronously.
        if (TextUtils.isEmpty(learnPathId)) {
            modelCallback.modelFail(ErrorBeanUtilHelper.getRequestError());
            return;
        }
        LearnPathApi.LearnPathRequestBean requestBean = new LearnPathApi.LearnPathRequestBean();
        requestBean.setPathId(learnPathId);
        learnPathApi.getPathLearnInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<LearnPathApi.LearnPathResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // Results that arrive after the presenter is no longer active are dropped, so the
                // callback is not run for a view that has gone away.
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(LearnPathApi.LearnPathResultBean resultBean) {
                if (isActive()) {
                    modelCallback.modelSuccess(getViewModelFromData(resultBean));
                }
            }
        });
    }

    /**
     * 将后台返回的对象实例转换成列表对象
     * @param requestBean 后台返回的对象实例
     * @return 界面列表对象
     */
    private List<AbstractBaseLearnPathItem> getViewModelFromData(LearnPathApi.LearnPathResultBean requestBean) {
        // A null response gives an empty list rather than a failure.
        List<AbstractBaseLearnPathItem> listData = new ArrayList<>();
        if (requestBean == null) {
            return listData;
        }
        //刷新标题
        if (requestBean.getToolbar() != null) {
            //检查是否有新技能
            StateManagerHelper.checkHasNewKnowledgeSkill(requestBean.getMajorKeyStatus());

            // The event carries the path ID so that listeners can tell which path page it belongs
            // to; the title and subtitle come from the toolbar's title and text.
            LearnPathTitleRefreshEvent newTitleEvent = new LearnPathTitleRefreshEvent();
            newTitleEvent.setLearnPathId(learnPathId);
            newTitleEvent.setLearnPathTitle(requestBean.getToolbar().getTitle());
            newTitleEvent.setLearnPathSubTitle(requestBean.getToolbar().getText());
            EventBus.getDefault().post(newTitleEvent);
        }
        if (requestBean.getContents() == null || requestBean.getContents().isEmpty()) {
            return listData;
        }
        // The order of the contents is kept, and each entry becomes at most one row. An entry with
        // details becomes a header even if it also has a mission, an entry with only a mission
        // becomes a card, and one with neither is skipped. Example: entries [details, null,
        // mission, neither] give [header, card].
        for (LearnPathApi.ContentsBean contentsBean : requestBean.getContents()) {
            if (contentsBean == null) {
                continue;
            }
            if (contentsBean.getDetails() != null) {
                listData.add(new LearnPathHeadItem(contentsBean.getDetails()));
                continue;
            }
            if (contentsBean.getMission() != null) {
                listData.add(new LearnPathCardItem(contentsBean.getMission()));
            }
        }
        return listData;
    }

    /**
     * 刷新页面title 栏Event
     */
    public static class LearnPathTitleRefreshEvent {
        //学习路径ID
        private String learnPathId;
        //路径标题
        private String learnPathTitle;
        //路径子标题
        private String learnPathSubTitle;

        public String getLearnPathId() {
            return learnPathId;
        }

        public void setLearnPathId(String learnPathId) {
            this.learnPathId = learnPathId;
        }

        public String getLearnPathSubTitle() {
            return learnPathSubTitle;
        }

        public void setLearnPathSubTitle(String learnPathSubTitle) {
            this.learnPathSubTitle = learnPathSubTitle;
        }

        public String getLearnPathTitle() {
            return learnPathTitle;
        }

        public void setLearnPathTitle(String learnPathTitle) {
            this.learnPathTitle = learnPathTitle;
        }
    }
}
