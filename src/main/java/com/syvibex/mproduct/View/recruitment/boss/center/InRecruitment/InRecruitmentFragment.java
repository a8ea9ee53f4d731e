/*
 * Shows one paged list of recruiting job posts whose adapter, layout manager and data requests all
 * come from the injected presenter. Pull-to-refresh asks the presenter for fresh data, load-more
 * asks for the next page only while the presenter reports more, and refreshListContent lets other
 * code start a refresh from outside.
 */
package com.syvibex.mproduct.View.recruitment.boss.center.InRecruitment;

import android.os.Bundle;
import android.view.View;

import com.syvibex.mproduct.Base.BaseList.Fragment.BaseListFragment3;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.recruitment.boss.center.InRecruitmentPresenter;

/**
 * 已招人 <p>
 * <p>
 * 只包含列表的简单视图，直接使用BaseListFragment构建子类
 */
public class InRecruitmentFragment extends BaseListFragment3 {

    @InjectPresenter
    private InRecruitmentPresenter presenter;

    private boolean needRefresh = false;

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        contentRecycler.setAdapter(presenter.getListAdapter(getContext()));
        contentRecycler.setLayoutManager(presenter.getListManager(getContext()));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshListContent();
    }

    @Override
    public void onRequestRefresh() {
        presenter.requestRefreshData();
    }

    @Override
    public void onRequestLoadMore() {
        // When the presenter reports nothing left, the load-more footer closes in its no-more
        // state instead of sending another request.
        if (presenter.hasMore()) {
            presenter.requestLoadMoreData();
        } else {
            dismissLoadMoreWithNoMore();
        }
    }

    // ******************************************* Extend Methods *******************************************


    /**
     * 刷新招聘列表内容（未在刷新中时自动触发刷新）
     */
    public void refreshListContent() {
        // The null check covers calls made before initView has found the layout, and skipping
        // while already refreshing avoids restarting a refresh in progress.
        if (refreshLayout != null && !refreshLayout.isRefreshing())
            refreshLayout.autoRefresh();
        needRefresh = true;
    }
}
