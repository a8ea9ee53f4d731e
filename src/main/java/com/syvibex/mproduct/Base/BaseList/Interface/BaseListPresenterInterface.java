package com.syvibex.mproduct.Base.BaseList.Interface;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Presenter of an edit page built as a list of item view models.
 */
public interface BaseListPresenterInterface {

    void initListView(RecyclerView recyclerView);

    /**
     * Builds the item view models from the page's intent.
     */
    void initListViewItemViewModel(Intent intent);

    void destroyListItem();

    /**
     * Receives the result intent of a page opened from a list item.
     */
    interface ItemIntentEventListener {
        void onIntentCallBack(Intent intent);
    }
}
