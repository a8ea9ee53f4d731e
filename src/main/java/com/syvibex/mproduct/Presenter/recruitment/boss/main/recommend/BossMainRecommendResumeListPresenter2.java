/*
 * Drives a paged list of short resume cards for one posted job, as the presenter behind
 * BossMainRecommendResumeListFragment. initRequestData must run first, because it builds the
 * request bean that every request and every item tap read. A refresh resets that bean's cursor and
 * the model's has-more flag, then replaces the adapter rows. A load-more runs only while the model
 * reports more, and it sends the same bean and appends rows. Each success moves the cursor to the
 * response's next-start id, and each failure goes through checkPositionError.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.PostedJobSimpleResumeListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.recruitment.boss.main.BossMainResumeListModel;
import com.syvibex.mproduct.Presenter.recruitment.employee.personal.EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel;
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

public class BossMainRecommendResumeListPresenter2 extends AbstractBaseListPresenter<BossMainRecommendResumeListFragment, BossMainResumeListModel, BossMainResumeRecommendListAdapter2, UwaLinearLayoutManager> {
    /**
     * Placeholder built in initListAdapter; setEmptyView does nothing while it is still null.
     */
    private View emptyView = null;

    /**
     * Builds the adapter on an empty list, sends row taps to the resume detail screen, and
     * prepares the empty placeholder as a side effect.
     */
    @Override
    protected BossMainResumeRecommendListAdapter2 initListAdapter(Context context) {
        final BossMainResumeRecommendListAdapter2 adapter2 = new BossMainResumeRecommendListAdapter2(new ArrayList<>());
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (getView() == null) {
                    return;
                }

                // getItemOrNull returns null for a position outside the current data, so a tap
                // that races a list replacement does nothing.
                BossMainResumeSimpleInfoViewModel itemViewModel = adapter2.getItemOrNull(position);
                if (itemViewModel == null) {
                    return;
                }
                Intent intent = new Intent(getView().getContext(), EmployeePersonalActivity.class);
                EmployeePersonRequestDataModel infoModel = new EmployeePersonRequestDataModel();
                // The post id comes from the shared request bean, so initRequestData must already
                // have run; the resume and user ids come from the tapped row.
                infoModel.setPostId(getRequestBean().getPostId());
                infoModel.setResumeId(itemViewModel.getSimpleInfoBean().getResumeId());
                infoModel.setJobSeekerId(itemViewModel.getSimpleInfoBean().getUserId());
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info), infoModel);
                getView().startActivity(intent);
            }
        });

        // Inflated with no parent, so it is attached only when setEmptyView hands it to the
        // adapter after a refresh.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view, null, false);
        TextView textView = emptyView.findViewById(R.id.empty_text_tip);
        textView.setText("目前还没有合适的候选人可以推荐给您");
        return adapter2;
    }

    private void setEmptyView() {
        if (listAdapter == null || emptyView == null) {
            return;
        }

        listAdapter.setEmptyView(emptyView);
    }

    /**
     * Runs at the start of each refresh, so the placeholder is not shown while the new first page
     * is loading.
     */
    private void removeEmptyView() {
        if (listAdapter == null) {
            return;
        }
        listAdapter.removeEmptyView();
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void requestRefreshData() {
        if (getView() == null) {
            return;
        }
        removeEmptyView();
        // The cursor is reset before the request is sent, so the first page is fetched rather than
        // the page after the last one loaded.
        this.refreshRequestBean();
        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
                if (getView() == null) {
                    return;
                }
                // An empty first page ends the refresh in its no-more state; any other size uses
                // the plain dismissal.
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

                checkPositionError(errorBean);
                getView().dismissRefresh();
            }
        });
    }

    @Override
    public void requestLoadMoreData() {
        if (getView() == null) {
            return;
        }
        // No request is sent once the model's flag is false; refreshRequestBean is what sets it
        // back to true.
        if (!getModel().isHasMoreJobInfo()) {
            return;
        }

        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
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
                checkPositionError(errorBean);

                getView().dismissLoadMore();
            }
        });
    }

    /**
     * The cursor is advanced at once on the calling thread. The rows are built and set inside a
     * main-thread post, because adapter changes belong on the UI thread.
     */
    private void refreshListData(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        setNextRequestBean(successResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                List<BossMainResumeSimpleInfoViewModel> infoViewModels = new ArrayList<>();
                for (PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean bean : successResult.getResult()) {
                    BossMainResumeSimpleInfoViewModel viewModel = new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(bean);
                    infoViewModels.add(viewModel);
                }
                // setList replaces every row, and the placeholder is attached afterwards, so the
                // adapter shows it only while the new list is empty.
                listAdapter.setList(infoViewModels);
                setEmptyView();
            }
        });
    }

    /**
     * Same as refreshListData, except that the rows are appended with addData and the placeholder
     * is left alone.
     */
    private void loadMoreListData(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        setNextRequestBean(successResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                List<BossMainResumeSimpleInfoViewModel> infoViewModels = new ArrayList<>();
                for (PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean bean : successResult.getResult()) {
                    BossMainResumeSimpleInfoViewModel viewModel = new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(bean);
                    infoViewModels.add(viewModel);
                }
                listAdapter.addData(infoViewModels);
            }
        });
    }

    /**
     * Shared paging state: post id, page size and cursor. Both request paths send this same
     * object.
     */
    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean requestBean = null;

    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean getRequestBean() {
        return requestBean;
    }

    /**
     * Builds the bean only on the first call; later calls leave it unchanged, even with a
     * different post id. A bundle with no post id yields an empty id. Example: the first call
     * gives page size 10, an empty cursor and list type -1.
     */
    public void initRequestData(@NonNull Bundle bundle) {
        String postId = bundle.getString(StringUtil.getStringFromRes(R.string.bundle_flag_post_id));
        if (postId == null) {
            postId = "";
        }
        if (requestBean == null) {
            requestBean = new PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean();
            requestBean.setCurrentId("");
            requestBean.setListType(-1);
            requestBean.setPostId(postId);
            requestBean.setSize(10);
        }
    }

    /**
     * An empty cursor means the first page; the has-more flag is re-enabled so that load-more
     * works again after a refresh.
     */
    private void refreshRequestBean() {
        getRequestBean().setCurrentId("");
        getModel().setHasMoreJobInfo(true);
    }

    /**
     * Stores the response's next-start id, whatever its value, as the cursor for the next
     * load-more.
     */
    private void setNextRequestBean(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        String nextStartId = successResult.getNextStart();
        getRequestBean().setCurrentId(nextStartId);
    }

    /**
     * Reports false while no view is attached, whatever the model's flag says.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }

    /**
     * Codes 20001 and 40007 take the position path, which shows a toast and also asks the
     * posted-job list to refresh. Every other code only shows its message as a toast.
     */
    private void checkPositionError(UwaRecruitmentDataBean.ErrorBean errorBean) {
        switch (errorBean.getCode()) {
            case 20001:
            case 40007: {
                showPositionErrorTip(errorBean.getMessage());
            }
            break;
            default: {
                controlViewShowToast(errorBean.getMessage());
            }
        }
    }

    /**
     * Skipped when no view is attached. Otherwise the toast, which adds a fixed suffix to the
     * message, and the event post both run on the main thread.
     */
    private void showPositionErrorTip(CharSequence tip) {
        if (getView() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                controlViewShowToast(tip + ",重新刷新");
                // Posted on the default EventBus with delayRefresh set to false, so any subscriber
                // registered for this event type receives it.
                UwaEventBus.RefreshBossMainPostedJobListEvent event = new UwaEventBus.RefreshBossMainPostedJobListEvent();
                event.setDelayRefresh(false);
                EventBus.getDefault().post(event);
            }
        });
    }

}
