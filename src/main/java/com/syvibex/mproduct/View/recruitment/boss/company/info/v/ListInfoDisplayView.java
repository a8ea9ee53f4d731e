/*
 * Wraps an inflated layout of a title text and a RecyclerView inside a LinearLayout, so callers
 * can set the title, its visibility, the adapter, the layout manager and item decorations without
 * reaching into that layout. All three constructors chain to the three-argument one, which stores
 * the context before inflating because initView reads it. The adapter and layout manager are kept
 * in fields as well as handed to the list, so the getters return whatever was set last.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.R;

/**
 * 展示列表类型内容的view
 */
public class ListInfoDisplayView extends LinearLayout {

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 列表界面的标题
     */
    private TextView titleView;

    /**
     * 列表view内容
     */
    private RecyclerView contentList;

    /**
     * Holds the adapter last passed to either setContentListAdapter or setAdapter, which both
     * store it here and give it to the list.
     */
    private RecyclerView.Adapter adapter;

    private RecyclerView.LayoutManager manager;

    public ListInfoDisplayView(Context context) {
        this(context, null);
    }

    public ListInfoDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListInfoDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout root's own layout params, so width and
        // height are supplied when the view is added below.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_list_info_display, null, false);
        this.titleView = rootView.findViewById(R.id.display_info_list_title);
        this.contentList = rootView.findViewById(R.id.display_info_content_list);

        this.addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        this.titleView.setVisibility(visibility);
    }

    public void setContentListAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.contentList.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        this.manager = manager;
        this.contentList.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.contentList.addItemDecoration(itemDecoration);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Replaces only the field: the inflated title stays in the layout, and later setTitle and
     * setTitleVisibility calls go to the view passed here.
     */
    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public RecyclerView getContentList() {
        return contentList;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.contentList.setAdapter(adapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return manager;
    }
}
