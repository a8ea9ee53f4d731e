/*
 * Exposes SmartRefreshLayout controls as data binding attributes, so a layout can switch
 * pull-to-refresh and load-more on or off and end either action from bound booleans.
 */
package com.syvibex.mproduct.widgets.bind_adapter;

import androidx.databinding.BindingAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * RefreshLayout
 */
public class RefreshLayoutBindAdapter {
    /**
     * 设置是否允许下拉刷新
     */
    @BindingAdapter("setEnableRefresh")
    public static void setEnableRefresh(SmartRefreshLayout refreshLayout, boolean isEnableRefresh){
        refreshLayout.setEnableRefresh(isEnableRefresh);
    }
    /**
     * 设置是否允许上拉加载
     */
    @BindingAdapter("setEnableLoadMore")
    public static void setEnableLoadMore(SmartRefreshLayout refreshLayout, boolean isEnableLoadMore){
        refreshLayout.setEnableLoadMore(isEnableLoadMore);
    }
    //设置下拉刷新是否结束
    @BindingAdapter("setRefreshFinish")
    public static void setRefreshFinish(SmartRefreshLayout refreshLayout,boolean finishRefresh){
        // True ends the refresh as a success, while false calls finishRefresh(false), which ends
        // it marked as failed rather than leaving it running.
        if (finishRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh(false);

        }
    }

    //设置加载更多是否结束

    @BindingAdapter("setLoadMoreFinish")
    public static void setLoadMoreFinish(SmartRefreshLayout refreshLayout,boolean finishLoadMore){
        // False does not mean still loading: it ends the load and marks that no more data remains,
        // whereas true only ends the current load.
        if (finishLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();

        }
    }
}
