/*
 * Drives a paged list of resume summaries for one posted job on top of AbstractBaseListPresenter.
 * initRequestData must run first to create the shared request bean from the bundle's post id. A
 * refresh resets that bean's cursor, fetches a page and replaces the adapter data. A load-more
 * reuses the same bean with the cursor that the previous response stored. Both success paths
 * update the cursor at once, then post to the main looper to turn each result into a view model
 * and push it into the adapter. A failure with either of two specific codes shows a toast and
 * posts a refresh event; any other failure only shows a toast, and tapping a row opens
 * EmployeePersonalActivity.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.watched;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.syvibex.mproduct.View.recruitment.boss.main.watched.BossWatchedResumeListFragment;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The type arguments bind the fragment view, the model, this adapter and a vertical layout
 * manager; listAdapter, getView and getModel come from the base class.
 */
public class BossWatchedResumeListPresenter extends AbstractBaseListPresenter<BossWatchedResumeListFragment, BossMainResumeListModel, BossWatchedResumeListAdapter, UwaLinearLayoutManager> {

    //空白View
    private View emptyView = null;

    //查看简历
    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean requestBean = null;

    /**
     * Builds the adapter, wires its row click and inflates the empty view, but does not attach the
     * empty view; setEmptyView does that after the first refresh lands.
     */
    @Override
    protected BossWatchedResumeListAdapter initListAdapter(Context context) {

        BossWatchedResumeListAdapter resumeAdapter = new BossWatchedResumeListAdapter(new ArrayList<>());
        resumeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (getView() == null) {
                    //界面失效
                    return;
                }
                // getItemOrNull returns null for a position outside the current data, for example
                // a click that arrives just after the list was replaced.
                BossMainResumeSimpleInfoViewModel position_info = resumeAdapter.getItemOrNull(position);
                if (position_info == null) {
                    //没有有效的item，直接返回
                    return;
                }

                //设置启动个人界面的意图
                Intent intent = new Intent(getView().getContext(), EmployeePersonalActivity.class);
                //构建界面的请求参数
                EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel personRequestInfo = new EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel();
                // The post id is read from the shared request bean, so initRequestData must
                // already have created it.
                personRequestInfo.setPostId(getRequestBean().getPostId());
                personRequestInfo.setResumeId(position_info.getSimpleInfoBean().getResumeId());
                personRequestInfo.setJobSeekerId(position_info.getSimpleInfoBean().getUserId());
                //存入意图
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info), personRequestInfo);
                //启动Activity
                getView().startActivity(intent);
            }
        });

        //空布局
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view, null, false);
        TextView emptyText = emptyView.findViewById(R.id.empty_text_tip);
        // Only the text of the inflated empty layout is customised here; the layout itself is
        // shared.
        emptyText.setText("目前还没有人看过您");
        return resumeAdapter;
    }

    /**
     * Does nothing until initListAdapter has created both the adapter and the empty view.
     */
    private void setEmptyView() {
        if (listAdapter != null && emptyView != null) {
            listAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Called before each refresh so the empty view does not show while a new request is in flight.
     */
    private void removeEmptyView() {
        if (listAdapter != null) {
            listAdapter.removeEmptyView();
        }
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        //垂直布局
        return new UwaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    //该界面的请求有一个岗位的概要信息的请求参数
    @Override
    public void requestRefreshData() {
        // Order matters: the empty view is detached and the cursor is reset before the request is
        // sent, so the first page is fetched.
        if (getView() == null) {
            //界面无效
            return;
        }
        //移除空布局
        removeEmptyView();
        //刷新岗位简要请求参数
        refreshRequestBean();
        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
                if (getView() == null) {
                    //界面失效
                    return;
                }
                // An empty page switches the view to its no-more-data refresh state; any results
                // restore the normal state. In both cases the list is still replaced, so an empty
                // page clears the old rows.
                if (successResult.getResult().isEmpty()) {
                    //没有数据了
                    getView().dismissRefreshWitNoMore();
                } else {
                    //恢复刷新
                    getView().dismissRefresh();
                }
                //处理数据
                refreshListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                // An error with either of the two special codes also posts a refresh event; after
                // it is handled, the refresh indicator is always stopped.
                if (getView() == null) {
                    //界面失效
                    return;
                }
                //检查post状态信息
                checkPositionError(errorResult);
                //恢复刷新
                getView().dismissRefresh();
            }
        });
    }

    @Override
    public void requestLoadMoreData() {
        // Skips the request when the model's more-data flag is false; refreshRequestBean sets that
        // flag back to true.
        if (getView() == null) {
            //界面失效
            return;
        }
        //检测是否还有更多数据
        //检查是否还有后面加载
        if (!getModel().isHasMoreJobInfo()) {
            //没有数据了
            return;
        }
        // Sends the same bean, whose currentId was set from the previous response's nextStart.
        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {

            @Override
            public void modelSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
                if (getView() == null) {
                    //界面失效
                    return;
                }
                //停止加载
                getView().dismissLoadMore();
                //加载更多数据
                loadMoreListData(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                if (getView() == null) {
                    //界面失效
                    return;
                }
                //检查post状态信息
                checkPositionError(errorResult);
                //停止加载
                getView().dismissLoadMore();
            }
        });
    }

    /**
     * The cursor is stored before the UI work is posted, so a load-more issued before the runnable
     * runs already asks for the next page.
     */
    private void refreshListData(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        //设置下次请求参数
        setNextRequestBean(successResult);
        ///处理转换样式
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    //界面失效
                    return;
                }
                //转换数据
                List<BossMainResumeSimpleInfoViewModel> infoList = new ArrayList<>();
                // Wraps each result item in its own view model, keeping the server's order.
                for (PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean item : successResult.getResult()) {
                    BossMainResumeSimpleInfoViewModel temp = new BossMainResumeSimpleInfoViewModel();
                    temp.setSimpleInfoBean(item);
                    infoList.add(temp);
                }
                //设置数据
                listAdapter.setList(infoList);
                // Attached after setList, so the adapter shows it only when the new list is empty.
                setEmptyView();
            }
        });
    }

    /**
     * Same conversion as a refresh, but the results are appended with addData instead of replacing
     * the list.
     */
    private void loadMoreListData(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successResult) {
        //设置下次请求参数
        setNextRequestBean(successResult);
        //处理转换样式
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    //界面失效
                    return;
                }
                //转换数据
                List<BossMainResumeSimpleInfoViewModel> infoList = new ArrayList<>();
                for (PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean item : successResult.getResult()) {
                    BossMainResumeSimpleInfoViewModel temp = new BossMainResumeSimpleInfoViewModel();
                    temp.setSimpleInfoBean(item);
                    infoList.add(temp);
                }
                //增加数据
                listAdapter.addData(infoList);
            }
        });
    }

    private PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean getRequestBean() {
        return requestBean;
    }

    /**
     * Only the first call builds the bean, so later calls with a different bundle keep the
     * original post id; a missing key gives an empty post id.
     */
    public void initRequestData(Bundle info) {
        //获取参数
        String postIdStr = StringUtil.getStringFromRes(R.string.bundle_flag_post_id);
        String postId = info.getString(postIdStr);
        if (postId == null) {
            postId = "";
        }

        if (requestBean == null) {
            requestBean = new PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean();
            requestBean.setCurrentId("");
            requestBean.setListType(10);
            requestBean.setPostId(postId);
            requestBean.setSize(10);
        }
    }

    //刷新岗位简要请求参数
    private void refreshRequestBean() {
        // An empty currentId requests the first page, and setting the flag to true allows
        // load-more again after an earlier end of data.
        getRequestBean().setCurrentId("");
        getModel().setHasMoreJobInfo(true);
    }

    /**
     * The response's nextStart becomes the cursor for the next load-more request.
     */
    private void setNextRequestBean(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean result) {
        //获取下次请求的起始位置
        String nextStartUrl = result.getNextStart();
        //设置参数
        getRequestBean().setCurrentId(nextStartUrl);
    }

    /**
     * 检查是否可以加载更多
     *
     * @return true:可以加载更多
     */
    public boolean hasMore() {
        // Reports false once the view is gone, so callers stop paging.
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        } else {
            return false;
        }
    }

    ///////////////////////////以下用于响应岗位查询出现错误////////////////////////
    //检查post状态信息
    private void checkPositionError(UwaRecruitmentDataBean.ErrorBean errorResult) {
        // Codes 20001 and 40007 both go to showPositionErrorTip; every other code only shows its
        // message as a toast.
        switch (errorResult.getCode()) {
            case 20001: {
                //岗位状态错误
                showPositionErrorTip(errorResult.getMessage());
            }
            break;

            case 40007: {
                //岗位状态错误
                showPositionErrorTip(errorResult.getMessage());
            }
            break;

            default: {
                //显示Toast
                controlViewShowToast(errorResult.getMessage());
            }
            break;
        }
    }

    //显示错误信息
    private void showPositionErrorTip(CharSequence tip) {
        if (getView() == null) {
            //界面失效
            return;
        }
        //转发到ui线程刷新界面,使用post
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //Toast提示
                controlViewShowToast(String.valueOf(tip) + ",重新刷新");
                //触发刷新事件
                UwaEventBus.RefreshBossMainPostedJobListEvent event = new UwaEventBus.RefreshBossMainPostedJobListEvent();
                // The event goes to the default EventBus; what happens next depends entirely on
                // its subscribers.
                event.setDelayRefresh(false);
                EventBus.getDefault().post(event);
            }
        });
    }
}
