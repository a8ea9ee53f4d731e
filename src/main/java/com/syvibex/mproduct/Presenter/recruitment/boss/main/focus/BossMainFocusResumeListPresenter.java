/*
 * Drives a vertical list of resumes for one posted job, using cursor paging through the list
 * model. initRequestData must run first, as it creates the request that holds the post ID and
 * cursor. A refresh resets the cursor and the model's more-data flag, while a load-more reuses the
 * cursor the previous response returned. Each response advances the cursor at once, then builds
 * view models on the main thread and replaces or appends the adapter's items. Tapping a row opens
 * the candidate's detail screen for this post.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.focus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.PostedJobSimpleResumeListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.recruitment.boss.main.BossMainResumeListModel;
import com.syvibex.mproduct.Presenter.recruitment.employee.personal.EmployeePersonalInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainResumeSimpleInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.main.focus.BossMainFocusResumeListFragment;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;

import java.util.ArrayList;

public class BossMainFocusResumeListPresenter extends AbstractBaseListPresenter<BossMainFocusResumeListFragment, BossMainResumeListModel,
        BossMainResumeFocusSimpleInfoListAdapter, UwaLinearLayoutManager> {
    /**
     * Stays null until initRequestData; refresh and load-more read it without a null check, so
     * they must not run before it exists.
     */
    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean requestBean = null;

    @Override
    protected BossMainResumeFocusSimpleInfoListAdapter initListAdapter(Context context) {
        BossMainResumeFocusSimpleInfoListAdapter listAdapter = new BossMainResumeFocusSimpleInfoListAdapter(context);
        // The click handler returns if the view is detached; otherwise it starts the personal-info
        // screen with the current post ID and the tapped item's resume ID bundled into one request
        // model.
        listAdapter.setItemViewListener(new AbstractBaseRecyclerListAdapter.ItemViewListener<BossMainResumeSimpleInfoViewModel>() {
            @Override
            public void onClick(BossMainResumeSimpleInfoViewModel itemViewData) {
                if (BossMainFocusResumeListPresenter.this.getView() == null) return;

                Intent intent = new Intent(BossMainFocusResumeListPresenter.this.getView().getContext(), EmployeePersonalActivity.class);
                EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel requestInfo =
                        new EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel();
                requestInfo.setPostId(BossMainFocusResumeListPresenter.this.getRequestBean().getPostId());
                requestInfo.setResumeId(itemViewData.getSimpleInfoBean().getResumeId());
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info), requestInfo);
                BossMainFocusResumeListPresenter.this.getView().startActivity(intent);
            }
        });
        return listAdapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * The cursor is reset before the request is sent, so the first page is fetched; the callbacks
     * check the view again because it may detach while the request is in flight.
     */
    @Override
    public void requestRefreshData() {
        if (this.getView() == null) return;

        this.refreshRequestBean();
        this.getModel().requestPostedJobSimpleResumeList(getRequestBean(),
                new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
                    @Override
                    public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
                        if (getView() == null) return;

                        // An empty first page ends the refresh in the no-more state; a non-empty
                        // one ends it normally, and the list is replaced in both cases, so an
                        // empty result clears it.
                        if (successResult.getResult().isEmpty()){
                            getView().dismissRefreshWitNoMore();
                        } else {
                            getView().dismissRefresh();
                        }
                        refreshListData(successResult);
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                        if (getView() == null) return;

                        controlViewShowToast(failResult.getMessage());
                        getView().dismissRefresh();
                    }
                });
    }

    @Override
    public void requestLoadMoreData() {
        // Does nothing while detached or after the model reports no more data; refreshRequestBean
        // is what sets that flag back to true.
        if(this.getView() == null || !this.getModel().isHasMoreJobInfo()) return;

        this.getModel().requestPostedJobSimpleResumeList(getRequestBean(),
                new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
                    @Override
                    public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
                        if (BossMainFocusResumeListPresenter.this.getView() == null) return;

                        getView().dismissLoadMore();
                        loadMoreListData(successResult);
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                        if (BossMainFocusResumeListPresenter.this.getView() == null) return;

                        controlViewShowToast(failResult.getMessage());
                        getView().dismissLoadMore();
                    }
                });
    }

    /**
     * The cursor is updated on the callback's thread before the post, so a following request
     * already asks for the next page even if the adapter update has not run yet.
     */
    private void refreshListData(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult){
        this.setNextRequestBean(successResult);
        // Adapter changes are posted to the main looper so the RecyclerView is only changed on the
        // UI thread, whatever thread the model callback uses.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (BossMainFocusResumeListPresenter.this.getView() == null) return;

                ArrayList<BossMainResumeSimpleInfoViewModel> viewModels = new ArrayList<>();
                for (PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean simpleInfoBean: successResult.getResult()){
                    BossMainResumeSimpleInfoViewModel simpleInfoViewModel = new BossMainResumeSimpleInfoViewModel();
                    simpleInfoViewModel.setSimpleInfoBean(simpleInfoBean);
                    viewModels.add(simpleInfoViewModel);
                }
                // Replaces the whole list, which is what a refresh means here; load-more appends
                // instead.
                listAdapter.replaceViewDataListItems(viewModels);
            }
        });
    }

    private void loadMoreListData(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult){
        this.setNextRequestBean(successResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (BossMainFocusResumeListPresenter.this.getView() == null) return;

                ArrayList<BossMainResumeSimpleInfoViewModel> viewModels = new ArrayList<>();
                for (PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean simpleInfoBean: successResult.getResult()){
                    BossMainResumeSimpleInfoViewModel simpleInfoViewModel = new BossMainResumeSimpleInfoViewModel();
                    simpleInfoViewModel.setSimpleInfoBean(simpleInfoBean);
                    viewModels.add(simpleInfoViewModel);
                }
                // Appends the page to the end, keeping the rows already shown.
                listAdapter.addViewDataListItems(viewModels);
            }
        });
    }

    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean getRequestBean() {
        return requestBean;
    }

    /**
     * A missing post ID becomes "". The request is built only on the first call, with an empty
     * cursor, list type 3 and size 10, so later calls with another bundle keep the first post ID.
     */
    public void initRequestData(Bundle bundle){
        String postId = bundle.getString(StringUtil.getStringFromRes(R.string.bundle_flag_post_id));
        if (postId == null) postId = "";

        if (requestBean == null){
            requestBean = new PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean();
            requestBean.setCurrentId("");
            requestBean.setListType(3);
            requestBean.setPostId(postId);
            requestBean.setSize(10);
        }
    }

    /**
     * An empty cursor asks for the first page, and the model's more-data flag is set back to true
     * so load-more works again after the refresh.
     */
    private void refreshRequestBean(){
        this.getRequestBean().setCurrentId("");
        this.getModel().setHasMoreJobInfo(true);
    }

    /**
     * The response's next-start value becomes the cursor for the next request, for example a page
     * returning next-start "X" makes the next load-more send current ID "X".
     */
    private void setNextRequestBean(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult){
        String newCurrentId = successResult.getNextStart();
        this.getRequestBean().setCurrentId(newCurrentId);
    }

    /**
     * Returns false when no view is attached, whatever the model's flag holds.
     */
    public boolean hasMore(){
        if (getView() != null){
            return this.getModel().isHasMoreJobInfo();
        }
        return false;
    }
}
