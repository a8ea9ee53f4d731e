package com.syvibex.mproduct.Base.BaseList.Presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.AbstractBaseModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseViewInterface2;

/**
 * Presenter of a list view: owns the list adapter A, built once by the subclass, and a layout manager L
 * built for each new list view, and loads pages on requestRefreshData / requestLoadMoreData.
 */
public abstract class AbstractBaseListPresenter<V extends BaseViewInterface2, M extends AbstractBaseModel,
        A extends RecyclerView.Adapter, L extends RecyclerView.LayoutManager> extends BasePresenter<V, M> {

    protected A listAdapter;
    protected L listManager;

    public A getListAdapter(Context context) {
        // Created once and kept, so a recreated RecyclerView gets the same adapter and its data.
        if (listAdapter == null) {
            listAdapter = initListAdapter(context);
        }
        return listAdapter;
    }

    public L getListManager(Context context) {
        // A new manager on every call, because a LayoutManager can be attached to only one
        // RecyclerView; reusing one throws IllegalArgumentException.
        listManager = initListManager(context);
        return listManager;
    }

    protected abstract A initListAdapter(Context context);

    protected abstract L initListManager(Context context);

    public abstract void requestRefreshData();

    public abstract void requestLoadMoreData();
}
