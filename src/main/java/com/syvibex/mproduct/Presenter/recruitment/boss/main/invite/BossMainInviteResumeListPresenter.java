/*
 * Drives a paged list of simple resume entries for one posted job, fetched through the resume-list
 * model and shown in a recycler adapter. initRequestData must run first, since it builds the
 * shared request bean that refresh, load-more and row taps all read. A refresh clears the paging
 * cursor and the model's has-more flag, and each successful response stores its next-start value
 * as the cursor for the following load-more. Response rows are wrapped into view models on the
 * main thread, replacing the list on refresh and appending on load-more; tapping a row opens the
 * personal info screen for that resume.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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
import com.syvibex.mproduct.View.recruitment.boss.main.invite.BossMainInviteResumeListFragment;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;

import java.util.ArrayList;

public class BossMainInviteResumeListPresenter extends AbstractBaseListPresenter<BossMainInviteResumeListFragment, BossMainResumeListModel,
        BossMainResumeInviteSimpleInfoListAdapter, UwaLinearLayoutManager> {

    /**
     * Builds the adapter and wires row taps: each tap packs the current request's post id and the
     * tapped row's resume id into a request model, then starts the personal info activity with it
     * under a key read from string resources.
     */
    @Override
    protected BossMainResumeInviteSimpleInfoListAdapter initListAdapter(Context mainContext) {
        BossMainResumeInviteSimpleInfoListAdapter resultAdapter = new BossMainResumeInviteSimpleInfoListAdapter(mainContext);
        resultAdapter.setItemViewListener(new AbstractBaseRecyclerListAdapter.ItemViewListener<BossMainResumeSimpleInfoViewModel>() {
            @Override
            public void onClick(BossMainResumeSimpleInfoViewModel viewModel) {
                // Taps can arrive after the view detaches, and without a view there is no context
                // to start the activity from.
                if (getView() == null) return;
                Intent intent = new Intent(getView().getContext(), EmployeePersonalActivity.class);
                EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel employeePersonRequestDataModel = new EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel();
                employeePersonRequestDataModel.setPostId(getRequestBean().getPostId());
                employeePersonRequestDataModel.setResumeId(viewModel.getSimpleInfoBean().getResumeId());
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info), employeePersonRequestDataModel);
                getView().startActivity(intent);
            }
        });
        return resultAdapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context mainContext) {
        return new UwaLinearLayoutManager(mainContext, 1, false);
    }

    /**
     * Paging request shared by every request and tap; it stays null until initRequestData runs, so
     * calling the list methods first would fail when they dereference it.
     */
    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean requestBean = null;

    /**
     * Loads the first page; the cursor is reset before the request so the server starts again from
     * the beginning.
     */
    @Override
    public void requestRefreshData() {
        if (getView() == null) return;

        refreshRequestBean();
        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
                if (getView() == null) return;
                // An empty first page ends the refresh in its no-more state, but the list is still
                // replaced below, so an empty page clears the old rows.
                if (successResult.getResult().isEmpty()) {
                    getView().dismissRefreshWitNoMore();
                } else {
                    getView().dismissRefresh();
                }
                refreshListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (getView() == null) return;
                controlViewShowToast(error.getMessage());
                getView().dismissRefresh();
            }
        });
    }

    /**
     * Appends the next page from the stored cursor and does nothing once the model reports no more
     * data; in this class only a refresh sets that flag back to true.
     */
    @Override
    public void requestLoadMoreData() {
        if (getView() == null) return;
        if (!getModel().isHasMoreJobInfo()) return;

        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
                if (getView() == null) return;
                getView().dismissLoadMore();
                loadMoreListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (getView() == null) return;
                controlViewShowToast(error.getMessage());
                getView().dismissLoadMore();
            }
        });
    }


    /**
     * Advances the cursor right away on the callback's thread, then builds and swaps the rows on
     * the main thread. The view is checked again because it can go away before the posted task
     * runs.
     */
    private void refreshListData(final PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        setNextRequestBean(successResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                ArrayList<BossMainResumeSimpleInfoViewModel> viewModels = new ArrayList<>();
                for (PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean infoBean : successResult.getResult()) {
                    BossMainResumeSimpleInfoViewModel viewModel = new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(infoBean);
                    viewModels.add(viewModel);
                }
                listAdapter.replaceViewDataListItems(viewModels);
            }
        });
    }

    /**
     * Same as refreshListData, except the rows are appended to the adapter instead of replacing
     * its contents.
     */
    private void loadMoreListData(final PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        setNextRequestBean(successResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                ArrayList<BossMainResumeSimpleInfoViewModel> viewModels = new ArrayList<>();
                for (PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean infoBean : successResult.getResult()) {
                    BossMainResumeSimpleInfoViewModel viewModel = new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(infoBean);
                    viewModels.add(viewModel);
                }
                listAdapter.addViewDataListItems(viewModels);
            }
        });
    }

    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean getRequestBean() {
        return requestBean;
    }

    /**
     * Builds the request only once, so later calls keep the first post id even if the bundle
     * differs. A missing post id becomes an empty string, the cursor starts empty, and list type 2
     * and size 10 are fixed.
     */
    public void initRequestData(Bundle dataBundle) {
        String postId = dataBundle.getString(StringUtil.getStringFromRes(R.string.bundle_flag_post_id));
        if (postId == null) postId = "";

        if (requestBean == null) {
            requestBean = new PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean();
            requestBean.setCurrentId("");
            requestBean.setListType(2);
            requestBean.setPostId(postId);
            requestBean.setSize(10);
        }
    }

    /**
     * Setting the has-more flag to true lets load-more run again after a refresh, even if an
     * earlier page had ended the list.
     */
    private void refreshRequestBean() {
        getRequestBean().setCurrentId("");
        getModel().setHasMoreJobInfo(true);
    }

    /**
     * The next-start value from each response becomes the cursor, so whichever successful response
     * is handled last decides where the next load-more starts.
     */
    private void setNextRequestBean(final PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        String nextId = successResult.getNextStart();
        getRequestBean().setCurrentId(nextId);
    }

    /**
     * Returns false whenever the view is gone; otherwise it returns the model's has-more flag.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        } else {
            return false;
        }
    }
}
