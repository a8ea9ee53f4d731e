/*
 * Loads a paged list of résumés submitted for one posted job and opens an applicant's personal
 * page when a row is tapped. initRequestData must run first, because every request and every click
 * reads the request bean it creates. A refresh clears the cursor and turns paging back on, while a
 * load-more sends the cursor saved from the previous success. Each success saves the next cursor
 * at once, then posts the adapter update to the main thread. A failed refresh puts back the cursor
 * and paging flag it replaced.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.deliver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean;
import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.Base.BaseList.Presenter.AbstractBaseListPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.recruitment.boss.main.BossMainResumeListModel;
import com.syvibex.mproduct.Presenter.recruitment.employee.personal.EmployeePersonalInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.layout.UwaLinearLayoutManager;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainResumeSimpleInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.main.deliver.BossMainDeliverResumeListFragment;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;

import java.util.ArrayList;
import java.util.List;

public class BossMainDeliverResumeListPresenter
        extends AbstractBaseListPresenter<BossMainDeliverResumeListFragment, BossMainResumeListModel, BossMainResumeDeliverSimpleInfoListAdapter, UwaLinearLayoutManager>
{
    /**
     * Holds the post id, page size and paging cursor that refresh, load-more and row clicks all
     * share. It stays null until initRequestData runs.
     */
    private PostedJobSimpleResumeListRequestBean requestBean=null;

    /**
     * Cursor set by the last successful page, kept so a failed refresh can put it back.
     */
    private String lastCurrentId="";

    @Override
    protected BossMainResumeDeliverSimpleInfoListAdapter initListAdapter(Context context)
    {
        BossMainResumeDeliverSimpleInfoListAdapter adapter =new BossMainResumeDeliverSimpleInfoListAdapter(context);
        adapter.setItemViewListener(new AbstractBaseRecyclerListAdapter.ItemViewListener<BossMainResumeSimpleInfoViewModel>()
        {
            @Override
            public void onClick(BossMainResumeSimpleInfoViewModel model)
            {
                // The click can arrive after the fragment has detached, and without a view there
                // is no context to start the activity from.
                if(getView()==null)
                {
                    return;
                }

                Intent intent =new Intent(getView().getContext(),EmployeePersonalActivity.class);
                EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel dataModel=new EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel();
                // The post id comes from the presenter's request bean and the résumé id from the
                // tapped row. Both travel as one extra under a key read from string resources.
                dataModel.setPostId(getRequestBean().getPostId());
                dataModel.setResumeId(model.getSimpleInfoBean().getResumeId());
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info),dataModel);
                getView().startActivity(intent);
            }
        });
        return adapter;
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

        // Both values are read before refreshRequestBean overwrites them, so modelFail can restore
        // them. For example, after two pages the cursor is page two's nextStart and paging is on.
        // Refresh sets "" and true, and if it fails both are put back, so the next load-more still
        // asks for page three.
        final String previousCurrentId =lastCurrentId;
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

                // An empty first page ends the refresh with the no-more state. The list is still
                // replaced below, so old rows are cleared.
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

                // On failure the earlier cursor is put back and the list left untouched, so
                // load-more continues after the pages already shown.
                getRequestBean().setCurrentId(previousCurrentId);
                getModel().setHasMoreJobInfo(previousHasMore);
                controlViewShowToast(bean.getMessage());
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

        // When the model reports no further pages, no request is sent and dismissLoadMore is not
        // called from here.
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

                    // A failed load-more leaves the cursor as it was, so the next load-more asks
                    // for the same page again.
                    controlViewShowToast(bean.getMessage());
                    getView().dismissLoadMore();
                }
            });
        }
    }

    private void refreshListData(final PostedJobSimpleResumeListResultBean successResult)
    {
        // The cursor is saved on the callback's thread before the post, so the next request uses
        // it even if the list update has not run yet.
        setNextRequestBean(successResult);

        // Adapter changes are posted to the main looper whatever thread delivered the model
        // callback. The view is checked again inside the runnable because it can detach in
        // between.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if(getView()==null)
                {
                    return;
                }

                List<BossMainResumeSimpleInfoViewModel> viewModels =new ArrayList<>();
                for(PostedJobSimpleResumeListResultBean.SimpleInfoBean simpleInfoBean : successResult.getResult())
                {
                    BossMainResumeSimpleInfoViewModel viewModel =new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(simpleInfoBean);
                    viewModels.add(viewModel);
                }
                // Replaces every row, unlike loadMoreListData, which appends with
                // addViewDataListItems.
                listAdapter.replaceViewDataListItems(viewModels);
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

                List<BossMainResumeSimpleInfoViewModel> viewModels =new ArrayList<>();
                for(PostedJobSimpleResumeListResultBean.SimpleInfoBean simpleInfoBean : successResult.getResult())
                {
                    BossMainResumeSimpleInfoViewModel viewModel =new BossMainResumeSimpleInfoViewModel();
                    viewModel.setSimpleInfoBean(simpleInfoBean);
                    viewModels.add(viewModel);
                }
                listAdapter.addViewDataListItems(viewModels);
            }
        });
    }

    private PostedJobSimpleResumeListRequestBean getRequestBean()
    {
        return requestBean;
    }

    public void initRequestData(Bundle bundle)
    {
        // A missing post id becomes an empty string, so the bean never holds null.
        String postId =bundle.getString(StringUtil.getStringFromRes(R.string.bundle_flag_post_id));
        if(postId ==null)
        {
            postId ="";
        }

        // Only the first call builds the bean. Later calls keep the earlier post id and cursor
        // even if the bundle carries a different post id. Pages are requested 10 at a time.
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
        // An empty cursor asks for the first page. The flag is forced true so load-more works
        // again after a refresh, even if earlier paging had reached the end.
        getRequestBean().setCurrentId("");
        getModel().setHasMoreJobInfo(true);
    }

    private void setNextRequestBean(PostedJobSimpleResumeListResultBean successResult)
    {
        // The response's nextStart becomes the cursor for the next load-more. It is also copied to
        // lastCurrentId for restoring after a failed refresh.
        String nextStart = successResult.getNextStart();
        getRequestBean().setCurrentId(nextStart);
        lastCurrentId =nextStart;
    }

    public boolean hasMore()
    {
        // Reports false whenever the view is detached, whatever the model's flag says.
        if(getView()!=null)
        {
            return getModel().isHasMoreJobInfo();
        }
        else
        {
            return false;
        }
    }

}
