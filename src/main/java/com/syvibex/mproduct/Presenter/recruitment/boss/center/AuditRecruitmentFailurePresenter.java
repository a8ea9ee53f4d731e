/*
 * Drives the paged list of the boss's posted jobs that the request filters to check status 2 and
 * open status 0, which the bean's own comments describe as failed review and never published. One
 * lazily created request bean carries the page cursor. A refresh resets the cursor to an empty
 * string and marks the model as having more, and every successful response stores its nextStart as
 * the cursor for the next load-more. Load-more stops early when the model reports no more data.
 * Each response is wrapped into view models on the main looper, replacing the adapter contents on
 * refresh and appending on load-more. Tapping a row opens the job edit screen unless the job is
 * still unreviewed.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.center;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.BossCenterJobListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.recruitment.boss.center.BossPostedJobInfoModel;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.recruitment.boss.center.AuditRecruitmentFailure.AuditRecruitmentFailureFragment;
import com.syvibex.mproduct.View.recruitment.boss.center.AuditRecruitmentFailure.AuditRecruitmentFailureListAdapter;
import com.syvibex.mproduct.View.recruitment.boss.center.AuditRecruitmentFailure.AuditRecruitmentFailureViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.modify.ModifyPostJobActivity;

import java.util.ArrayList;

/**
 * 审核失败的列表
 *
 */
