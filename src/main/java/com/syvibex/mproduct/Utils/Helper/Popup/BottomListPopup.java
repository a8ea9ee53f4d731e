/*
 * A bottom sheet that shows a caller-supplied RecyclerView adapter as a vertical list. The adapter
 * is attached in onCreate, and a null adapter leaves the list empty.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.syvibex.mproduct.R;

public class BottomListPopup extends BottomPopupView {
    private RecyclerView.Adapter adapter;

    private RecyclerView recyclerView;

    public BottomListPopup(Context context, RecyclerView.Adapter _adapter) {
        super(context);

        adapter = _adapter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.widget_list);
        if(recyclerView != null){
            // A LinearLayoutManager built from a context alone lays items out vertically.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            if(adapter != null){
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_bottom_list;
    }
}
