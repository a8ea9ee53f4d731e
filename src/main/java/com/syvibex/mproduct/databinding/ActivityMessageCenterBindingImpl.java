/*
 * Binds the message center layout and sends its two bindable variables, an adapter and a layout
 * manager, to the tab list through RecyclerViewBindAdapter. Each setter marks its own dirty bit
 * and requests a rebind. executeBindings takes and clears the bits under the lock and re-applies
 * only the matching value. No observable fields are watched, so a rebind happens only after a
 * setter call or invalidateAll.
 */
package com.syvibex.mproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvibex.mproduct.R;

public class ActivityMessageCenterBindingImpl extends ActivityMessageCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots in the bindings array. Slot 1, the tab list, is found by its
        // layout tag because it carries the binding expressions.
        sViewsWithIds.put(R.id.top_bar_layout, 2);
        sViewsWithIds.put(R.id.bar_left_image, 3);
        sViewsWithIds.put(R.id.base_bar_center_text, 4);
        sViewsWithIds.put(R.id.bar_right_image, 5);
        sViewsWithIds.put(R.id.message_pager, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Seven slots: 0 is the root, 1 is the tab list, and 2 to 6 come from sViewsWithIds.
     */
    public ActivityMessageCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is registered, which is why onFieldChange
        // never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The lookup tag on the tab list is cleared once the view has been found.
        this.messageTabList.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the full-refresh bit and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to both masks 0x5 and 0x6, so one full refresh re-applies the
                // adapter and the layout manager.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 3 and 4 are the only ones mapped here; any other id returns false.
        if (3 == variableId) {
            setListAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (4 == variableId) {
            setListLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter ListAdapter) {
        this.mListAdapter = ListAdapter;
        synchronized(this) {
            // Marks only the adapter bit, so the layout manager is not re-applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setListLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager ListLayoutManager) {
        this.mListLayoutManager = ListLayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because this layout registers no observable fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setter called during binding
            // sets fresh bits for another pass.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter listAdapter = mListAdapter;
        androidx.recyclerview.widget.RecyclerView.LayoutManager listLayoutManager = mListLayoutManager;
        // Example: setListAdapter sets 0x1, and 0x1 & 0x5 is non-zero while 0x1 & 0x6 is zero, so
        // only the adapter is passed on.
        if ((dirtyFlags & 0x5L) != 0) {

            com.syvibex.mproduct.widgets.bind_adapter.RecyclerViewBindAdapter.setRecyclerViewAdapter(this.messageTabList, listAdapter);
        }
        // Applies the layout manager on its own bit or on a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

            com.syvibex.mproduct.widgets.bind_adapter.RecyclerViewBindAdapter.setRecyclerViewLayoutManager(this.messageTabList, listLayoutManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listAdapter
        flag 1 (0x2L): listLayoutManager
        flag 2 (0x4L): null
    flag mapping end*/
}
