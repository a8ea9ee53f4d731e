/*
 * Lists closed job posts through the closed-recruitment presenter, which supplies the adapter and
 * layout manager. Refresh and load-more gestures go to the presenter, and load-more ends in a
 * no-more state when the presenter reports no further pages. refreshListContent refreshes at once
 * when it can and also sets a flag so that initData refreshes later.
 */
package com.syvibex.mproduct.View.recruitment.boss.center.CloseRecruitment;

import android.os.Bundle;
import android.view.View;

import com.syvibex.mproduct.Base.BaseList.Fragment.BaseListFragment3;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.recruitment.boss.center.ClosedRecruitmentPresenter;

public class ClosedRecruitmentFragment extends BaseListFragment3 {

    @InjectPresenter
    private ClosedRecruitmentPresenter presenter;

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
    protected void initData(Bundle savedInstanceState) {
        if (needRefresh && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRequestRefresh() {
        presenter.requestRefreshData();
    }

    @Override
    public void onRequestLoadMore() {
        if (presenter.hasMore()) {
            presenter.requestLoadMoreData();
        } else {
            dismissLoadMoreWithNoMore();
        }
    }

    public void refreshListContent() {
        // Skips autoRefresh while a refresh is already running or before the layout exists. The
        // flag set below lets initData cover the second case.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
        needRefresh = true;
    }

}
