/*
 * Drives a vertical list of job entries. It fetches pages through the model with one shared,
 * cursor-based request bean and turns each result page into row view models on the main thread. A
 * refresh resets the cursor and the more-pages flag and then replaces every row. A load-more sends
 * the cursor left by the last success and appends the new rows. Tapping a row opens the job detail
 * activity with that row's post and recruit ids, and every callback first checks that the view is
 * still attached.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.deliver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobListApi.JobInfoListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.recruitment.employee.main.EmployeeMainJobListModel;
import com.syvibex.mproduct.Model.recruitment.employee.viewPostJob.ViewedJobInfoModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainJobSimpleInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.main.deliver.EmployeeDeliverJobListFragment;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import java.util.ArrayList;

public class EmployeeDeliverJobListPresenter extends AbstractBaseListPresenter<EmployeeDeliverJobListFragment, EmployeeMainJobListModel, EmployeeMainJobDeliverSimpleInfoListAdapter, UwaLinearLayoutManager>  {

    /**
     * Refresh and load-more share this bean, so the cursor written after one success is what the
     * next load-more sends. Only getRequestBean reads this field, and it creates the bean on first
     * use.
     */
    private JobInfoListApi.JobInfoListRequestBean requestBean = null;

    @Override
    protected EmployeeMainJobDeliverSimpleInfoListAdapter initListAdapter(Context context) {

        EmployeeMainJobDeliverSimpleInfoListAdapter adapter = new EmployeeMainJobDeliverSimpleInfoListAdapter();
        // The callback gets the tapped row's view model, and that row's job bean supplies both ids
        // sent to the detail page.
        adapter.setItemViewListener(new AbstractBaseRecyclerListAdapter.ItemViewListener<EmployeeMainJobSimpleInfoViewModel>() {
            @Override
            public void onClick(EmployeeMainJobSimpleInfoViewModel data) {

                if (getView() == null) {
                    return;
                }
                // open the viewed job info page
                Intent intent = new Intent(context, ViewedJobInfoActivity.class);
                ViewedJobInfoModel.PostedJobInfoRequestModel requestModel = new ViewedJobInfoModel.PostedJobInfoRequestModel();
                requestModel.setPostId(data.getJobInfoBean().getPostId());
                // The resume id slot is filled from the job's recruit id.
                requestModel.setResumeId(data.getJobInfoBean().getRecruitId());
                // The extra key comes from a string resource, so the receiving activity has to
                // look the model up under that same resource string.
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Model), requestModel);
                getView().startActivity(intent);
            }
        });

        return adapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        // The layout is vertical and not reversed, so rows run top to bottom in list order.
        return new UwaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void requestRefreshData() {
        if (getView() == null) {
            return;
        }
        // Clears the cursor and marks more pages available, so a refresh works even after paging
        // reached the end. Both are kept to be put back if the refresh fails.
        final String previousCurrent = getRequestBean().getCurrent();
        final boolean hadMoreJobInfo = getModel().isHasMoreJobInfo();
        // This has to run after the two values above are saved, because it overwrites both of
        // them.
        refreshRequestBean();
        getModel().requestGetJobInfoList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<JobInfoListApi.JobInfoListResultBean>() {
            @Override
            public void modelSuccess(JobInfoListApi.JobInfoListResultBean successResult) {

                if (getView() == null) {
                    return;
                }
                // An empty first page ends the refresh in its no-more state. The rows are still
                // replaced below, which leaves the list empty.
                if (successResult.getResult().isEmpty()) {
                    getView().dismissRefreshWitNoMore();
                }
                else {
                    getView().dismissRefresh();
                }
                refreshListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {

                if (getView() == null) {
                    return;
                }
                // On failure the earlier cursor is put back and the list left untouched, so
                // load-more continues after the pages already shown.
                getRequestBean().setCurrent(previousCurrent);
                getModel().setHasMoreJobInfo(hadMoreJobInfo);
                // The toast shows the message carried by the error bean.
                controlViewShowToast(failResult.getMessage());
                getView().dismissRefresh();
            }
        });
    }

    @Override
    public void requestLoadMoreData() {
        if (getView() == null) {
            return;
        }

        // Nothing happens when the model reports no further pages. This presenter sets that flag
        // to true only in refreshRequestBean, or puts it back after a failed refresh.
        if (!getModel().isHasMoreJobInfo()) {

            return;
        }

        // This sends the cursor left by the last successful request. For example, asking for page
        // two sends the nextStart returned with page one.
        getModel().requestGetJobInfoList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<JobInfoListApi.JobInfoListResultBean>() {
            @Override
            public void modelSuccess(JobInfoListApi.JobInfoListResultBean successResult) {

                if (getView() == null) {
                    return;
                }
                getView().dismissLoadMore();
                loadMoreListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {

                if (getView() == null) {
                    return;
                }
                // Unlike a failed refresh, nothing is restored here, because load-more does not
                // touch the cursor before sending.
                controlViewShowToast(failResult.getMessage());
                getView().dismissLoadMore();
            }
        });
    }

    private void refreshListData(JobInfoListApi.JobInfoListResultBean successResult) {
        // The cursor moves on before the rows are posted, so it is already up to date when the
        // main-thread work runs.
        setNextRequestBean(successResult);

        // Rows are built and handed to the adapter on the main looper, whichever thread delivered
        // the model callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                // This is checked again because the view can detach between posting the runnable
                // and running it.
                if (getView() == null) {
                    return;
                }
                ArrayList<EmployeeMainJobSimpleInfoViewModel> dataList = new ArrayList<>();

                for (JobInfoListApi.JobInfoListResultBean.JobInfoBean jobInfo : successResult.getResult()) {
                    EmployeeMainJobSimpleInfoViewModel data = new EmployeeMainJobSimpleInfoViewModel(jobInfo);
                    dataList.add(data);
                }

                // All rows are replaced with this page, so earlier pages are dropped.
                listAdapter.replaceViewDataListItems(dataList);
            }
        });
    }

    private void loadMoreListData(JobInfoListApi.JobInfoListResultBean successResult) {
        setNextRequestBean(successResult);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (getView() == null) {
                    return;
                }
                ArrayList<EmployeeMainJobSimpleInfoViewModel> dataList = new ArrayList<>();

                for (JobInfoListApi.JobInfoListResultBean.JobInfoBean jobInfo : successResult.getResult()) {
                    EmployeeMainJobSimpleInfoViewModel data = new EmployeeMainJobSimpleInfoViewModel(jobInfo);
                    dataList.add(data);
                }

                // The new page is appended after the rows already shown.
                listAdapter.addViewDataListItems(dataList);
            }
        });
    }

    /**
     * Builds the single request bean on first use, with an empty cursor, type 2 and size 10, and
     * returns the same instance after that.
     */
    private JobInfoListApi.JobInfoListRequestBean getRequestBean() {

        if (requestBean == null) {
            requestBean = new JobInfoListApi.JobInfoListRequestBean();
            requestBean.setCurrent("");
            requestBean.setType(2);
            requestBean.setSize(10);
        }
        return requestBean;
    }

    /**
     * Puts the cursor back to the value the bean starts with and marks more pages as available, so
     * load-more works again after a refresh.
     */
    private void refreshRequestBean() {
        getRequestBean().setCurrent("");
        getModel().setHasMoreJobInfo(true);
    }

    private void setNextRequestBean(JobInfoListApi.JobInfoListResultBean successResult) {

        // The next-start value from the server becomes the cursor for the next load-more.
        String next = successResult.getNextStart();
        getRequestBean().setCurrent(next);
    }

    /**
     * Returns false once the view is detached, and the model's more-pages flag otherwise.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }
}
