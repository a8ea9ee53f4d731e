/*
 * Shows a paged, pull-to-refresh list whose adapter, layout manager and loading are all provided
 * by the injected presenter, and forwards refresh and load-more gestures to it. refreshListContent
 * starts a reload now and marks one for initData.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.recommend;

import android.os.Bundle;
import android.view.View;

import com.syvibex.mproduct.Base.BaseList.Fragment.BaseListFragment3;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.recruitment.boss.main.recommend.BossMainRecommendResumeListPresenter2;

public class BossMainRecommendResumeListFragment extends BaseListFragment3 {

    @InjectPresenter
    private BossMainRecommendResumeListPresenter2 presenter;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        contentRecycler.setAdapter(presenter.getListAdapter(getContext()));
        contentRecycler.setLayoutManager(presenter.getListManager(getContext()));
    }

    @Override
    protected void initData(Bundle savedInstance) {
        presenter.initRequestData(savedInstance);

        //看情况是否需要重新拉取数据
        if (needRefresh && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Set only in refreshListContent and never cleared here, so once a reload is asked for, each
     * later initData call also auto-refreshes.
     */
    private boolean needRefresh = false;

    public void refreshListContent() {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
        needRefresh = true;
    }

    @Override
    public void onRequestRefresh() {
        presenter.requestRefreshData();
    }

    @Override
    public void onRequestLoadMore() {
        // If the presenter has no further pages, the footer is closed in its no-more-data state
        // rather than sending a request.
        if (presenter.hasMore()) {
            presenter.requestLoadMoreData();
        } else {
            dismissLoadMoreWithNoMore();
        }
    }
}
