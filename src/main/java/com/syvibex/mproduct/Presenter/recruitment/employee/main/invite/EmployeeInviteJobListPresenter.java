/*
 * Loads pages of jobs into a list for EmployeeInviteJobListFragment and opens a job's detail
 * screen when a row is tapped. All paging state sits in one shared JobInfoListRequestBean. A
 * refresh resets its cursor and the model's more flag, each successful response stores its
 * nextStart as the cursor, and a load-more sends the same bean again. Results become
 * EmployeeMainJobSimpleInfoViewModel rows on the main thread, replacing the list on refresh and
 * appending on load-more. Every callback first checks that the view is still attached and does
 * nothing if it is not.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.invite;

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
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobListApi.JobInfoListApi.JobInfoListRequestBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobListApi.JobInfoListApi.JobInfoListResultBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean.ErrorBean;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.recruitment.employee.main.EmployeeMainJobListModel;
import com.syvibex.mproduct.Model.recruitment.employee.viewPostJob.ViewedJobInfoModel.PostedJobInfoRequestModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainJobSimpleInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.main.invite.EmployeeInviteJobListFragment;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class EmployeeInviteJobListPresenter extends AbstractBaseListPresenter<EmployeeInviteJobListFragment, EmployeeMainJobListModel,
        EmployeeMainJobInviteSimpleInfoListAdapter2, UwaLinearLayoutManager> {

    /**
     * Inflated once in initListAdapter and reused; it is attached only after a refresh has
     * replaced the data.
     */
    private View emptyView = null;

    /**
     * Created lazily by getRequestBean; its current field is the paging cursor sent with the next
     * request.
     */
    private JobInfoListRequestBean requestBean = null;

    /**
     * Creates the adapter, wires the row click and builds the empty view, so emptyView stays null
     * until this has run.
     */
    @Override
    protected EmployeeMainJobInviteSimpleInfoListAdapter2 initListAdapter(Context context) {
        EmployeeMainJobInviteSimpleInfoListAdapter2 listAdapter = new EmployeeMainJobInviteSimpleInfoListAdapter2();

        /*点击条目 查看职位详情*/
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (getView() == null) return;

                // getItemOrNull returns null instead of throwing for a stale position, such as the
                // -1 an unbound holder reports.
                EmployeeMainJobSimpleInfoViewModel cItem = (EmployeeMainJobSimpleInfoViewModel) adapter.getItemOrNull(position);

                if (cItem == null) return;

                Intent viewInviteJobIntent = new Intent(context, ViewedJobInfoActivity.class);

                PostedJobInfoRequestModel viewedJobInfoRequestModel = new PostedJobInfoRequestModel();

                // Only the post id and the bean's recruit id reach the detail screen, and the
                // recruit id is stored in the resume id field.
                viewedJobInfoRequestModel.setPostId(cItem.getJobInfoBean().getPostId());
                viewedJobInfoRequestModel.setResumeId(cItem.getJobInfoBean().getRecruitId());

                // The extra key comes from a string resource, so the receiving activity must read
                // it with the same resource.
                viewInviteJobIntent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Model),
                        viewedJobInfoRequestModel);
                getView().startActivity(viewInviteJobIntent);
            }
        });
        // Inflated without a parent, so no container applies layout params to it until the adapter
        // attaches it.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view, null, false);
        TextView tipText = emptyView.findViewById(R.id.empty_text_tip);
        tipText.setText("还没有岗位向您发出职位邀请");
        return listAdapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    /**
     * Does nothing until initListAdapter has created both the adapter and the empty view.
     */
    private void setEmptyView() {
        if (listAdapter == null || emptyView == null) return;
        listAdapter.setEmptyView(emptyView);
    }

    private void removeEmptyView() {
        if (listAdapter == null) return;
        listAdapter.removeEmptyView();
    }

    /*下拉刷新 数据*/
    @Override
    public void requestRefreshData() {
        if (getView() == null) return;
        // The empty view is removed before the request so it is not shown while the refresh runs;
        // refreshListData attaches it again after the new data is set.
        removeEmptyView();
        // Resets the cursor to the same value a new bean starts with and sets the more flag to
        // true. A refresh therefore restarts paging even after load-more has moved the cursor.
        refreshRequestBean();
        getModel().requestGetJobInfoList(getRequestBean(),
                new BaseRecruitmentModel.BaseModelCallback<JobInfoListResultBean>() {
                    @Override
                    public void modelSuccess(JobInfoListResultBean successResult) {
                        if (getView() == null) return;
                        // An empty result ends the refresh in the no-more state. The result is
                        // passed on either way, so an empty page clears the list and the empty
                        // view appears.
                        if (successResult.getResult().isEmpty()) {
                            getView().dismissRefreshWitNoMore();
                        } else {
                            getView().dismissRefresh();
                        }
                        refreshListData(successResult);
                    }

                    @Override
                    public void modelFail(ErrorBean errorEntity) {
                        // On failure the old rows stay, the refresh indicator closes and the empty
                        // view remains removed.
                        if (getView() == null) return;
                        controlViewShowToast(errorEntity.getMessage());
                        getView().dismissRefresh();
                    }
                });
    }

    /*上拉加载  数据*/
    @Override
    public void requestLoadMoreData() {
        if (getView() == null) return;

        // The model's flag gates paging, and this presenter only ever sets it back to true, in
        // refreshRequestBean.
        if (!getModel().isHasMoreJobInfo()) return;

        // Sends the shared bean with the cursor stored from the previous successful response.
        getModel().requestGetJobInfoList(getRequestBean(),
                new BaseRecruitmentModel.BaseModelCallback<JobInfoListResultBean>() {
                    @Override
                    public void modelSuccess(JobInfoListResultBean successResult) {
                        if (getView() == null) return;
                        getView().dismissLoadMore();
                        loadMoreListData(successResult);
                    }

                    @Override
                    public void modelFail(ErrorBean errorEntity) {
                        if (getView() == null) return;
                        controlViewShowToast(errorEntity.getMessage());
                        getView().dismissLoadMore();
                    }
                });
    }

    private void refreshListData(JobInfoListResultBean successResult) {
        // The cursor moves forward before the UI update is posted, so a load-more that starts
        // right after uses the next position.
        setNextRequestBean(successResult);

        // Posting to the main looper keeps adapter changes on the UI thread, whichever thread
        // delivers the callback. The view is checked again because it can detach before the
        // runnable runs.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                List<EmployeeMainJobSimpleInfoViewModel> dataList = new ArrayList<>();
                for (JobInfoListResultBean.JobInfoBean residentItem : successResult.getResult()) {
                    dataList.add(new EmployeeMainJobSimpleInfoViewModel(residentItem));
                }
                // setList replaces all rows, and the empty view is attached afterwards so the
                // adapter shows it only when the new list is empty.
                listAdapter.setList(dataList);
                setEmptyView();
            }
        });
    }

    private void loadMoreListData(JobInfoListResultBean successResult) {
        setNextRequestBean(successResult);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                List<EmployeeMainJobSimpleInfoViewModel> dataList = new ArrayList<>();
                for (JobInfoListResultBean.JobInfoBean residentItem : successResult.getResult()) {
                    dataList.add(new EmployeeMainJobSimpleInfoViewModel(residentItem));
                }
                // addData appends after the existing rows; an empty page adds nothing and leaves
                // the empty view as it is.
                listAdapter.addData(dataList);
            }
        });
    }

    private JobInfoListRequestBean getRequestBean() {
        // Builds the bean once with the reset cursor value, type 3 and size 10. Later calls return
        // the same instance, so changes to current carry across requests.
        if (requestBean == null) {
            requestBean = new JobInfoListRequestBean();
            requestBean.setCurrent("");
            requestBean.setType(3);
            requestBean.setSize(10);
        }
        return requestBean;
    }

    private void refreshRequestBean() {
        getRequestBean().setCurrent("");
        getModel().setHasMoreJobInfo(true);
    }

    private void setNextRequestBean(JobInfoListResultBean successResult) {
        // Whatever value comes back is stored unchanged and sent with the next load-more.
        String nextStart = successResult.getNextStart();
        getRequestBean().setCurrent(nextStart);
    }

    /**
     * Reports false while no view is attached, otherwise the model's flag.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        } else {
            return false;
        }
    }
}
