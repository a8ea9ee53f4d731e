/*
 * Displays a paged list with pull-to-refresh and load-more, and delegates the adapter, the layout
 * manager and every data request to the injected presenter. A refresh gesture reloads through the
 * presenter. A load-more request is only forwarded while the presenter says more data is
 * available.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.invite;

import android.os.Bundle;
import android.view.View;

import com.syvibex.mproduct.Base.BaseList.Fragment.BaseListFragment3;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.recruitment.employee.main.invite.EmployeeInviteJobListPresenter;

public class EmployeeInviteJobListFragment extends BaseListFragment3 {

    @InjectPresenter
    private EmployeeInviteJobListPresenter presenter;

    /**
     * Only refreshListContent sets this, and nothing here resets it, so once true every later
     * initData starts a refresh.
     */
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
    protected void initData(Bundle bundle) {
        // Null-safe in case initData runs before the inherited refresh layout is assigned.
        if (needRefresh && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void refreshListContent() {
        // Does not start a second refresh while one is running; the flag is set regardless so
        // initData refreshes later.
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
        if (presenter.hasMore()) {
            presenter.requestLoadMoreData();
        } else {
            // Ends load-more in its no-more state instead of requesting another page.
            dismissLoadMoreWithNoMore();
        }
    }
}
