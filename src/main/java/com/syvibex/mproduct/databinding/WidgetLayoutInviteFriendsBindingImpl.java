/*
 * Binds the invite-friends widget layout to a handler and a view model. Each setter records which
 * input changed as a bit in mDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits under a lock and updates only the views that depend on them. The handler
 * becomes the click listener of three views, and the view model's coverUrl state supplies an image
 * URL. That state is registered as observed field 0, so its change notifications reach
 * onFieldChange and set bit 0. The constructor clears tags and calls invalidateAll so that the
 * first pass applies every binding.
 */
package com.syvibex.mproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvibex.mproduct.R;

public class WidgetLayoutInviteFriendsBindingImpl extends WidgetLayoutInviteFriendsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 4 to 12 are for views found by id; slot 0 is the root, and slots 1 to 3 are the
        // three views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_layout, 4);
        sViewsWithIds.put(R.id.bar_title, 5);
        sViewsWithIds.put(R.id.imageView74, 6);
        sViewsWithIds.put(R.id.textView129, 7);
        sViewsWithIds.put(R.id.textView130, 8);
        sViewsWithIds.put(R.id.textView131, 9);
        sViewsWithIds.put(R.id.guideline5, 10);
        sViewsWithIds.put(R.id.guideline6, 11);
        sViewsWithIds.put(R.id.textView132, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WidgetLayoutInviteFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: the root, three tagged views and nine id-mapped
        // views, in slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WidgetLayoutInviteFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register, matching the single
        // registration of coverUrl at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.barFinishBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareLinkButton.setTag(null);
        this.shareMenuButton.setTag(null);
        setRootTag(root);
        // Sets bit 3, which is in both masks 0xa and 0xd, so the first executeBindings runs every
        // branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because bit 3 already forces every branch, so any
                // pending bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting to be consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the two variables of this layout; any other id returns false and leaves
        // the binding unchanged.
        if (1 == variableId) {
            setInviteFriendsHandler((com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsHandler) variable);
        }
        else if (2 == variableId) {
            setInviteFriendsViewModel((com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInviteFriendsHandler(@Nullable com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsHandler InviteFriendsHandler) {
        this.mInviteFriendsHandler = InviteFriendsHandler;
        synchronized(this) {
            // Bit 1 is only in mask 0xa, so a new handler re-attaches the click listeners but does
            // not reload the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setInviteFriendsViewModel(@Nullable com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsViewModel InviteFriendsViewModel) {
        this.mInviteFriendsViewModel = InviteFriendsViewModel;
        synchronized(this) {
            // Bit 2 is in mask 0xd, so the next pass reads coverUrl again from the new model and
            // moves the slot-0 registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the coverUrl state registered by updateRegistration(0, ...) in
                // executeBindings.
                return onChangeInviteFriendsViewModelCoverUrl((com.syvibex.mproduct.base_mvvm.state.State<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInviteFriendsViewModelCoverUrl(com.syvibex.mproduct.base_mvvm.state.State<java.lang.String> InviteFriendsViewModelCoverUrl, int fieldId) {
        // 0 is the catch-all property id, so only a whole-object change notification marks the URL
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear in one locked step, so a change that arrives during binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsHandler inviteFriendsHandler = mInviteFriendsHandler;
        com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsViewModel inviteFriendsViewModel = mInviteFriendsViewModel;
        java.lang.String inviteFriendsViewModelCoverUrlGet = null;
        com.syvibex.mproduct.base_mvvm.state.State<java.lang.String> inviteFriendsViewModelCoverUrl = null;

        // 0xd is bits 0, 2 and 3. For example, after setInviteFriendsViewModel the flags are 0x4:
        // 0x4 & 0xd is non-zero, so this branch runs, while 0x4 & 0xa is 0, so the listener branch
        // is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (inviteFriendsViewModel != null) {
                    // read InviteFriendsViewModel.coverUrl
                    inviteFriendsViewModelCoverUrl = inviteFriendsViewModel.coverUrl;
                }
                // Runs even when the state is null, so a registration left on slot 0 by an earlier
                // model is replaced.
                updateRegistration(0, inviteFriendsViewModelCoverUrl);


                if (inviteFriendsViewModelCoverUrl != null) {
                    // read InviteFriendsViewModel.coverUrl.get()
                    inviteFriendsViewModelCoverUrlGet = inviteFriendsViewModelCoverUrl.get();
                }
        }
        // 0xa is bit 1 (handler) or bit 3 (invalidate all).
        if ((dirtyFlags & 0xaL) != 0) {

            com.syvibex.mproduct.widgets.bind_adapter.ViewBindAdapter.setClickListener(this.barFinishBack, inviteFriendsHandler);
            com.syvibex.mproduct.widgets.bind_adapter.ViewBindAdapter.setClickListener(this.shareLinkButton, inviteFriendsHandler);
            com.syvibex.mproduct.widgets.bind_adapter.ViewBindAdapter.setClickListener(this.shareMenuButton, inviteFriendsHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing model or state passes a null URL here.
            com.syvibex.mproduct.widgets.bind_adapter.ImageViewBindAdapter.setImageUrlLink(this.shareLinkButton, inviteFriendsViewModelCoverUrlGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inviteFriendsViewModel.coverUrl
        flag 1 (0x2L): inviteFriendsHandler
        flag 2 (0x4L): inviteFriendsViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
