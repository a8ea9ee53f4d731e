/*
 * Drives the recommended-jobs list. It builds the adapter and layout manager for the base list
 * presenter, requests pages of jobs from the model, and turns each result into view models for the
 * adapter. One request bean is reused for every call, and its current field serves as the paging
 * cursor: refresh resets it and each successful result sets it from nextStart. Adapter changes are
 * posted to the main thread, and every callback checks that getView is not null before using it.
 * Tapping a row opens ViewedJobInfoActivity with the job's post and recruit ids.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.syvibex.mproduct.View.recruitment.employee.main.recommend.EmployeeRecommendJobListFragment;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import java.util.ArrayList;

public class EmployeeRecommendJobListPresenter extends AbstractBaseListPresenter<EmployeeRecommendJobListFragment, EmployeeMainJobListModel,
        EmployeeMainJobRecommendSimpleInfoListAdapter2 , UwaLinearLayoutManager> {

    /**
     * Inflated once in initListAdapter and reused; it is handed to the adapter only after a
     * refresh has replaced the list.
     */
    private View emptyView = null;
    /**
     * Created lazily by getRequestBean; it holds the paging cursor, type and page size between
     * requests.
     */
    private JobInfoListApi.JobInfoListRequestBean requestBean = null;

    @Override
    protected EmployeeMainJobRecommendSimpleInfoListAdapter2 initListAdapter(Context context) {
        final EmployeeMainJobRecommendSimpleInfoListAdapter2 adapter = new EmployeeMainJobRecommendSimpleInfoListAdapter2();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> clickedAdapter, @NonNull View view, int position) {

                if(getView()==null){return;}
                // getItemOrNull gives null for a position outside the list, such as -1 from a row
                // being removed, and the tap is then ignored.
                EmployeeMainJobSimpleInfoViewModel viewModel = adapter.getItemOrNull(position);
                if(viewModel==null){return;}

                Intent intent = new Intent(context, ViewedJobInfoActivity.class);
                ViewedJobInfoModel.PostedJobInfoRequestModel viewedJobInfoModel = new ViewedJobInfoModel.PostedJobInfoRequestModel();
                viewedJobInfoModel.setPostId(viewModel.getJobInfoBean().getPostId());
                // The recruit id from the job bean goes into the resume id field of the request
                // model, which is keyed in the intent by the string resource
                // intent_name_Post_Job_Info_Model.
                viewedJobInfoModel.setResumeId(viewModel.getJobInfoBean().getRecruitId());
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Model),viewedJobInfoModel);
                getView().startActivity(intent);
            }
        });

        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view,null,false);
        ((TextView)emptyView.findViewById(R.id.empty_text_tip)).setText("目前还没有合适的岗位可以推荐给您");


        return adapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    private void setEmptyView(){
        if (listAdapter != null && emptyView != null) {
            listAdapter.setEmptyView(emptyView);
        }
    }

    private void removeEmptyView(){
        if(listAdapter!= null){
            listAdapter.removeEmptyView();
        }
    }

    //下拉刷新
    @Override
    public void requestRefreshData() {

        if(getView()==null){return;}
        // Detaching the empty view first keeps it hidden while the new page loads; refreshListData
        // attaches it again after replacing the list.
        removeEmptyView();
        //刷新请求对象
        refreshRequestBean();

        getModel().requestGetJobInfoList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<JobInfoListApi.JobInfoListResultBean>() {
            @Override
            public void modelSuccess(JobInfoListApi.JobInfoListResultBean data) {
                if(getView()==null){return;}
                // An empty result ends the refresh in the no-more state, but the list is still
                // replaced, so old rows are cleared.
                if(data.getResult().isEmpty()){
                    getView().dismissRefreshWitNoMore();
                }else {
                    getView().dismissRefresh();
                }

                refreshListData(data);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(getView()==null){return;}
                // On failure the old rows stay, while the cursor keeps the reset value set before
                // the request.
                controlViewShowToast(errorBean.getMessage());
                getView().dismissRefresh();
            }
        });
    }

    //上拉加载
    @Override
    public void requestLoadMoreData() {

        if(getView()==null){return;}
        // When the model reports no more jobs, nothing is requested and dismissLoadMore is not
        // called here; refreshRequestBean sets this flag back to true.
        if(getModel().isHasMoreJobInfo()){
            //载入更多
            getModel().requestGetJobInfoList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<JobInfoListApi.JobInfoListResultBean>() {
                @Override
                public void modelSuccess(JobInfoListApi.JobInfoListResultBean data) {
                    if(getView()==null){return;}
                    getView().dismissLoadMore();
                    // The cursor advances only on success, so after a failed load-more the next
                    // attempt sends the same cursor again.
                    loadMoreListData(data);
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    if(getView()==null){return;}
                    controlViewShowToast(errorBean.getMessage());
                    getView().dismissLoadMore();
                }
            });
        }
    }

    //刷新
    private void refreshListData(JobInfoListApi.JobInfoListResultBean successResult) {
        //更新私有的成员变量，也就是下一次下拉刷新，上拉加载的start标记值
        setNextRequestBean(successResult);

        // The cursor is updated on the callback's thread before this post, while building view
        // models and changing the adapter happen on the main looper. getView is checked again
        // inside because the view can go away before the task runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(getView()==null){return;}

                //将结果中的JobInfoList转换为列表数据
                ArrayList<EmployeeMainJobSimpleInfoViewModel> viewModels = new ArrayList<>();
                for(JobInfoListApi.JobInfoListResultBean.JobInfoBean jobInfoBean : successResult.getResult()){
                    viewModels.add(new EmployeeMainJobSimpleInfoViewModel(jobInfoBean));
                }
                // setList replaces the whole list, so a refresh drops rows from earlier pages.
                listAdapter.setList(viewModels);

                // Attached after the new list is set, so the empty layout is tied to the refreshed
                // data rather than to the old rows.
                setEmptyView();
            }
        });
    }

    //累加
    private  void loadMoreListData(JobInfoListApi.JobInfoListResultBean successResult) {
        //更新私有的成员变量，也就是下一次下拉刷新，上拉加载的start标记值
        setNextRequestBean(successResult);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(getView()==null){return;}
                //将结果中的JobInfoList转换为列表数据
                ArrayList<EmployeeMainJobSimpleInfoViewModel> viewModels = new ArrayList<>();
                for(JobInfoListApi.JobInfoListResultBean.JobInfoBean jobInfoBean : successResult.getResult()){
                    viewModels.add(new EmployeeMainJobSimpleInfoViewModel(jobInfoBean));
                }
                // addData appends after the existing rows, so a second page of 10 after the first
                // gives 20 rows.
                listAdapter.addData(viewModels);
            }
        });
    }

    private JobInfoListApi.JobInfoListRequestBean getRequestBean(){

        // On first use the cursor gets the same value refresh resets it to, with type 1 and page
        // size 10; after that the bean is changed in place and never recreated.
        if(requestBean == null){
            requestBean = new JobInfoListApi.JobInfoListRequestBean();
            requestBean.setCurrent("");
            requestBean.setType(1);
            requestBean.setSize(10);
        }

        return requestBean;
    }

    private void refreshRequestBean() {
        getRequestBean().setCurrent("");
        // Marks more jobs as available again, so load-more works after a refresh even if an
        // earlier run reached the end.
        getModel().setHasMoreJobInfo(true);
    }

    private void setNextRequestBean(JobInfoListApi.JobInfoListResultBean resultBean){
        // nextStart from either a refresh or a load-more result becomes the cursor for the next
        // request.
        String nextCurrentPosition = resultBean.getNextStart();
        getRequestBean().setCurrent(nextCurrentPosition);
    }

    /**
     * Returns false once the view is gone; otherwise it returns the model's flag.
     */
    public boolean hasMore(){
        if(getView()!=null){
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }
}
