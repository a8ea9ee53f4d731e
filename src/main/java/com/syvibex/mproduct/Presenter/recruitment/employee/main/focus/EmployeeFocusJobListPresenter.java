/*
 * Drives a vertically scrolling list of job entries on EmployeeFocusJobListFragment, paging them
 * from the model through one shared request bean. A refresh resets the bean's cursor and the
 * model's more-items flag, requests the first page and replaces the adapter's items. A load-more
 * sends the same bean, whose cursor was advanced from the last response's next start, and appends
 * the result. Each response is turned into EmployeeMainJobSimpleInfoViewModel items on the main
 * thread, and tapping an item opens ViewedJobInfoActivity for that job. Every callback first
 * checks that the view is still attached and does nothing otherwise.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.focus;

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
import com.syvibex.mproduct.View.recruitment.employee.main.focus.EmployeeFocusJobListFragment;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import java.util.ArrayList;

public class EmployeeFocusJobListPresenter extends AbstractBaseListPresenter<EmployeeFocusJobListFragment, EmployeeMainJobListModel, EmployeeMainJobFocusSimpleInfoListAdapter,
        com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager> {
    @Override
    protected EmployeeMainJobFocusSimpleInfoListAdapter initListAdapter(Context context) {
        EmployeeMainJobFocusSimpleInfoListAdapter adapter = new EmployeeMainJobFocusSimpleInfoListAdapter();

        // Each tap builds a request model from the tapped item's bean, its post id as post id and
        // its recruit id as resume id. The model is passed to ViewedJobInfoActivity under the key
        // read from the string resource, so the receiving screen has to read the same key.
        adapter.setItemViewListener(new AbstractBaseRecyclerListAdapter.ItemViewListener<EmployeeMainJobSimpleInfoViewModel>() {
            @Override
            public void onClick(EmployeeMainJobSimpleInfoViewModel model) {
                // The view may be gone by the time a tap is delivered, and without it there is
                // nothing to start the activity from.
                if (getView() == null) {
                    return;
                }

                Intent intent = new Intent(context, ViewedJobInfoActivity.class);
                ViewedJobInfoModel.PostedJobInfoRequestModel requestModel = new ViewedJobInfoModel.PostedJobInfoRequestModel();
                requestModel.setPostId(model.getJobInfoBean().getPostId());
                requestModel.setResumeId(model.getJobInfoBean().getRecruitId());
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Model), requestModel);

                getView().startActivity(intent);
            }
        });

        return adapter;
    }

    @Override
    protected com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager initListManager(Context context) {
        // Vertical and not reversed, so the first page is at the top and appended pages extend
        // downward.
        return new com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    /**
     * 请求刷新数据
     */
    @Override
    public void requestRefreshData() {
        // The reset runs before the guard, so the cursor and the flag are reset even when no view
        // is attached. Because the flag was just set true, the guard below only stops the request
        // when the view is missing.
        refreshRequestBean();

        if (getView() == null || !getModel().isHasMoreJobInfo()) {
            return;
        }

        getModel().requestGetJobInfoList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<JobInfoListApi.JobInfoListResultBean>() {
            @Override
            public void modelSuccess(JobInfoListApi.JobInfoListResultBean successResult) {
                if (getView() == null) {
                    return;
                }

                // An empty first page makes the view end refreshing in its no-more state. The list
                // is still replaced, so the old rows are cleared.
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

                // On failure the list and the cursor stay as they were; only the message is shown
                // and the refresh indicator is stopped.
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
        // Sends the request bean as the last successful response left it, so a load-more before
        // any refresh sends the initial empty cursor.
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
        // The cursor is advanced at once on the calling thread, before the posted list update
        // runs. A load-more started in between therefore already asks for the following page.
        setNextRequestBean(successResult);

        // Posting to the main looper keeps adapter changes on the UI thread whatever thread the
        // model calls back on. The view is checked again because it can detach before the runnable
        // runs.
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

                // A refresh replaces all the rows, while loadMoreListData adds to them.
                listAdapter.replaceViewDataListItems(list);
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

                listAdapter.addViewDataListItems(list);
            }
        });
    }

    /**
     * Single request bean shared by refresh and load-more. It holds the paging cursor between
     * calls and is created lazily by getRequestBean.
     */
    private JobInfoListApi.JobInfoListRequestBean requestBean = null;

    /**
     * 构造请求信息
     *
     * @return 请求信息
     */
    private JobInfoListApi.JobInfoListRequestBean getRequestBean() {
        // Built only on first use, with an empty cursor and fixed type and size. Later calls
        // return the same object, so the changes made by refreshRequestBean and setNextRequestBean
        // carry over.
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
        // Example: a refresh sends an empty cursor and the reply's next start is copied here. The
        // next load-more sends that value, so each page continues after the previous one.
        getRequestBean().setCurrent(nextStart);
    }


    /**
     * 返回有无更多值
     */
    public boolean hasMore() {
        // Reports no more items while the view is detached, whatever the model's flag says.
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }

}
