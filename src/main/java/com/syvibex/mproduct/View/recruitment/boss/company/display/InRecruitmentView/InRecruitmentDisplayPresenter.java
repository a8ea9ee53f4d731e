/*
 * Drives the job list for one user. It owns the request bean that carries the paging cursor, asks
 * the model for pages, and feeds the adapter. setBossUserId has to run first, because both request
 * methods return early without a bean or an id. A refresh resets the cursor and the has-more flag
 * and then replaces all rows; a load-more sends the current cursor and appends rows. After each
 * successful reply, the cursor is set from nextStart and the new rows are built in a Runnable
 * posted to the main looper.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.display.InRecruitmentView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;

import java.util.ArrayList;

public class InRecruitmentDisplayPresenter
        extends AbstractBaseListPresenter<InRecruitmentDisplayFragment, InRecruitmentDisplayModel, InRecruitmentDisplayAdapter, UwaLinearLayoutManager> {

    private String bossUserId;

    private InRecruitmentDisplayApi.InRecruitmentDisplayRequestBean requestBean = null;

    /**
     * Builds a new request bean for this id, so the cursor starts again at the first page.
     */
    public void setBossUserId(String bossUserId) {
        this.bossUserId = bossUserId;
        initRequestBean(bossUserId);
    }

    @Override
    protected InRecruitmentDisplayAdapter initListAdapter(Context context) {
        return new InRecruitmentDisplayAdapter();
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context,RecyclerView.VERTICAL, false);
    }

    @Override
    public void requestLoadMoreData() {
        // Sends nothing when setup is incomplete, when the view is gone, or when the last reply
        // reported no further pages.
        if(requestBean==null
                || TextUtils.isEmpty(bossUserId)
                || getView()==null
                || !getModel().isHasMoreJobInfo()) return;
        getModel().requestGetJobInfo(getRequestBean(),
                new BaseRecruitmentModel.BaseModelCallback<InRecruitmentDisplayApi.InRecruitmentDisplayResultBean>() {
            @Override
            public void modelSuccess(InRecruitmentDisplayApi.InRecruitmentDisplayResultBean successResult) {
                if(getView()==null) return;
                getView().dismissLoadMore();
                loadMoreListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(getView()==null) return;
                // On failure the cursor is left unchanged, so the next load-more asks for the same
                // page again.
                controlViewShowToast(errorBean.getMessage());
                getView().dismissLoadMore();
            }
        });
    }

    private void loadMoreListData(InRecruitmentDisplayApi.InRecruitmentDisplayResultBean successResult){
        // The cursor moves before the rows are posted, so a following load-more already sends this
        // reply's nextStart.
        setNextRequestBean(successResult);
        // Posting to the main looper runs the adapter change on the UI thread, whatever thread
        // delivered the reply.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(getView()==null) return;
                ArrayList<InRecruitmentDisplayViewModel> dataList = new ArrayList<>();
                // Creates one view model per job, in reply order. The new rows are appended after
                // the existing ones.
                for(InRecruitmentDisplayApi.InRecruitmentDisplayResultBean.PostedJobState job: successResult.getResult()){
                    InRecruitmentDisplayViewModel model = new InRecruitmentDisplayViewModel();
                    model.setSimpleInfoBean(job);
                    dataList.add(model);
                }
                listAdapter.addViewDataListItems(dataList);
            }
        });
    }

    @Override
    public void requestRefreshData() {
        if(requestBean==null
                || TextUtils.isEmpty(bossUserId)
                || getView()==null) return;
        // The current bean and has-more flag are kept so that a failed refresh can restore them.
        final InRecruitmentDisplayApi.InRecruitmentDisplayRequestBean previousBean = requestBean;
        final boolean previousHasMore = getModel().isHasMoreJobInfo();
        // A new bean is created here rather than the old one being reset in place, so previousBean
        // still holds the old cursor. refreshRequestBean then clears the cursor and sets has-more
        // back to true.
        initRequestBean(bossUserId);
        refreshRequestBean();
        getModel().requestGetJobInfo(getRequestBean(),
                new BaseRecruitmentModel.BaseModelCallback<InRecruitmentDisplayApi.InRecruitmentDisplayResultBean>() {
            @Override
            public void modelSuccess(InRecruitmentDisplayApi.InRecruitmentDisplayResultBean successResult) {
                if(getView()==null) return;
                // An empty first page ends the refresh in its no-more state. The list is still
                // replaced, so the old rows are cleared.
                if(successResult.getResult().isEmpty()){
                    getView().dismissRefreshWitNoMore();
                }
                else {
                    getView().dismissRefresh();
                }
                refreshListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(getView()==null) return;
                // The old rows stay, so the cursor of the last loaded page is kept as well.
                requestBean = previousBean;
                getModel().setHasMoreJobInfo(previousHasMore);
                controlViewShowToast(errorBean.getMessage());
                getView().dismissRefresh();
            }
        });
    }

    private void refreshListData(InRecruitmentDisplayApi.InRecruitmentDisplayResultBean successResult){
        setNextRequestBean(successResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(getView()==null) return;
                ArrayList<InRecruitmentDisplayViewModel> dataList = new ArrayList<>();
                for(InRecruitmentDisplayApi.InRecruitmentDisplayResultBean.PostedJobState job: successResult.getResult()){
                    InRecruitmentDisplayViewModel model = new InRecruitmentDisplayViewModel();
                    model.setSimpleInfoBean(job);
                    dataList.add(model);
                }
                // Replaces the whole list, unlike load-more, which appends.
                listAdapter.replaceViewDataListItems(dataList);
            }
        });
    }

    private InRecruitmentDisplayApi.InRecruitmentDisplayRequestBean getRequestBean(){
        return requestBean;
    }

    private void initRequestBean(String bossUserId){
        requestBean = new InRecruitmentDisplayApi.InRecruitmentDisplayRequestBean();
        requestBean.setCurrent("");
        requestBean.setUserId(bossUserId);
    }

    private void refreshRequestBean(){
        getRequestBean().setCurrent("");
        getModel().setHasMoreJobInfo(true);
    }

    /**
     * For example, a reply with nextStart "X" makes the next load-more send currentId "X".
     */
    private void setNextRequestBean(InRecruitmentDisplayApi.InRecruitmentDisplayResultBean successResult){
        String startIndex = successResult.getNextStart();
        getRequestBean().setCurrent(startIndex);
    }

    /**
     * Returns false once the view is detached, so the fragment does not start a load-more then.
     */
    public boolean hasMore(){
        if(getView()!=null){
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }
}
