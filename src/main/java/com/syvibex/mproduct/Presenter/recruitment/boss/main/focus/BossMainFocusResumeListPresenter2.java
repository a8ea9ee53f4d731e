/*
 * Backs the boss-side list of followed job seekers' resumes: it builds the list adapter and layout
 * manager, fetches pages through the model and turns each result into row view models. One shared
 * request bean carries the paging state; initRequestData must run first because it is the only
 * place the bean is created. Refresh resets its cursor to "" and loads the first page, and each
 * successful response moves the cursor to the server's nextStart. Adapter updates are posted to
 * the main looper. Tapping a row opens the personal resume screen.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.focus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean;
import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean;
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
import com.syvibex.mproduct.View.recruitment.boss.main.focus.BossMainFocusResumeListFragment;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The generic arguments tie this presenter to its fragment, the resume-list model, the quick
 * adapter and a vertical linear layout manager that the base class wires to the RecyclerView.
 */
public class BossMainFocusResumeListPresenter2
        extends AbstractBaseListPresenter<BossMainFocusResumeListFragment, BossMainResumeListModel, BossMainResumeFocusSimpleInfoListAdapter2, UwaLinearLayoutManager> {
    /**
     * Inflated once in initListAdapter and reused. It is detached when a refresh starts and
     * attached again only after a refreshed list has been set.
     */
    private View emptyView = null;
    /**
     * Holds the post id, list type, page size and the paging cursor, which is changed in place
     * between requests. It stays null until initRequestData is called.
     */
    private PostedJobSimpleResumeListRequestBean requestBean = null;

    @Override
    protected BossMainResumeFocusSimpleInfoListAdapter2 initListAdapter(Context context) {
        // The adapter starts empty. Rows arrive later through setList or addData on the main
        // thread.
        BossMainResumeFocusSimpleInfoListAdapter2 adapter2 =  new BossMainResumeFocusSimpleInfoListAdapter2(new ArrayList<BossMainResumeSimpleInfoViewModel>());
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (getView() == null) {
                    return;
                }
                // getItemOrNull yields null for a position outside the data, such as the -1 the
                // row click handler passes when a holder is no longer bound, so a stale tap does
                // nothing.
                BossMainResumeSimpleInfoViewModel viewModel = adapter2.getItemOrNull(position);
                if (viewModel == null) {
                    return;
                }
                Intent intent = new Intent(getView().getContext(), EmployeePersonalActivity.class);
                EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel dataModel = new EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel();
                // The post id comes from the shared request bean, so a click before
                // initRequestData would have no bean to read.
                dataModel.setPostId(getRequestBean().getPostId());
                dataModel.setResumeId(viewModel.getSimpleInfoBean().getResumeId());
                dataModel.setJobSeekerId(viewModel.getSimpleInfoBean().getUserId());
                // The extra key is read from a string resource, so the receiving activity must
                // look it up with that same resource.
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info), dataModel);
                getView().startActivity(intent);
            }
        });

        // Inflated with no parent, so the adapter supplies layout params when it shows this view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view, null, false);
        TextView tipTv = emptyView.findViewById(R.id.empty_text_tip);
        // Sets the empty-state tip text.
        tipTv.setText("您还没有关注任何人");

        return adapter2;
    }

    private void setEmptyView() {
        if (this.listAdapter == null || emptyView == null) {
            return;
        }
        this.listAdapter.setEmptyView(emptyView);
    }

    private void removeEmptyView() {
        if (this.listAdapter == null) {
            return;
        }
        this.listAdapter.removeEmptyView();
    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context) {
        return new UwaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void requestRefreshData() {
        if (getView() == null) {
            return;
        }
        // Removing the empty view first keeps the old empty state from showing while the new page
        // is being fetched.
        removeEmptyView();
        // Resetting must happen before the request, because the bean is sent as-is. The request
        // then asks for the first page, and load-more is enabled again.
        refreshRequestBean();
        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListResultBean resultData) {
                if (getView() == null) {
                    return;
                }
                // An empty first page ends the refresh in its no-more state, and a non-empty one
                // ends it normally. The list is replaced either way.
                if (resultData.getResult().isEmpty()) {
                    getView().dismissRefreshWitNoMore();
                } else {
                    getView().dismissRefresh();
                }
                refreshListData(resultData);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (getView() == null) {
                    return;
                }
                // Error codes are checked before the refresh indicator is dismissed. Some codes
                // also post a page-refresh event.
                checkPositionError(error);
                getView().dismissRefresh();
            }
        });
    }

    @Override
    public void requestLoadMoreData() {
        if (getView() == null) {
            return;
        }
        // Load-more stops as soon as the model's flag is false. In this presenter only
        // refreshRequestBean sets it back to true.
        if (!getModel().isHasMoreJobInfo()) {
            return;
        }
        // The same bean is reused, so this request carries the cursor stored by the previous
        // successful response.
        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListResultBean>() {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListResultBean resultData) {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadMore();
                loadMoreListData(resultData);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (getView() == null) {
                    return;
                }
                checkPositionError(error);
                getView().dismissLoadMore();
            }
        });
    }

    /**
     * The cursor is advanced right away, on the callback's thread, before the UI work is posted. A
     * load-more that starts before the post runs therefore already asks for the next page.
     */
    private void refreshListData(final PostedJobSimpleResumeListResultBean successResult) {
        setNextRequestBean(successResult);
        // Adapter changes must run on the main thread. The view is checked again inside because
        // the fragment may be gone by the time the post runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                //解析Bean
                List<BossMainResumeSimpleInfoViewModel> resultList = new ArrayList<>();

                for (PostedJobSimpleResumeListResultBean.SimpleInfoBean simpleInfoBean : successResult.getResult()) {
                    BossMainResumeSimpleInfoViewModel viewModel = new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(simpleInfoBean);
                    resultList.add(viewModel);
                }
                // setList replaces every row. Re-attaching the empty view after it means a
                // zero-item result shows the tip.
                listAdapter.setList(resultList);
                setEmptyView();
            }
        });
    }

    private void loadMoreListData(final PostedJobSimpleResumeListResultBean successResult) {
        setNextRequestBean(successResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                //解析Bean
                List<BossMainResumeSimpleInfoViewModel> resultList = new ArrayList<>();

                for (PostedJobSimpleResumeListResultBean.SimpleInfoBean simpleInfoBean : successResult.getResult()) {
                    BossMainResumeSimpleInfoViewModel viewModel = new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(simpleInfoBean);
                    resultList.add(viewModel);
                }
                // addData appends after the existing rows and does not touch the empty view.
                listAdapter.addData(resultList);
            }
        });
    }


    private PostedJobSimpleResumeListRequestBean getRequestBean() {
        return requestBean;
    }

    public void initRequestData(Bundle bundle) {
        // A missing post id falls back to "".
        String postId = bundle.getString(StringUtil.getStringFromRes(R.string.bundle_flag_post_id), "");

        // Only the first call builds the bean. Later calls keep the existing bean, including its
        // post id and cursor.
        if (requestBean == null) {
            //初始化请求参数
            requestBean = new PostedJobSimpleResumeListRequestBean();
            requestBean.setCurrentId("");
            requestBean.setListType(3);
            requestBean.setPostId(postId);
            // List type 3 and size 10 are fixed here. Only the cursor changes afterwards.
            requestBean.setSize(10);
        }
    }

    private void refreshRequestBean() {
        getRequestBean().setCurrentId("");
        getModel().setHasMoreJobInfo(true);
    }

    private void setNextRequestBean(PostedJobSimpleResumeListResultBean requestResultBean) {
        // The server's nextStart becomes the currentId for the next request. For example, a
        // response with nextStart "abc" makes the next load-more send currentId "abc".
        String currentId = requestResultBean.getNextStart();
        getRequestBean().setCurrentId(currentId);
    }

    /**
     * Reports false whenever the view is detached, even if the model still has pages.
     */
    public boolean hasMore() {
        if (getView() != null) {
            return getModel().isHasMoreJobInfo();
        }
        return false;
    }


    private void checkPositionError(UwaRecruitmentDataBean.ErrorBean error) {
        // Codes 40007 and 20001 show the message with a refresh hint and trigger a page refresh.
        // Every other code only shows the message as a toast.
        switch (error.getCode()) {
            case 40007:
            case 20001:
                showPositionErrorTip(error.getMessage());
                break;
            default:controlViewShowToast(error.getMessage() );
        }
    }

    private void showPositionErrorTip(final CharSequence tip) {
        if (getView() == null) {
            return;
        }
        // The toast and the event post both run on the main thread. The event asks for an
        // immediate refresh because delayRefresh is false.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                controlViewShowToast(tip + "," + "重新刷新");
                //发送刷新页面通知
                UwaEventBus.RefreshBossMainPostedJobListEvent event = new UwaEventBus.RefreshBossMainPostedJobListEvent();
                event.setDelayRefresh(false);
                EventBus.getDefault().post(event);
            }
        });
    }
}