public class AuditRecruitmentFailurePresenter
        extends AbstractBaseListPresenter<AuditRecruitmentFailureFragment, BossPostedJobInfoModel, AuditRecruitmentFailureListAdapter, UwaLinearLayoutManager> {

    /**
     * Shared by refresh and load-more and null until getRequestBean first runs. After that only
     * its cursor changes, so the filter values set at creation stay for the presenter's life.
     */
    private BossCenterJobListApi.BossCenterJobListRequestBean requestBean = null;

    @Override
    protected AuditRecruitmentFailureListAdapter initListAdapter(Context context) {
        AuditRecruitmentFailureListAdapter listAdapter = new AuditRecruitmentFailureListAdapter();

        // The click listener is attached before the adapter is returned, so every row built later
        // reports its taps here.
        listAdapter.setItemViewListener(new AbstractBaseRecyclerListAdapter.ItemViewListener<AuditRecruitmentFailureViewModel>() {
            @Override
            public void onClick(AuditRecruitmentFailureViewModel contentData) {
                // Taps that arrive after the presenter has lost its view are dropped, since
                // launching needs the view's activity.
                if (getView() == null) {
                    return;
                }
                BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState postJobSimpleInfo = contentData.getSimpleInfoBean();
                if (postJobSimpleInfo == null) {
                    return;
                }
                // 未审核的岗位不可前往
                if (postJobSimpleInfo.getCheckStatus() == 0) {
                    return;
                }
                // Opens the edit screen for this post's id; the third argument is 2 here, while
                // the closed list passes 3.
                ModifyPostJobActivity.launchActivity(getView().getActivity(), postJobSimpleInfo.getPostId(), 2);
            }
        });

        return listAdapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void requestLoadMoreData() {
        if (getView() == null) {
            return;
        }
        // 是否有更多
        if (!getModel().isHasMoreJobInfo()) {
            return;
        }
        // The request carries the cursor left by the previous success, so pages follow on: after a
        // page whose nextStart was a token T, this call sends current T.
        getModel().requestGetJobInfo(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<BossCenterJobListApi.BossCenterJobListResultBean>() {
            @Override
            public void modelSuccess(final BossCenterJobListApi.BossCenterJobListResultBean successResult) {
                if (getView() == null) {
                    return;
                }
                // The load-more indicator is dismissed here, before the rows are added, because
                // adding happens later on the main looper.
                getView().dismissLoadMore();
                loadMoreListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null) {
                    return;
                }
                // On failure the cursor is left unchanged, so the next load-more asks for the same
                // page again.
                controlViewShowToast(errorBean.getMessage());
                getView().dismissLoadMore();
            }
        });
    }

    /**
     * The cursor moves on at once, while the rows are added only when the posted runnable runs.
     */
    private void loadMoreListData(final BossCenterJobListApi.BossCenterJobListResultBean successResult) {
        // 设置下次请求需要的参数
        setNextRequestBean(successResult);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The view is checked again because it may be gone by the time the main looper
                // runs this.
                if (getView() == null) {
                    return;
                }
                ArrayList<AuditRecruitmentFailureViewModel> newViewModels = new ArrayList<>();
                // One view model per returned job, in response order; a page of 3 jobs appends 3
                // rows after the existing ones.
                for (BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState postJobSimpleInfo : successResult.getResult()) {
                    AuditRecruitmentFailureViewModel contentViewModel = new AuditRecruitmentFailureViewModel();
                    contentViewModel.setSimpleInfoBean(postJobSimpleInfo);
                    newViewModels.add(contentViewModel);
                }
                listAdapter.addViewDataListItems(newViewModels);
            }
        });
    }

    @Override
    public void requestRefreshData() {
        if (getView() == null) {
            return;
        }
        // 重置为第一页的请求参数
        refreshRequestBean();
        getModel().requestGetJobInfo(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<BossCenterJobListApi.BossCenterJobListResultBean>() {
            @Override
            public void modelSuccess(final BossCenterJobListApi.BossCenterJobListResultBean successResult) {
                if (getView() == null) {
                    return;
                }
                // An empty first page ends the refresh in its no-more state, and the list is still
                // replaced below, so it becomes empty.
                if (successResult.getResult().isEmpty()) {
                    getView().dismissRefreshWitNoMore();
                }else{
                    getView().dismissRefresh();
                }
                refreshListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null) {
                    return;
                }
                controlViewShowToast(errorBean.getMessage());
                getView().dismissRefresh();
            }
        });
    }

    /**
     * Wraps jobs the same way as loadMoreListData, but replaces the adapter contents, dropping
     * rows from earlier pages.
     */
    private void refreshListData(final BossCenterJobListApi.BossCenterJobListResultBean successResult) {
        // 设置下次请求需要的参数
        setNextRequestBean(successResult);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                ArrayList<AuditRecruitmentFailureViewModel> newViewModels = new ArrayList<>();
                for (BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState postJobSimpleInfo : successResult.getResult()) {
                    AuditRecruitmentFailureViewModel contentViewModel = new AuditRecruitmentFailureViewModel();
                    contentViewModel.setSimpleInfoBean(postJobSimpleInfo);
                    newViewModels.add(contentViewModel);
                }
                listAdapter.replaceViewDataListItems(newViewModels);
            }
        });
    }

    /**
     * Creates the bean once, with an empty cursor and the failed-review filter; later calls return
     * the same object.
     */
    private BossCenterJobListApi.BossCenterJobListRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new BossCenterJobListApi.BossCenterJobListRequestBean();
            requestBean.setCurrent("");
            // 0未审核，2审核不通过。1通过了审核
            requestBean.setCheckStatus(2);
            // 0代表从未发布过。1代表已经发布过
            requestBean.setOpenStatus(0);
        }
        return requestBean;
    }

    /**
     * 刷新为第一次请求的bean
     */
    private void refreshRequestBean() {
        // Sets the bean back to the empty cursor it starts with, so the next request is the
        // first-page request again.
        getRequestBean().setCurrent("");
        // 将是否有更多置为true。只有刷新的时候会执行此方法
        getModel().setHasMoreJobInfo(true);
    }

    /**
     * Whatever nextStart the response holds, null included, becomes the cursor sent by the next
     * request.
     */
    private void setNextRequestBean(BossCenterJobListApi.BossCenterJobListResultBean successResult) {
        String next = successResult.getNextStart();
        getRequestBean().setCurrent(next);
    }

    /**
     * Returns false once the view is detached; otherwise returns the model's more-data flag, which
     * refresh sets to true.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }

}
