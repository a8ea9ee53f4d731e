/*
 * Loads the boss's posted jobs into a paged list, fetching pages through the model with one shared
 * request bean whose cursor moves forward page by page. A refresh resets the cursor to "" and
 * marks the model as having more data, then replaces the adapter's items. A load-more runs only
 * while the model still reports more data, and it appends items. After each successful page, the
 * response's nextStart becomes the cursor for the next request. Adapter changes are posted to the
 * main looper, because the model callbacks may arrive on another thread.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.center;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.BossCenterJobListApi.BossCenterJobListRequestBean;
import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.BossCenterJobListApi.BossCenterJobListResultBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel.BaseModelCallback;
import com.syvibex.mproduct.Model.recruitment.boss.center.BossPostedJobInfoModel;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.recruitment.boss.center.InRecruitment.InRecruitmentFragment;
import com.syvibex.mproduct.View.recruitment.boss.center.InRecruitment.InRecruitmentListAdapter;
import com.syvibex.mproduct.View.recruitment.boss.center.InRecruitment.InRecruitmentViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.modify.ModifyPostJobActivity;

import java.util.ArrayList;

public class InRecruitmentPresenter extends AbstractBaseListPresenter<InRecruitmentFragment,BossPostedJobInfoModel,InRecruitmentListAdapter,UwaLinearLayoutManager> {
    @Override
    protected InRecruitmentListAdapter initListAdapter(Context context) {
        InRecruitmentListAdapter mAdapter = new InRecruitmentListAdapter();

        // Tapping a row opens the job's modify screen with its postId and a third argument of 1.
        // Rows with no job state or a checkStatus of 0 ignore the tap.
        mAdapter.setItemViewListener(new AbstractBaseRecyclerListAdapter.ItemViewListener<InRecruitmentViewModel>() {
            @Override
            public void onClick(InRecruitmentViewModel item) {
                if (getView() == null){
                    return;
                }
                BossCenterJobListResultBean.PostedJobState data = item.getSimpleInfoBean();
                if (data == null){
                    return;
                }
                if (data.getCheckStatus() == 0){
                    return;
                }
                // 跳转到详情页面
                ModifyPostJobActivity.launchActivity(getView().getActivity(),data.getPostId(),1);
            }
        });

        return mAdapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context,1,false);
    }

    /**
     * Fetches the page after the current cursor. Nothing is requested once the model's has-more
     * flag is false, so the load-more indicator is only dismissed from inside the callback.
     */
    @Override
    public void requestLoadMoreData() {
        if (getView() == null){
            return;
        }
        if (getModel().isHasMoreJobInfo()){
            // Reuses the shared request bean, so this request carries the cursor stored from the
            // last successful response.
            getModel().requestGetJobInfo(getRequestBean(), new BaseModelCallback<BossCenterJobListResultBean>() {
                @Override
                public void modelSuccess(BossCenterJobListResultBean successResult) {
                    if (getView() == null){
                        return;
                    }
                    // The indicator is dismissed before the append is posted, so it closes even if
                    // the posted work later finds the view gone.
                    getView().dismissLoadMore();
                    loadMoreListData(successResult);
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    if (getView() == null){
                        return;
                    }
                    controlViewShowToast(errorBean.getMessage());
                    getView().dismissLoadMore();
                }
            });
        }
    }

    /**
     * Moves the cursor forward at once on the callback thread, before the UI work is posted, so
     * the next request uses the new cursor even if the list update is skipped.
     */
    private void loadMoreListData(final BossCenterJobListResultBean successResult){
        // 设置下一次请求的RequestBean
        setNextRequestBean(successResult);

        // 显示数据
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null){
                    return;
                }
                ArrayList<InRecruitmentViewModel> datas = new ArrayList<>();
                for (BossCenterJobListResultBean.PostedJobState data: successResult.getResult()){
                    InRecruitmentViewModel viewMode = new InRecruitmentViewModel();
                    viewMode.setSimpleInfoBean(data);
                    datas.add(viewMode);
                }

                // Appends to the items already shown, unlike refreshListData, which replaces them.
                listAdapter.addViewDataListItems(datas);
            }
        });
    }

    @Override
    public void requestRefreshData() {
        if (getView() == null){
            return;
        }

        // The cursor must be reset before the request. Otherwise a refresh would start from the
        // last load-more position instead of the first page.
        refreshRequestBean();
        getModel().requestGetJobInfo(getRequestBean(), new BaseModelCallback<BossCenterJobListResultBean>() {
            @Override
            public void modelSuccess(BossCenterJobListResultBean successResult) {
                if (getView() == null){
                    return;
                }
                // An empty first page tells the view there is no more data.
                if (successResult.getResult().isEmpty()){
                    // 没有更多数据
                    getView().dismissRefreshWitNoMore();
                }else {
                    // 还有更多数据
                    getView().dismissRefresh();
                }
                getView().dismissRefresh();
                refreshListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null){
                    return;
                }
                controlViewShowToast(errorBean.getMessage());
                getView().dismissRefresh();
            }
        });

    }

    private void refreshListData(final BossCenterJobListResultBean successResult){
        setNextRequestBean(successResult);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null){
                    return;
                }
                ArrayList<InRecruitmentViewModel> datas = new ArrayList<>();
                for (BossCenterJobListResultBean.PostedJobState data: successResult.getResult()){
                    InRecruitmentViewModel viewMode = new InRecruitmentViewModel();
                    viewMode.setSimpleInfoBean(data);
                    datas.add(viewMode);
                }

                // A refresh replaces every row, so rows from earlier pages are dropped.
                listAdapter.replaceViewDataListItems(datas);
            }
        });
    }


    /**
     * Lazily created, single request bean shared by refresh and load-more. Its cursor is the only
     * paging state this presenter keeps.
     */
    private BossCenterJobListRequestBean requestBean = null;
    private BossCenterJobListRequestBean getRequestBean(){
        if (requestBean != null){
            return requestBean;
        }
        requestBean = new BossCenterJobListRequestBean();
        // "" is the cursor for the first page, the same value refreshRequestBean restores.
        requestBean.setCurrent("");
        requestBean.setCheckStatus(1);
        // These filter values are fixed for every page. An openStatus of 0 is the value
        // ModifyPostJobPresenter sends to open a job.
        requestBean.setOpenStatus(0);
        return requestBean;
    }
    private void refreshRequestBean(){
        getRequestBean().setCurrent("");
        getModel().setHasMoreJobInfo(true);
    }

    /**
     * Stores the server's nextStart as the cursor for the next load-more request.
     */
    private void setNextRequestBean(BossCenterJobListResultBean model){
        String nextStart = model.getNextStart();
        getRequestBean().setCurrent(nextStart);
    }

    /**
     * Returns false while no view is attached. Otherwise it returns the model's flag, which a
     * refresh sets back to true.
     */
    public boolean hasMore(){
        if (getView() == null){
            return false;
        }

        return getModel().isHasMoreJobInfo();
    }
}
