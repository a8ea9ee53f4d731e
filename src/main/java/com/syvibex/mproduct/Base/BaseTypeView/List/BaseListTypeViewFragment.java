/*
 * Fragment counterpart of the list screen base. setRootView points the fragment at the shared list
 * layout, and init then finds the SmartRefreshLayout, RecyclerView, extension containers and root
 * layout, and applies the needRefresh and needLoadMore hooks. Subclasses fill the list and
 * containers and drive the refresh state through the helpers. Each helper posts its change through
 * the base class's runOnUiThread and skips the call while the views are still null. startRefresh
 * also scrolls the list back to the first item before the automatic refresh begins.
 */
package com.syvibex.mproduct.Base.BaseTypeView.List;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseFragment2;
import com.syvibex.mproduct.R;

/**
 * 内容区Fragment基类 以 RecyclerView 为核心内容展示的基类
 */
public class BaseListTypeViewFragment extends BaseFragment2 {

    /**
     * These stay null until init runs. The helpers test them, so early calls are ignored rather
     * than failing.
     */
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView contentList;
    protected LinearLayout topExtLayout;
    protected LinearLayout bottomExtLayout;

    // 整体根布局
    protected ViewGroup mainLayout;

    /**
     * xml 布局文件设置
     */
    @Override
    protected void setRootView(Bundle savedInstanceState) {
        // Only the layout resource is recorded here. Views are looked up in init, so they are not
        // reachable before it.
        setLayout(R.layout.layout_base_list_type_view);
    }

    @Override
    protected void init() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.base_list_refresh_layout);
        refreshLayout.setEnableRefresh(needRefresh());
        // Both hooks are read once at this point, so changing their answers later needs a direct
        // call to setEnableRefresh or setEnableLoadMore.
        refreshLayout.setEnableLoadMore(needLoadMore());

        contentList = (RecyclerView) findViewById(R.id.base_view_list_type);

        // 顶部扩展布局 按照需求内容加载
        topExtLayout = (LinearLayout) findViewById(R.id.base_list_top_ext_layout);
        bottomExtLayout = (LinearLayout) findViewById(R.id.base_list_bottom_ext_layout);

        // The root view group of the shared layout, kept for subclasses that need the whole page
        // container.
        mainLayout = (ViewGroup) findViewById(R.id.all_view_main_layout);
    }

    /**
     * Left empty, so this fragment registers no listeners of its own.
     */
    @Override
    protected void setListeners(){

    }

    /**
     * 启动刷新
     */
    protected void startRefresh(){
        // Both views are required because the list is scrolled before the refresh starts.
        if (refreshLayout != null && contentList != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Scrolling to the first item puts the list at its top, where the refresh
                    // header appears. autoRefresh then plays the header animation and fires the
                    // refresh listener.
                    contentList.scrollToPosition(0);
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
                    // When hasMore is false, the layout stays in the no-more-data state until
                    // resetNoMoreData is called.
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
                    // When hasMore is false, the footer shows no-more-data and load-more stops
                    // triggering until resetNoMoreData.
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
        // This is read once in init. The default false leaves pull-to-refresh off.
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

}
