/*
 * Drives the same paged job list, but on a BaseQuickAdapter, and adds a placeholder view for an
 * empty list. A refresh saves the cursor and more-pages flag, resets both, and hides the
 * placeholder before it sends the request. On success the cursor moves to the returned next-start
 * value, and rows are built on the main looper and then replace or extend the adapter's data.
 * After a replace the placeholder is handed back to the adapter. A failed refresh restores the
 * saved cursor and flag, so paging carries on from where it was.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.deliver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobListApi.JobInfoListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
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

public class EmployeeDeliverJobListPresenter2 extends AbstractBaseListPresenter<EmployeeDeliverJobListFragment, EmployeeMainJobListModel, EmployeeMainJobDeliverSimpleInfoListAdapter2, UwaLinearLayoutManager>  {

    /**
     * This view is inflated once in initListAdapter and reused on every refresh. It stays null
     * until the adapter has been built.
     */
    private View emptyView = null;
    /**
     * Refresh and load-more share this bean, so its cursor carries over from one successful page
     * to the next request.
     */
    private JobInfoListApi.JobInfoListRequestBean requestBean = null;

    @Override
    protected EmployeeMainJobDeliverSimpleInfoListAdapter2 initListAdapter(Context context) {

        // The adapter starts with an empty list and the job row layout, which its view holder
        // looks up by id.
        EmployeeMainJobDeliverSimpleInfoListAdapter2 listAdapter = new EmployeeMainJobDeliverSimpleInfoListAdapter2(R.layout.item_view_employee_main_simple_job_info, new ArrayList<>());
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (getView() == null) {
                    return;
                }
                // getItemOrNull returns null for a position outside the data, such as -1 for a row
                // no longer bound, and the tap is then ignored.
                EmployeeMainJobSimpleInfoViewModel item = listAdapter.getItemOrNull(position);
                if (item == null) return;
                // open the viewed job info page
                Intent intent = new Intent(context, ViewedJobInfoActivity.class);
                ViewedJobInfoModel.PostedJobInfoRequestModel requestModel = new ViewedJobInfoModel.PostedJobInfoRequestModel();
                requestModel.setPostId(item.getJobInfoBean().getPostId());
                // The resume id field is set from the job's recruit id.
                requestModel.setResumeId(item.getJobInfoBean().getRecruitId());
                // The detail activity has to read the model back under this resource-string key.
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Model), requestModel);
                getView().startActivity(intent);
            }
        });
        // The view is inflated with no parent, so attributes that depend on a parent layout are
        // not applied here.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view, null, false);
        TextView textTip = (TextView) emptyView.findViewById(R.id.empty_text_tip);
        // The tip text is a fixed literal rather than a string resource.
        textTip.setText("您还没有申请任何职位");

        return listAdapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    private void setEmptyView() {

        // The guard covers calls made before initListAdapter has built the adapter and the empty
        // view.
        if (listAdapter == null || emptyView == null) {
            return;
        }
        listAdapter.setEmptyView(emptyView);
    }

    private void removeEmptyView() {

        if (listAdapter == null) {
            return;
        }
        // The placeholder is removed before a refresh, so it does not stay up while new data
        // loads.
        listAdapter.removeEmptyView();
    }

    @Override
    public void requestRefreshData() {
        if (getView() == null) {
            return;
        }
        // The cursor and more-pages flag are kept to be put back if the refresh fails.
        final String previousCurrent = getRequestBean().getCurrent();
        final boolean hadMoreJobInfo = getModel().isHasMoreJobInfo();
        // This must follow the two saves above, because it overwrites the same cursor and flag.
        refreshRequestBean();
        // The placeholder is removed before the request goes out and is set again only after a
        // successful refresh.
        removeEmptyView();
        getModel().requestGetJobInfoList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<JobInfoListApi.JobInfoListResultBean>() {
            @Override
            public void modelSuccess(JobInfoListApi.JobInfoListResultBean successResult) {

                if (getView() == null) {
                    return;
                }
                // An empty page ends the refresh in its no-more state, and the list is still
                // cleared afterwards.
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
                // The cursor and flag go back to their values from before the refresh, and the
                // rows on screen are left as they were.
                getRequestBean().setCurrent(previousCurrent);
                getModel().setHasMoreJobInfo(hadMoreJobInfo);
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

        // Without more pages the request is skipped. Only a refresh or a failed-refresh restore
        // changes this flag here.
        if (!getModel().isHasMoreJobInfo()) {

            return;
        }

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
                // No state is rolled back, because the cursor only moves on success.
                controlViewShowToast(failResult.getMessage());
                getView().dismissLoadMore();
            }
        });
    }

    private void refreshListData(JobInfoListApi.JobInfoListResultBean successResult) {
        // The cursor advances first, and only then is the adapter update queued on the main
        // thread.
        setNextRequestBean(successResult);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (getView() == null) {
                    // This is checked again because the view may have detached by the time the
                    // posted work runs.
                    return;
                }
                ArrayList<EmployeeMainJobSimpleInfoViewModel> dataList = new ArrayList<>();

                for (JobInfoListApi.JobInfoListResultBean.JobInfoBean jobInfo : successResult.getResult()) {
                    EmployeeMainJobSimpleInfoViewModel data = new EmployeeMainJobSimpleInfoViewModel(jobInfo);
                    dataList.add(data);
                }

                // setList swaps in this page as the adapter's whole data set.
                listAdapter.setList(dataList);
                // The placeholder is attached after the data is set, so the adapter has it ready
                // whenever the list is empty.
                setEmptyView();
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

                // addData appends after the existing rows, and the placeholder is not touched.
                listAdapter.addData(dataList);
            }
        });
    }

    /**
     * Created on first use with an empty cursor, type 2 and size 10. The same instance is returned
     * from then on.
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
     * A refresh restarts from the bean's initial cursor and reopens paging.
     */
    private void refreshRequestBean() {
        getRequestBean().setCurrent("");
        getModel().setHasMoreJobInfo(true);
    }

    private void setNextRequestBean(JobInfoListApi.JobInfoListResultBean successResult) {

        // The returned next-start value becomes the cursor for the next load-more.
        String next = successResult.getNextStart();
        getRequestBean().setCurrent(next);
    }

    /**
     * Returns false when the view is gone, and otherwise the model's more-pages flag.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }

}
