/*
 * Shows the posted jobs of one user, whose id comes from the arguments bundle. initView connects
 * the presenter's adapter and layout manager to the recycler and turns on both pull-to-refresh and
 * load-more. initData hides the content when there is no id; otherwise it gives the id to the
 * presenter and starts a refresh. Refresh and load-more gestures are passed on to the presenter,
 * which ends them through the fragment's dismiss methods.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.display.InRecruitmentView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvibex.mproduct.Base.BaseList.Fragment.BaseListFragment3;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.R;

public class InRecruitmentDisplayFragment extends BaseListFragment3 {

    /**
     * The presenter is supplied through the InjectPresenter annotation and is used from initView
     * onward.
     */
    @InjectPresenter
    private InRecruitmentDisplayPresenter presenter;

    private boolean needRefresh = false;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        contentRecycler.setAdapter(presenter.getListAdapter(getContext()));
        contentRecycler.setLayoutManager(presenter.getListManager(getContext()));
    }

    @Override
    protected void initData(Bundle bundle) {
        if(bundle==null){
            contentView.setVisibility(View.GONE);
        }
        else {
            String userId = bundle.getString(getString(R.string.intent_name_ViewCompanyJobInfoUserId), "");
            if (TextUtils.isEmpty(userId)){
                contentView.setVisibility(View.GONE);
            }
            else {
                // The id has to be set before the refresh starts. Both request methods in the
                // presenter return early while no id or request bean exists.
                presenter.setBossUserId(userId);
                refreshListContent();
            }
        }
    }

    @Override
    public void onRequestRefresh() {
        presenter.requestRefreshData();
    }

    @Override
    public void onRequestLoadMore() {
        // When the model reports that no pages remain, the footer is closed in its no-more state
        // and no request is sent.
        if(presenter.hasMore()){
            presenter.requestLoadMoreData();
        }
        else {
            dismissLoadMoreWithNoMore();
        }
    }

    /**
     * 在数据发生变化时可以主动刷新界面
     */
    public void refreshListContent(){
        // refreshLayout can still be null here. autoRefresh is skipped while a refresh is already
        // running, so a second refresh does not start on top of it.
        if(refreshLayout!=null) {
            if (!refreshLayout.isRefreshing())
                refreshLayout.autoRefresh();
        }
        needRefresh = true;
    }
}
