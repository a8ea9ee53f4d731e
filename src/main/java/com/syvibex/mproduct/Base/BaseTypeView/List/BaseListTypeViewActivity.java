/*
 * Hosts a screen whose child content is a pull-to-refresh list: a SmartRefreshLayout wrapping a
 * RecyclerView, plus top and bottom extension containers. init looks these views up and turns
 * refresh and load-more on or off through the needRefresh and needLoadMore hooks, which subclasses
 * override. The start, finish and no-more-data helpers post their work to the UI thread before
 * touching the refresh layout, so they can be called from background callbacks. Each helper does
 * nothing while refreshLayout is still null, that is, before init has run.
 */
package com.syvibex.mproduct.Base.BaseTypeView.List;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvibex.mproduct.Base.BaseTypeView.Single.AbstractBaseSingleChildrenActivity2;
import com.syvibex.mproduct.R;

/**
 * RecyclerView 为主体的单页面基础渲染
 */

public class BaseListTypeViewActivity extends AbstractBaseSingleChildrenActivity2 {

    /**
     * Assigned in init. Every refresh helper below checks it for null before posting, so calls
     * made earlier are dropped.
     */
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView contentList;

    //顶部扩展布局
    protected LinearLayout topExtLayout;
    //底部扩展布局
    protected LinearLayout bottomExtLayout;

    //内容为空时的提示view
    protected View contentEmptyView;

    @Override
    protected View initChildrenView(Intent intent) {
        // The layout is inflated with a null parent and attachToRoot false. The returned view is
        // therefore unattached, and this call does not apply root layout parameters that depend on
        // a parent.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_base_list_type_view,null,false);
        return view;
    }

    /**
     * 页面实际view初始化
     */
    @Override
    protected void init() {
        refreshLayout = findViewById(R.id.base_list_refresh_layout);
        // The hooks are read only once, here. Returning a different value from them later has no
        // effect unless setEnableRefresh or setEnableLoadMore is called again.
        refreshLayout.setEnableRefresh(needRefresh());
        refreshLayout.setEnableLoadMore(needLoadMore());

        contentList = (RecyclerView) findViewById(R.id.base_view_list_type);

        // 顶部扩展布局 按照需求内容加载
        topExtLayout = findViewById(R.id.base_list_top_ext_layout);
        bottomExtLayout = findViewById(R.id.base_list_bottom_ext_layout);
    }

    /**
     * 启动刷新
     */
    protected void startRefresh(){
        if (refreshLayout != null){
            // The null check runs on the caller's thread. The refresh call itself is posted to the
            // UI thread, so a background caller can start the refresh animation.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    /**
     * 关闭刷新
     */
    protected void dismissRefresh(){
        if (refreshLayout != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    /**
     * 关闭加载更多
     */
    protected void dismissLoadMore(){
        if (refreshLayout != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }

    /**
     * 关闭刷新并且显示无更多提示
     */
    protected void dismissRefreshWitNoMore(){
        if (refreshLayout != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            });
        }
    }

    /**
     * 关闭加载更多 并且显示无更多提示
     */
    protected void dismissLoadMoreWithNoMore(){
        if (refreshLayout != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            });
        }
    }

    /**
     * 重设无更多状态 之后可以继续执行加载更多
     */
    protected void resetNoMoreData(){
        if (refreshLayout != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.resetNoMoreData();
                }
            });
        }
    }

    /**
     * 关闭刷新 并且根据是否还有更多数据决定是否显示提示 主要避免刷新到没有数据后
     * 造成无法进行下拉刷新操作
     *
     * @param hasMore true 为还有更多 false 为没有更多
     */
    protected void dismissRefresh(boolean hasMore){
        if (refreshLayout != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When hasMore is false, the refresh closes and the layout enters its
                    // no-more-data state, which load-more keeps until resetNoMoreData clears it.
                    if (hasMore){
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishRefreshWithNoMoreData();
                    }
                }
            });
        }
    }

    /**
     * 关闭加载更多 并且根据是否还有更多数据决定是否显示无更多提示
     * 主要避免刷新到没有数据后造成无法进行上拉追加操作
     *
     * @param hasMore true 为还有更多 false 为没有更多
     */
    protected void dismissLoadMore(boolean hasMore){
        if (refreshLayout != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When hasMore is false, the footer switches to the no-more-data state, and
                    // further pulls do not load more until resetNoMoreData is called.
                    if (hasMore){
                        refreshLayout.finishLoadMore();
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            });
        }
    }

    /**
     * 当前页面是否需要刷新功能
     *
     * @return 返回false 则不出现刷新功能 true 则出现刷新功能
     */
    protected boolean needRefresh(){
        // The default false keeps pull-to-refresh disabled. A subclass returns true to enable it,
        // and init reads the value once.
        return false;
    }

    /**
     * 当前页面是否需要加载更多功能
     *
     * @return 返回false 则不出现加载更多功能 true 则出现加载更多功能
     */
    protected boolean needLoadMore(){
        return false;
    }

    /**
     * 获取内容整体为空的view 需要子类重写 返回为自定义的空view
     * 空view内的,不能加入RecyclerView避免RecyclerView缓存复用问题
     *
     * @return 列表为空的提示view 返回null则不显示
     */
    protected View getContentEmptyView() {
        // The default null means a subclass that does not override this gets no empty-state view.
        return null;
    }
}
