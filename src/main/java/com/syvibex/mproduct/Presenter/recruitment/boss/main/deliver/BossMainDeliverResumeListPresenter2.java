/*
 * Shows the same paged list of résumés for one posted job, using a BaseQuickAdapter that carries
 * an empty-state view. The empty view is inflated once in initListAdapter. It is removed when each
 * refresh starts and attached again only after a successful refresh has set its rows. Every
 * request failure goes through checkPositionError. Codes 20001 and 40007 show a toast and post a
 * refresh event for the posted-job list on the default EventBus, and any other code only shows the
 * toast. initRequestData must run before any request or click, since both read the request bean it
 * builds.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.deliver;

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
import com.syvibex.mproduct.View.recruitment.boss.main.deliver.BossMainDeliverResumeListFragment;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BossMainDeliverResumeListPresenter2
        extends AbstractBaseListPresenter<BossMainDeliverResumeListFragment, BossMainResumeListModel, BossMainResumeDeliverSimpleInfoListAdapter2, UwaLinearLayoutManager>
{
    /**
     * Holds the post id, page size and paging cursor that requests and row clicks share. It stays
     * null until initRequestData runs.
     */
    private PostedJobSimpleResumeListRequestBean requestBean=null;
    /**
     * Built in initListAdapter and null before that, which setEmptyView checks for.
     */
    private View emptyView = null;

    @Override
    protected BossMainResumeDeliverSimpleInfoListAdapter2 initListAdapter(Context context)
    {
        // The adapter starts with an empty list. Rows arrive only through setList on refresh and
        // addData on load-more.
        final BossMainResumeDeliverSimpleInfoListAdapter2 adapter =new BossMainResumeDeliverSimpleInfoListAdapter2(R.layout.item_view_boss_main_simple_resume_info,new ArrayList<>());
        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position)
            {
                if(getView()==null)
                {
                    return;
                }

                // getItemOrNull returns null for a position outside the current data, for example
                // a tap handled after a refresh left fewer rows. Such taps are ignored.
                BossMainResumeSimpleInfoViewModel item = adapter.getItemOrNull(position);
                if(item==null)
                {
                    return;
                }

                Intent intent =new Intent(getView().getContext(),EmployeePersonalActivity.class);
                EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel dataModel=new EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel();
                dataModel.setPostId(getRequestBean().getPostId());
                dataModel.setResumeId(item.getSimpleInfoBean().getResumeId());
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info),dataModel);
                getView().startActivity(intent);


            }
        });

        // Inflated with no parent, because the adapter attaches it later. Its text is set once to
        // a fixed tip.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view, null, false);
        TextView emptyListTipText = (TextView)emptyView.findViewById(R.id.empty_text_tip);
        emptyListTipText.setText("还没有人申请该职位");

        return adapter;
    }

    private void setEmptyView()
    {
        // BaseQuickAdapter displays this view while its data list is empty. It is attached only
        // from refreshListData, after the new rows are set.
        if(listAdapter !=null&&emptyView!=null)
        {
            listAdapter.setEmptyView(emptyView);
        }
    }

    private void removeEmptyView()
    {
        if(listAdapter !=null)
        {
            listAdapter.removeEmptyView();
        }

    }

    @Override
    protected UwaLinearLayoutManager initListManager(Context context)
    {
        // 1 = vertical orientation
        return new UwaLinearLayoutManager(context,1,false);
    }

    @Override
    public void requestRefreshData()
    {
        if(getView()==null)
        {
            return;
        }

        // The empty state is hidden while a refresh is pending. setEmptyView runs only on success,
        // so after a failed refresh the empty view stays removed.
        removeEmptyView();
        // The cursor is read from the bean itself before refreshRequestBean clears it. For
        // example, after two pages it holds page two's nextStart, and if the refresh fails that
        // value is restored, so load-more asks for page three.
        final String previousCurrentId =getRequestBean().getCurrentId();
        final boolean previousHasMore =getModel().isHasMoreJobInfo();
        refreshRequestBean();
        getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListResultBean>()
        {
            @Override
            public void modelSuccess(PostedJobSimpleResumeListResultBean bean)
            {
                if(getView()==null)
                {
                    return;
                }

                if(bean.getResult().isEmpty())
                {
                    getView().dismissRefreshWitNoMore();
                }
                else
                {
                    getView().dismissRefresh();
                }

                refreshListData(bean);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean bean)
            {
                if(getView()==null)
                {
                    return;
                }

                // The earlier cursor is put back, so load-more continues after the pages already
                // shown. Error codes 20001 and 40007 also trigger a refresh of the posted-job list;
                // any other code only shows a toast.
                getRequestBean().setCurrentId(previousCurrentId);
                getModel().setHasMoreJobInfo(previousHasMore);
                checkPositionError(bean);
                getView().dismissRefresh();
            }
        });
    }

    @Override
    public void requestLoadMoreData()
    {
        if(getView()==null)
        {
            return;
        }

        // With paging off, no request is sent and dismissLoadMore is not called from here.
        if(getModel().isHasMoreJobInfo())
        {
            getModel().requestPostedJobSimpleResumeList(getRequestBean(), new BaseRecruitmentModel.BaseModelCallback<PostedJobSimpleResumeListResultBean>()
            {
                @Override
                public void modelSuccess(PostedJobSimpleResumeListResultBean bean)
                {
                    if(getView()==null)
                    {
                        return;
                    }
                    getView().dismissLoadMore();

                    loadMoreListData(bean);
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean bean)
                {
                    if(getView()==null)
                    {
                        return;
                    }

                    // The cursor is not touched on a failed load-more, so a retry asks for the
                    // same page.
                    checkPositionError(bean);
                    getView().dismissLoadMore();
                }
            });
        }
    }

    private void refreshListData(final PostedJobSimpleResumeListResultBean successResult)
    {
        // The cursor is saved before the post, so a load-more started before the runnable runs
        // already uses it.
        setNextRequestBean(successResult);

        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if(getView()==null)
                {
                    return;
                }

                List<BossMainResumeSimpleInfoViewModel> data =new ArrayList<>();
                for(PostedJobSimpleResumeListResultBean.SimpleInfoBean simpleInfoBean : successResult.getResult())
                {
                    BossMainResumeSimpleInfoViewModel viewModel =new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(simpleInfoBean);
                    data.add(viewModel);
                }
                // setList replaces all rows. Attaching the empty view afterwards makes an empty
                // first page show the tip.
                listAdapter.setList(data);
                setEmptyView();
            }
        });
    }

    private void loadMoreListData(final PostedJobSimpleResumeListResultBean successResult)
    {
        setNextRequestBean(successResult);

        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if(getView()==null)
                {
                    return;
                }

                List<BossMainResumeSimpleInfoViewModel> data =new ArrayList<>();
                for(PostedJobSimpleResumeListResultBean.SimpleInfoBean simpleInfoBean : successResult.getResult())
                {
                    BossMainResumeSimpleInfoViewModel viewModel =new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(simpleInfoBean);
                    data.add(viewModel);
                }
                // addData appends the page below the rows already shown and leaves the empty view
                // alone.
                listAdapter.addData(data);
            }
        });
    }

    private PostedJobSimpleResumeListRequestBean getRequestBean()
    {
        return requestBean;
    }

    public void initRequestData(Bundle bundle)
    {
        // A missing post id becomes an empty string rather than null.
        String postId =bundle.getString(StringUtil.getStringFromRes(R.string.bundle_flag_post_id));
        if(postId ==null)
        {
            postId ="";
        }

        // Only the first call builds the bean with 10 rows per page. Later calls keep the first
        // post id and the current cursor.
        if(requestBean ==null)
        {
            requestBean = new PostedJobSimpleResumeListRequestBean();
            requestBean.setCurrentId("");
            requestBean.setListType(1);
            requestBean.setPostId(postId);
            requestBean.setSize(10);
        }
    }

    private void refreshRequestBean()
    {
        // An empty cursor asks for the first page, and paging is switched back on for the new
        // sequence.
        getRequestBean().setCurrentId("");
        getModel().setHasMoreJobInfo(true);
    }

    private void setNextRequestBean(PostedJobSimpleResumeListResultBean successResult)
    {
        // Only the cursor moves here. The model's paging flag is not changed by this method.
        String nextStart = successResult.getNextStart();
        getRequestBean().setCurrentId(nextStart);
    }

    public boolean hasMore()
    {
        if(getView()!=null)
        {
            return getModel().isHasMoreJobInfo();
        }
        else
        {
            return false;
        }
    }

    private void checkPositionError(final UwaRecruitmentDataBean.ErrorBean error)
    {
        // For example, code 40007 goes to showPositionErrorTip with the server message, while any
        // other code such as 500 only shows that message as a toast.
        int code = error.getCode();
        switch (code)
        {
            case 20001:
                showPositionErrorTip(error.getMessage());
                break;

            case 40007:
                showPositionErrorTip(error.getMessage());
                break;

            default:
                controlViewShowToast(error.getMessage());
                break;
        }

    }

    private void showPositionErrorTip(final CharSequence tip)
    {
        // The view is checked before posting, but the runnable does not check again. Its toast and
        // event post run even if the view detaches in between.
        if(getView()==null)
        {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                // The server message gets a fixed suffix. A null tip becomes the text "null"
                // through String.valueOf.
                controlViewShowToast(String.valueOf(tip)+",重新刷新");

                UwaEventBus.RefreshBossMainPostedJobListEvent refreshEvent =new UwaEventBus.RefreshBossMainPostedJobListEvent();
                // The refresh event asks for an immediate refresh. It goes to whatever subscribers
                // are registered on the default EventBus.
                refreshEvent.setDelayRefresh(false);
                EventBus.getDefault().post(refreshEvent);                                        }
        });
    }

}
