/*
 * Drives a paged list of resume summaries for one posted job, using a cursor. initRequestData must
 * run first because it creates the shared request bean holding the post id, page size and cursor.
 * requestRefreshData clears the cursor and asks the model for the first page; requestLoadMoreData
 * asks for the next page with the cursor stored from the last reply. Each reply advances the
 * cursor, then on the main thread converts the items to view models and replaces or extends the
 * adapter's list. Two error codes show a tip and trigger a posted-job list refresh; other errors
 * show a toast.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.PostedJobSimpleResumeListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.recruitment.boss.main.BossMainResumeListModel;
import com.syvibex.mproduct.Presenter.recruitment.employee.personal.EmployeePersonalInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainResumeSimpleInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.main.recommend.BossMainRecommendResumeListFragment;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BossMainRecommendResumeListPresenter extends AbstractBaseListPresenter<BossMainRecommendResumeListFragment, BossMainResumeListModel, BossMainResumeRecommendSimpleInfoListAdapter, UwaLinearLayoutManager> {

    /**
     * A single request bean is shared by refresh, load-more and item clicks. It stays null until
     * initRequestData, so any of those called earlier would dereference null.
     */
    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean requestBean = null;


    @Override
    protected BossMainResumeRecommendSimpleInfoListAdapter initListAdapter(Context context) {
        BossMainResumeRecommendSimpleInfoListAdapter adapter = new BossMainResumeRecommendSimpleInfoListAdapter(context);

        adapter.setItemViewListener(new AbstractBaseRecyclerListAdapter.ItemViewListener<BossMainResumeSimpleInfoViewModel>() {
            @Override
            public void onClick(BossMainResumeSimpleInfoViewModel viewModel) {
                // Opens the personal page for the clicked resume. It passes the post id from the
                // shared request bean and the resume id from the clicked item's bean, under a key
                // read from string resources.
                if (getView() == null) return;
                Intent intent = new Intent(getView().getContext(), EmployeePersonalActivity.class);
                EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel requestDataModel = new EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel();

                requestDataModel.setPostId(getRequestBean().getPostId());
                requestDataModel.setResumeId(viewModel.getSimpleInfoBean().getResumeId());

                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info), requestDataModel);
                getView().startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
    }

    @Override
    public void requestRefreshData() {
        if (getView() == null) return;
        // Clearing the cursor and setting the more flag before the call makes the request fetch
        // the first page, and lets load-more run again after an earlier end of the list.
        refreshRequestBean();
        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean modelResultBean) {
                if (getView() == null) return;
                // An empty first page ends the refresh in the no-more state; the empty result is
                // still passed on, so the adapter's list is cleared.
                if (modelResultBean.getResult().isEmpty()){
                    getView().dismissRefreshWitNoMore();
                } else {
                    getView().dismissRefresh();
                }
                refreshListData(modelResultBean);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null) return;
                // On failure the current list and cursor stay as they are; only the error is
                // reported and the refresh indicator closed.
                checkPositionError(errorBean);
                getView().dismissRefresh();
            }
        });
    }

    @Override
    public void requestLoadMoreData() {
        // Skipped when the view is gone or the model reports no further pages, so a load-more past
        // the end sends no request.
        if (getView() == null || !getModel().isHasMoreJobInfo()) return;
        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean modelResultBean) {
                if (getView() == null) return;
                getView().dismissLoadMore();
                loadMoreListData(modelResultBean);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null) return;
                checkPositionError(errorBean);
                getView().dismissLoadMore();
            }
        });
    }

    private void refreshListData(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        // The cursor advances at once on the callback's thread, before the list update is posted,
        // so the next request already uses it. For example, a reply whose nextStart is "r20" makes
        // the next load-more send currentId "r20".
        setNextRequestBean(successResult);

        // Adapter changes are posted to the main looper whatever thread the callback ran on. The
        // view is checked again inside the runnable because it may detach before the post runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                // Resume Info List;
                List<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean> simpleInfoList = successResult.getResult();

                ArrayList<BossMainResumeSimpleInfoViewModel> list =new ArrayList<>();

                for(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean eachInfo : simpleInfoList){
                    // init each resume simple info view model;
                    BossMainResumeSimpleInfoViewModel eachViewModel = new BossMainResumeSimpleInfoViewModel();
                    eachViewModel.setSimpleInfoBean(eachInfo);
                    list.add(eachViewModel);
                }
                // Refresh replaces the whole list with this page's items.
                listAdapter.replaceViewDataListItems(list);
            }
        });
    }

    private void loadMoreListData(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        setNextRequestBean(successResult);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;

                // Resume Info List;
                List<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean> simpleInfoList = successResult.getResult();

                ArrayList<BossMainResumeSimpleInfoViewModel> list =new ArrayList<>();

                for(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean eachInfo : simpleInfoList){
                    // init each resume simple info view model;
                    BossMainResumeSimpleInfoViewModel eachViewModel = new BossMainResumeSimpleInfoViewModel();
                    eachViewModel.setSimpleInfoBean(eachInfo);
                    list.add(eachViewModel);
                }
                // Load-more appends this page, keeping earlier pages in order.
                listAdapter.addViewDataListItems(list);
            }
        });
    }

    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean getRequestBean() {
        return requestBean;
    }

    public void initRequestData(Bundle arguments) {

        // A missing post id becomes an empty string rather than null.
        String postId = arguments.getString(StringUtil.getStringFromRes(R.string.bundle_flag_post_id));

        if (postId == null) postId = "";

        // The bean is created only once, so later calls keep the first post id even if the
        // arguments carry another. The cursor starts empty, the page size is 10 and the list type
        // is -1.
        if (requestBean == null){
            requestBean = new PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean();
            requestBean.setCurrentId("");
            requestBean.setListType(-1);
            requestBean.setPostId(postId);
            requestBean.setSize(10);
        }
    }

    private void refreshRequestBean(){
        getRequestBean().setCurrentId("");
        getModel().setHasMoreJobInfo(true);
    }

    private void setNextRequestBean(@NonNull PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean modelResultBean) {
        String nextRequestId = modelResultBean.getNextStart();
        getRequestBean().setCurrentId(nextRequestId);
    }

    /**
     * Reports false once the view is detached, whatever the model holds.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }

    private void checkPositionError(UwaRecruitmentDataBean.ErrorBean errorBean) {
        // Codes 40007 and 20001 take the position-error path; any other code only shows its
        // message as a toast.
        switch (errorBean.getCode()){
            case 40007 :
            case 20001: {
                // Position error: show the tip and refresh the posted job list
                showPositionErrorTip(errorBean.getMessage());
                break;
            }
            default:{
                controlViewShowToast(errorBean.getMessage());
            }
        }
    }

    /**
     * Checks the view once before posting. On the main thread it shows the message with ",重新刷新"
     * appended, then posts a refresh event with no delay on the default EventBus so its
     * subscribers reload the posted-job list.
     */
    private void showPositionErrorTip(final CharSequence tip) {
        if (getView() == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                controlViewShowToast(tip + ",重新刷新");

                UwaEventBus.RefreshBossMainPostedJobListEvent refreshEvent = new UwaEventBus.RefreshBossMainPostedJobListEvent();
                refreshEvent.setDelayRefresh(false);
                EventBus.getDefault().post(refreshEvent);
            }
        });
    }
}
