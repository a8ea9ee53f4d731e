/*
 * Pages through the boss's posted jobs that the request filters to check status 1 and open status
 * 1, which the bean's comments describe as passed review and already published, for the closed
 * tab. Refresh resets the shared request bean's cursor to empty and sets the model's more flag.
 * Every successful response then moves the cursor to its nextStart for the following load-more.
 * Responses become one view model per job on the main looper, replacing the list on refresh and
 * appending on load-more. Tapping a row opens the edit screen for that post unless its check
 * status is 0.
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
import com.syvibex.mproduct.View.recruitment.boss.center.CloseRecruitment.ClosedRecruitmentFragment;
import com.syvibex.mproduct.View.recruitment.boss.center.CloseRecruitment.ClosedRecruitmentListAdapter;
import com.syvibex.mproduct.View.recruitment.boss.center.CloseRecruitment.ClosedRecruitmentViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.modify.ModifyPostJobActivity;

import java.util.ArrayList;

/**
 * 已关闭的列表岗位
 *
 */
public class ClosedRecruitmentPresenter
        extends AbstractBaseListPresenter<ClosedRecruitmentFragment, BossPostedJobInfoModel, ClosedRecruitmentListAdapter, UwaLinearLayoutManager> {

    /**
     * Created once by getRequestBean and reused by every request here; refresh and each successful
     * response change only its cursor.
     */
    private BossCenterJobListApi.BossCenterJobListRequestBean requestBean = null;

    @Override
    protected ClosedRecruitmentListAdapter initListAdapter(Context context) {
        ClosedRecruitmentListAdapter listAdapter = new ClosedRecruitmentListAdapter();

        // The listener is set before the adapter is returned, so taps from every row built later
        // come here.
        listAdapter.setItemViewListener(new AbstractBaseRecyclerListAdapter.ItemViewListener<ClosedRecruitmentViewModel>() {
            @Override
            public void onClick(ClosedRecruitmentViewModel contentData) {
                // Taps after the view is gone are ignored, because launching needs the view's
                // activity.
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
                // Opens the edit screen for the tapped post's id; the third argument is 3 here,
                // while the failed-review list passes 2.
                ModifyPostJobActivity.launchActivity(getView().getActivity(), postJobSimpleInfo.getPostId(), 3);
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
        // The request reuses the cursor stored by the last success, so a page ending with
        // nextStart token T is followed by a request with current T.
        getModel().requestGetJobInfo(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<BossCenterJobListApi.BossCenterJobListResultBean>() {
            @Override
            public void modelSuccess(final BossCenterJobListApi.BossCenterJobListResultBean successResult) {
                if (getView() == null) {
                    return;
                }
                // The indicator is dismissed right away, while the new rows are added later by the
                // runnable posted in loadMoreListData.
                getView().dismissLoadMore();
                loadMoreListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null) {
                    return;
                }
                // A failed page leaves the cursor as it was, so the next load-more retries that
                // page.
                controlViewShowToast(errorBean.getMessage());
                getView().dismissLoadMore();
            }
        });
    }

    /**
     * The cursor is advanced before posting, so it already points past this page when the rows are
     * appended.
     */
    private void loadMoreListData(final BossCenterJobListApi.BossCenterJobListResultBean successResult) {
        // 设置下次请求需要的参数
        setNextRequestBean(successResult);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the view can be detached between posting and running.
                if (getView() == null) {
                    return;
                }
                ArrayList<ClosedRecruitmentViewModel> newViewModels = new ArrayList<>();
                // One view model per job, in response order; e.g. 5 returned jobs add 5 rows to
                // the end of the list.
                for (BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState postJobSimpleInfo : successResult.getResult()) {
                    ClosedRecruitmentViewModel contentViewModel = new ClosedRecruitmentViewModel();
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
                // An empty first page uses the no-more dismissal, and the list is then replaced
                // with no rows.
                if (successResult.getResult().isEmpty()) {
                    getView().dismissRefreshWitNoMore();
                }else{
                    getView().dismissRefresh();
                }
                getView().dismissRefresh();
                refreshListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null) {
                    return;
                }
                // On failure the error message is shown and the current rows stay, since
                // refreshListData is not called.
                controlViewShowToast(errorBean.getMessage());
                getView().dismissRefresh();
            }
        });
    }

    /**
     * Builds view models like loadMoreListData, but replaces every existing row instead of
     * appending.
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
                ArrayList<ClosedRecruitmentViewModel> newViewModels = new ArrayList<>();
                for (BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState postJobSimpleInfo : successResult.getResult()) {
                    ClosedRecruitmentViewModel contentViewModel = new ClosedRecruitmentViewModel();
                    contentViewModel.setSimpleInfoBean(postJobSimpleInfo);
                    newViewModels.add(contentViewModel);
                }
                listAdapter.replaceViewDataListItems(newViewModels);
            }
        });
    }

    /**
     * The bean is made once with an empty cursor and the closed-tab filter; later calls return the
     * same object.
     */
    private BossCenterJobListApi.BossCenterJobListRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new BossCenterJobListApi.BossCenterJobListRequestBean();
            requestBean.setCurrent("");
            // 0未审核，2审核不通过。1通过了审核
            requestBean.setCheckStatus(1);
            // 0代表从未发布过。1代表已经发布过
            requestBean.setOpenStatus(1);
        }
        return requestBean;
    }

    /**
     * 刷新为第一次请求的bean
     */
    private void refreshRequestBean() {
        // Puts back the empty cursor the bean was created with, so the next request fetches the
        // first page again.
        getRequestBean().setCurrent("");
        // 将是否有更多置为true。只有刷新的时候会执行此方法
        getModel().setHasMoreJobInfo(true);
    }

    /**
     * The response's nextStart, whatever it holds, is sent as the cursor by the next request.
     */
    private void setNextRequestBean(BossCenterJobListApi.BossCenterJobListResultBean successResult) {
        String next = successResult.getNextStart();
        getRequestBean().setCurrent(next);
    }

    /**
     * Gives false after the view is detached; otherwise gives the model's flag, which refresh sets
     * to true.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }

}
