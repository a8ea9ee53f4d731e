package com.syvibex.mproduct.Base.BaseList.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.R;

/**
 * MVP list fragment: a RecyclerView inside a SmartRefreshLayout (layout_base_list_type_view).
 * Pull to refresh calls onRequestRefresh, load-more calls onRequestLoadMore; the presenter ends
 * them with the dismiss methods, which may be called from any thread.
 */
public abstract class BaseListFragment3 extends BaseFragment {

    /**
     * 整体根布局
     */
    protected View contentView;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView contentRecycler;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        // Attaching here as well makes the view already have a parent, which throws.
        contentView = inflater.inflate(R.layout.layout_base_list_type_view, container, false);
        // initView runs before initData, so a subclass's initData can already use refreshLayout
        // and contentRecycler.
        initView(contentView);
        initData(getArguments());
        return contentView;
    }

    /**
     * Refresh is on and load-more off until a subclass changes them.
     */
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.base_list_refresh_layout);
        contentRecycler = view.findViewById(R.id.base_view_list_type);
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off; a subclass enables it once there can be another page.
        refreshLayout.setEnableLoadMore(false);
        // Both listeners are set even while load-more is off, so enabling it later needs no extra
        // wiring.
        refreshLayout.setOnRefreshListener(layout -> onRequestRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> onRequestLoadMore());
    }

    /**
     * @param bundle the fragment's arguments
     */
    protected void initData(Bundle bundle) {
    }

    /**
     * 下拉刷新; ends at once unless overridden
     */
    public void onRequestRefresh() {
        dismissRefresh();
    }

    /**
     * 上拉加载更多; ends at once unless overridden
     */
    public void onRequestLoadMore() {
        dismissLoadMore();
    }

    /**
     * 关闭刷新
     */
    public void dismissRefresh() {
        // Posted to the UI thread so presenters can call this from a network callback. The null
        // check covers calls made before createView has run.
        runOnUiThread(() -> {
            if (refreshLayout != null) refreshLayout.finishRefresh();
        });
    }

    /**
     * 关闭刷新并且显示无更多提示
     */
    public void dismissRefreshWitNoMore() {
        runOnUiThread(() -> {
            // The no-more footer stays until resetNoMoreData is called.
            if (refreshLayout != null) refreshLayout.finishRefreshWithNoMoreData();
        });
    }

    /**
     * 关闭加载更多
     */
    public void dismissLoadMore() {
        runOnUiThread(() -> {
            if (refreshLayout != null) refreshLayout.finishLoadMore();
        });
    }

    /**
     * 关闭加载更多 并且显示无更多提示
     */
    public void dismissLoadMoreWithNoMore() {
        runOnUiThread(() -> {
            if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
        });
    }

    /**
     * 重设无更多状态 之后可以继续执行加载更多
     */
    public void resetNoMoreData() {
        runOnUiThread(() -> {
            // Without this reset, load-more stays disabled after a no-more state, even after a
            // fresh refresh.
            if (refreshLayout != null) refreshLayout.resetNoMoreData();
        });
    }
}
