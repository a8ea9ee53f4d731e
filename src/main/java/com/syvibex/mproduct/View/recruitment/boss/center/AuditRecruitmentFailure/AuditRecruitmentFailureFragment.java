/*
 * Shows a pull-to-refresh, paged list whose adapter and layout manager both come from the injected
 * presenter. Refresh and load-more gestures go to the presenter, and load-more stops early when
 * the presenter reports no further pages. Callers use refreshListContent, which refreshes at once
 * when it can and also sets a flag that initData acts on, so the request still takes effect if the
 * list view is not ready yet.
 */
package com.syvibex.mproduct.View.recruitment.boss.center.AuditRecruitmentFailure;

import android.os.Bundle;
import android.view.View;

import com.syvibex.mproduct.Base.BaseList.Fragment.BaseListFragment3;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.recruitment.boss.center.AuditRecruitmentFailurePresenter;

public class AuditRecruitmentFailureFragment extends BaseListFragment3 {

    @InjectPresenter
    private AuditRecruitmentFailurePresenter presenter;

    /**
     * Set by refreshListContent. Only this class can touch it and nothing resets it, so once it is
     * true every later initData call refreshes.
     */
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
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
        needRefresh = true;
    }

}
