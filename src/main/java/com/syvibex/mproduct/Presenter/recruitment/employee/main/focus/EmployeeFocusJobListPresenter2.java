/*
 * Drives the same paged job list as EmployeeFocusJobListPresenter, but on a BaseQuickAdapter-based
 * adapter and with an empty-state message. A refresh checks for an attached view, resets the
 * shared request bean's cursor and the model's more-items flag, and removes the empty view. It
 * then requests the first page, replaces the list and attaches the empty view again. A load-more
 * sends the bean with the cursor taken from the previous response and appends. List updates run on
 * the main thread, tapping a row opens ViewedJobInfoActivity for that job, and callbacks do
 * nothing once the view has detached.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.focus;

import android.content.Context;
import android.content.Intent;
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
import com.syvibex.mproduct.Model.recruitment.employee.viewPostJob.ViewedJobInfoModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainJobSimpleInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.main.focus.EmployeeFocusJobListFragment;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import java.util.ArrayList;

public class EmployeeFocusJobListPresenter2 extends AbstractBaseListPresenter<EmployeeFocusJobListFragment,
        EmployeeMainJobListModel, EmployeeMainJobFocusSimpleInfoListAdapter2, com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager> {

    @Override
    protected EmployeeMainJobFocusSimpleInfoListAdapter2 initListAdapter(Context context) {
        EmployeeMainJobFocusSimpleInfoListAdapter2 adapter = new EmployeeMainJobFocusSimpleInfoListAdapter2();

        // The library listener passes a position, not an item, so the item has to be looked up in
        // the adapter first.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (getView() == null) {
                    return;
                }

                // getItemOrNull returns null for a position outside the current data, for example
                // when the list changed between the tap and its delivery. The tap is then ignored.
                EmployeeMainJobSimpleInfoViewModel model = (EmployeeMainJobSimpleInfoViewModel) adapter.getItemOrNull(position);

                if (model == null) {
                    return;
                }

                // Uses the same request model and extra key as EmployeeFocusJobListPresenter: the
                // item's post id as post id and its recruit id as resume id.
                Intent intent = new Intent(context, ViewedJobInfoActivity.class);
                ViewedJobInfoModel.PostedJobInfoRequestModel requestModel = new ViewedJobInfoModel.PostedJobInfoRequestModel();
                requestModel.setPostId(model.getJobInfoBean().getPostId());
                requestModel.setResumeId(model.getJobInfoBean().getRecruitId());
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Model), requestModel);

                getView().startActivity(intent);
            }
        });

        // The empty view is inflated once here, with no parent, and kept in a field. It is only
        // handed to the adapter after a refresh has set data.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view,
                null, false);
        TextView tipTextView = emptyView.findViewById(R.id.empty_text_tip);
        tipTextView.setText("您还没有关注任何岗位。");

        return adapter;
    }

    /**
     * Null until initListAdapter runs; setEmptyView does not attach anything while it is null.
     */
    private View emptyView = null;

    @Override
    protected com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager initListManager(Context context) {
        return new com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    private void setEmptyView() {
        if (listAdapter == null || emptyView == null) {
            return;
        }

        // While its data list is empty, the adapter shows this view in place of rows.
        listAdapter.setEmptyView(emptyView);
    }

    private void removeEmptyView() {
        if (listAdapter == null) {
            return;
        }

        listAdapter.removeEmptyView();
    }

    /**
     * 请求刷新数据
     */
    @Override
    public void requestRefreshData() {
        // Unlike EmployeeFocusJobListPresenter, the view is checked before anything is reset, and
        // the more-items flag is not checked. A refresh therefore always sends a request when a
        // view is attached.
        if (getView() == null) {
            return;
        }

        refreshRequestBean();
        // Removing the empty view first keeps the no-followed-jobs message from showing while the
        // new first page is loading.
        removeEmptyView();

        getModel().requestGetJobInfoList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<JobInfoListApi.JobInfoListResultBean>() {
            @Override
            public void modelSuccess(JobInfoListApi.JobInfoListResultBean successResult) {
                if (getView() == null) {
                    return;
                }

                // An empty first page ends the refresh in its no-more state, and setList with the
                // empty list then lets the empty view appear.
                if (successResult.getResult().isEmpty()) {
                    getView().dismissRefreshWitNoMore();
                } else {
                    getView().dismissRefresh();
                }

                refreshListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null) {
                    return;
                }

                // A failed refresh keeps the previous rows and does not attach again the empty
                // view that was removed before the request.
                controlViewShowToast(errorBean.getMessage());

                getView().dismissRefresh();
            }
        });
    }

    /**
     * 请求加载更多数据
     */
    @Override
    public void requestLoadMoreData() {
        // Load-more still checks the model's flag, which refreshRequestBean sets true.
        if (getView() == null || !getModel().isHasMoreJobInfo()) {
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
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null) {
                    return;
                }

                controlViewShowToast(errorBean.getMessage());
                getView().dismissLoadMore();
            }
        });
    }

    private void refreshListData(final JobInfoListApi.JobInfoListResultBean successResult) {
        // The cursor is advanced on the calling thread before the posted update runs, so the next
        // request continues after this page even if the update has not happened yet.
        setNextRequestBean(successResult);

        // Posted to the main looper so that the adapter is changed on the UI thread. The view is
        // checked again because it may detach before the runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                ArrayList<EmployeeMainJobSimpleInfoViewModel> list = new ArrayList<>();
                for (JobInfoListApi.JobInfoListResultBean.JobInfoBean bean : successResult.getResult()) {
                    list.add(new EmployeeMainJobSimpleInfoViewModel(bean));
                }

                // setList replaces all rows, and the empty view is attached only after that, so it
                // reflects the new data.
                listAdapter.setList(list);
                setEmptyView();
            }
        });
    }

    private void loadMoreListData(final JobInfoListApi.JobInfoListResultBean successResult) {
        setNextRequestBean(successResult);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                ArrayList<EmployeeMainJobSimpleInfoViewModel> list = new ArrayList<>();
                for (JobInfoListApi.JobInfoListResultBean.JobInfoBean bean : successResult.getResult()) {
                    list.add(new EmployeeMainJobSimpleInfoViewModel(bean));
                }

                // addData appends the page after the existing rows; the empty view is not touched
                // here.
                listAdapter.addData(list);
            }
        });
    }

    /**
     * One request bean shared by refresh and load-more, carrying the paging cursor between calls.
     */
    private JobInfoListApi.JobInfoListRequestBean requestBean = null;

    /**
     * 构造请求信息
     *
     * @return 请求信息
     */
    private JobInfoListApi.JobInfoListRequestBean getRequestBean() {
        // Created once with an empty cursor and fixed type and size; later calls return the same
        // object.
        if (requestBean == null) {
            requestBean = new JobInfoListApi.JobInfoListRequestBean();
            requestBean.setCurrent("");
            requestBean.setType(4);
            requestBean.setSize(10);
        }

        return requestBean;
    }

    /**
     * 刷新请求信息
     */
    private void refreshRequestBean() {
        getRequestBean().setCurrent("");
        getModel().setHasMoreJobInfo(true);
    }

    /**
     * 设置后续请求信息
     *
     * @param bean 上次请求返回值
     */
    private void setNextRequestBean(JobInfoListApi.JobInfoListResultBean bean) {
        String nextStart = bean.getNextStart();
        // Example: a refresh sends an empty cursor and the reply's next start is stored here. The
        // following load-more then sends that value.
        getRequestBean().setCurrent(nextStart);
    }


    /**
     * 返回有无更多值
     */
    public boolean hasMore() {
        // Returns false while no view is attached, and the model's flag otherwise.
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }

}
