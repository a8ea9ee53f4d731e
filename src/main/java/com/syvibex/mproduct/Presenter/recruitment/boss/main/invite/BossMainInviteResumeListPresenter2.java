/*
 * Shows the same paged resume list for one posted job as the first presenter, but on a quick
 * adapter that supports an empty placeholder view. initRequestData must run before any request or
 * tap because it creates the shared request bean. A refresh removes the placeholder and resets the
 * cursor and has-more flag; on success it replaces the rows on the main thread and then reattaches
 * the placeholder. Load-more appends rows from the stored cursor. Failures go through
 * checkPositionError, where certain error codes show a tip and post an event asking the posted job
 * list to refresh, while other codes only show a toast.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.PostedJobSimpleResumeListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.recruitment.boss.main.BossMainResumeListModel;
import com.syvibex.mproduct.Presenter.recruitment.employee.personal.EmployeePersonalInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainResumeSimpleInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.main.invite.BossMainInviteResumeListFragment;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BossMainInviteResumeListPresenter2 extends AbstractBaseListPresenter<BossMainInviteResumeListFragment, BossMainResumeListModel,
        BossMainResumeInviteSimpleInfoListAdapter2, UwaLinearLayoutManager> {

    /**
     * Placeholder for an empty list; it is created in initListAdapter and is null before that,
     * which setEmptyView checks for.
     */
    private View emptyView = null;

    /**
     * Creates an empty adapter over the resume row layout, wires row taps to open the personal
     * info screen, and inflates the placeholder with a fixed tip text.
     */
    @Override
    protected BossMainResumeInviteSimpleInfoListAdapter2 initListAdapter(Context mainContext) {
        final BossMainResumeInviteSimpleInfoListAdapter2 resultAdapter = new BossMainResumeInviteSimpleInfoListAdapter2(R.layout.item_view_boss_main_simple_resume_info, new ArrayList<>());
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (getView() == null) return;

                // A position outside the current data yields null, and the tap is then ignored
                // instead of failing on a missing row.
                BossMainResumeSimpleInfoViewModel item = resultAdapter.getItemOrNull(position);
                if (item == null) return;

                Intent intent = new Intent(getView().getContext(), EmployeePersonalActivity.class);
                EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel employeePersonRequestDataModel = new EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel();
                employeePersonRequestDataModel.setPostId(getRequestBean().getPostId());
                employeePersonRequestDataModel.setResumeId(item.getSimpleInfoBean().getResumeId());
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info), employeePersonRequestDataModel);
                getView().startActivity(intent);
            }
        });

        // Inflated without a parent so the adapter can attach it later through setEmptyView.
        emptyView = LayoutInflater.from(mainContext).inflate(R.layout.layout_content_empty_view, null, false);
        TextView emptyTextView = emptyView.findViewById(R.id.empty_text_tip);
        emptyTextView.setText("您还没有向任何人发出过职位邀请");

        return resultAdapter;
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context mainContext) {
        return new UwaLinearLayoutManager(mainContext, 1, false);
    }

    /**
     * Both guards turn this into a no-op before the adapter or the placeholder exists.
     */
    private void setEmptyView() {
        if (listAdapter == null) return;
        if (emptyView == null) return;
        listAdapter.setEmptyView(emptyView);
    }

    /**
     * Called at the start of each refresh so the placeholder is detached while the request is in
     * flight; setEmptyView puts it back once the rows are replaced.
     */
    private void removeEmptyView() {
        if (listAdapter == null) return;
        listAdapter.removeEmptyView();
    }

    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean requestBean = null;

    @Override
    public void requestRefreshData() {
        if (getView() == null) return;
        removeEmptyView();
        refreshRequestBean();
        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
                if (getView() == null) return;
                // An empty first page ends the refresh in its no-more state; the list is still set
                // to the empty result, after which the placeholder is attached.
                if (successResult.getResult().isEmpty()) {
                    getView().dismissRefreshWitNoMore();
                } else {
                    getView().dismissRefresh();
                }
                refreshListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (getView() == null) return;
                checkPositionError(error);
                getView().dismissRefresh();
            }
        });
    }

    @Override
    public void requestLoadMoreData() {
        if (getView() == null) return;
        // Skipped once the model reports no more data, and in this class only a refresh resets
        // that flag.
        if (!getModel().isHasMoreJobInfo()) return;

        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
                if (getView() == null) return;
                getView().dismissLoadMore();
                loadMoreListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (getView() == null) return;
                checkPositionError(error);
                getView().dismissLoadMore();
            }
        });
    }


    /**
     * The cursor moves on the callback thread, while the rows are built and set on the main thread
     * after the view is checked again. setEmptyView runs after setList, so an empty result shows
     * the placeholder.
     */
    private void refreshListData(final PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        setNextRequestBean(successResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                ArrayList<BossMainResumeSimpleInfoViewModel> viewModels = new ArrayList<>();
                for (PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean infoBean : successResult.getResult()) {
                    BossMainResumeSimpleInfoViewModel viewModel = new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(infoBean);
                    viewModels.add(viewModel);
                }
                listAdapter.setList(viewModels);
                setEmptyView();
            }
        });
    }

    /**
     * Appends only and leaves the placeholder alone, since the refresh before it has already
     * attached it.
     */
    private void loadMoreListData(final PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        setNextRequestBean(successResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                ArrayList<BossMainResumeSimpleInfoViewModel> viewModels = new ArrayList<>();
                for (PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean infoBean : successResult.getResult()) {
                    BossMainResumeSimpleInfoViewModel viewModel = new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(infoBean);
                    viewModels.add(viewModel);
                }
                listAdapter.addData(viewModels);
            }
        });
    }

    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean getRequestBean() {
        return requestBean;
    }

    /**
     * Builds the request once, so repeat calls keep the first post id. A missing post id becomes
     * an empty string, the cursor starts empty, and list type 2 and size 10 are fixed.
     */
    public void initRequestData(Bundle dataBundle) {
        String postId = dataBundle.getString(StringUtil.getStringFromRes(R.string.bundle_flag_post_id));
        if (postId == null) postId = "";

        if (requestBean == null) {
            requestBean = new PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean();
            requestBean.setCurrentId("");
            requestBean.setListType(2);
            requestBean.setPostId(postId);
            requestBean.setSize(10);
        }
    }

    /**
     * Reopens load-more after a refresh by setting the has-more flag back to true.
     */
    private void refreshRequestBean() {
        getRequestBean().setCurrentId("");
        getModel().setHasMoreJobInfo(true);
    }

    /**
     * Whichever successful response is handled last sets the cursor for the next load-more.
     */
    private void setNextRequestBean(final PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        String nextId = successResult.getNextStart();
        getRequestBean().setCurrentId(nextId);
    }

    /**
     * Returns false when the view is gone; otherwise it returns the model's has-more flag.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        } else {
            return false;
        }
    }

    // These error codes show a tip and ask the posted job list to refresh; others only show a toast
    private void checkPositionError(final UwaRecruitmentDataBean.ErrorBean error) {
        switch (error.getCode()) {
            case 20001:
            case 40007:
                showPositionErrorTip(error.getMessage());
                break;
            default:
                controlViewShowToast(error.getMessage());
                break;
        }
    }

    /**
     * Posts to the main thread, shows the error message with a fixed suffix appended, then sends a
     * refresh event for the posted job list through the default EventBus with delayed refresh
     * turned off.
     */
    private void showPositionErrorTip(final CharSequence tip) {
        if (getView() == null) return;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                controlViewShowToast(String.valueOf(tip) + ",重新刷新");

                UwaEventBus.RefreshBossMainPostedJobListEvent delayRefreshEvent = new UwaEventBus.RefreshBossMainPostedJobListEvent();
                delayRefreshEvent.setDelayRefresh(false);
                EventBus.getDefault().post(delayRefreshEvent);
            }
        });
    }

}
