/*
 * Drives the paged list of watched jobs. It builds the adapter, the vertical layout manager and an
 * empty-state view, then asks the model for pages using one shared request bean whose cursor it
 * moves forward. A refresh resets the cursor to empty and the model's more-data flag to true, then
 * replaces the list; a load-more reuses the cursor from the last response and appends to the list.
 * The cursor is updated inside the model callback, while adapter changes are posted to the main
 * looper. Each step stops early once the view is detached.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.watched;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobListApi.JobInfoListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.recruitment.employee.main.EmployeeMainJobListModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainJobSimpleInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.main.watched.EmployeeWatchedJobListFragment;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Project: Mproduct
 * Package: com.syvibex.mproduct.Presenter.recruitment.employee.main.watched
 */
public class EmployeeWatchedJobListPresenter extends AbstractBaseListPresenter<
        EmployeeWatchedJobListFragment,
        EmployeeMainJobListModel,
        EmployeeWatchedJobListAdapter,
        UwaLinearLayoutManager> {

    /**
     * Inflated in initListAdapter, and attached to the adapter only after a refresh has filled the
     * list.
     */
    private View emptyView = null;
    /**
     * Created lazily by getRequestBean; refresh and load-more share the same instance, so the
     * cursor carries from one page to the next.
     */
    private JobInfoListApi.JobInfoListRequestBean requestBean = null;

    public EmployeeWatchedJobListPresenter() {
        super();
    }

    @Override
    protected EmployeeWatchedJobListAdapter initListAdapter(Context context) {
        EmployeeWatchedJobListAdapter watchedJobListAdapter = new EmployeeWatchedJobListAdapter();
        watchedJobListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clicks can arrive after the fragment has detached; without a view there is no
                // context to start the activity.
                if (getView() == null) {
                    return;
                }
                // getItemOrNull covers a stale position such as -1 from a row that is no longer
                // bound.
                EmployeeMainJobSimpleInfoViewModel jobInfoViewModel = (EmployeeMainJobSimpleInfoViewModel)
                        adapter.getItemOrNull(position);
                if (jobInfoViewModel == null) {
                    return;
                }
                // Opens the job detail screen with the post and recruit ids from the row's
                // underlying bean.
                ViewedJobInfoActivity.onAction(
                        getView().getContext(),
                        jobInfoViewModel.getJobInfoBean().getPostId(),
                        jobInfoViewModel.getJobInfoBean().getRecruitId(),
                        true,
                        true);
            }
        });
        // Inflated with no parent; the adapter attaches it only when setEmptyView is called.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view, null, false);
        TextView emptyTipText = emptyView.findViewById(R.id.empty_text_tip);
        emptyTipText.setText("目前还没有人看过您");
        return watchedJobListAdapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    private void setEmptyView() {
        // Checks for null because refresh callbacks can run before initListAdapter has created
        // either one.
        if (listAdapter != null && emptyView != null) {
            listAdapter.setEmptyView(emptyView);
        }
    }

    private void removeEmptyView() {
        if (listAdapter != null) {
            listAdapter.removeEmptyView();
        }
    }

    @Override
    public void requestRefreshData() {
        if (getView() == null) {
            return;
        }
        // Removes the placeholder so it does not show during the request; refreshListData puts it
        // back after setList.
        removeEmptyView();
        // Must run before the request so it starts from the first page and does not continue from
        // the last load-more cursor.
        refreshRequestBean();
        getModel().requestGetJobInfoList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<JobInfoListApi.JobInfoListResultBean>() {
            @Override
            public void modelSuccess(JobInfoListApi.JobInfoListResultBean successResult) {
                if (getView() == null) {
                    return;
                }
                // An empty first page ends the refresh in the no-more state; refreshListData still
                // runs, so the list is cleared and the empty view appears.
                if (successResult.getResult().isEmpty()) {
                    getView().dismissRefreshWitNoMore();
                } else {
                    getView().dismissRefresh();
                }
                // On failure the list and cursor are left as they were, and only a toast and the
                // end of the refresh spinner follow.
                refreshListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failError) {
                if (getView() == null) {
                    return;
                }
                controlViewShowToast(failError.getMessage());
                getView().dismissRefresh();
            }
        });
    }

    @Override
    public void requestLoadMoreData() {
        if (getView() != null) {
            // When the model reports no more data, no request is sent.
            if (getModel().isHasMoreJobInfo()) {
                getModel().requestGetJobInfoList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<JobInfoListApi.JobInfoListResultBean>() {
                    @Override
                    public void modelSuccess(JobInfoListApi.JobInfoListResultBean successResult) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissLoadMore();
                        // Appends the new page; the empty view is not touched here.
                        loadMoreListData(successResult);
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean failError) {
                        if (getView() == null) {
                            return;
                        }
                        controlViewShowToast(failError.getMessage());
                        getView().dismissLoadMore();
                    }
                });
            }
        }
    }

    private void refreshListData(JobInfoListApi.JobInfoListResultBean successResult) {
        // The cursor is set at once on the callback's thread, before the adapter update that is
        // posted.
        setNextRequestBean(successResult);
        // Posting to the main looper keeps adapter changes on the UI thread, whatever thread the
        // model calls back on.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the view can detach between the post and the run.
                if (getView() == null) {
                    return;
                }
                List<EmployeeMainJobSimpleInfoViewModel> viewModels = new ArrayList<>();
                for (JobInfoListApi.JobInfoListResultBean.JobInfoBean item : successResult.getResult()) {
                    viewModels.add(new EmployeeMainJobSimpleInfoViewModel(item));
                }
                // setList replaces all rows, so a refresh drops pages that were loaded earlier.
                listAdapter.setList(viewModels);
                setEmptyView();
            }
        });
    }

    private void loadMoreListData(JobInfoListApi.JobInfoListResultBean successResult) {
        setNextRequestBean(successResult);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                List<EmployeeMainJobSimpleInfoViewModel> viewModels = new ArrayList<>();
                for (JobInfoListApi.JobInfoListResultBean.JobInfoBean item : successResult.getResult()) {
                    viewModels.add(new EmployeeMainJobSimpleInfoViewModel(item));
                }
                // addData appends after the current rows, in response order.
                listAdapter.addData(viewModels);
            }
        });
    }

    private JobInfoListApi.JobInfoListRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new JobInfoListApi.JobInfoListRequestBean();
            // An empty cursor means the first page; type and size are both set to 10 and are never
            // changed later.
            requestBean.setCurrent("");
            requestBean.setType(10);
            requestBean.setSize(10);
        }
        return requestBean;
    }

    private void refreshRequestBean() {
        getRequestBean().setCurrent("");
        // Re-enables loading more, which requestLoadMoreData checks before sending a request.
        getModel().setHasMoreJobInfo(true);
    }

    private void setNextRequestBean(JobInfoListApi.JobInfoListResultBean successResult) {
        String nextStart = successResult.getNextStart();
        // Whatever nextStart the server returns, including null, becomes the cursor for the next
        // load-more.
        getRequestBean().setCurrent(nextStart);
    }

    /**
     * Returns false once the view is detached, and otherwise returns the model's flag.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        } else {
            return false;
        }
    }

}
