/*
 * Declares the abstract binding for the invite-friends widget layout. It holds public references
 * to the layout's views and the two bindable variables, and offers static factories that inflate
 * the layout or attach to an existing view. A subclass supplies the setters, which store the
 * variables and trigger rebinds, while the getters here only return the stored fields. Every
 * factory overload ends in inflateInternal or bind with R.layout.widget_layout_invite_friends,
 * using the default component when the caller gives none.
 */
package com.syvibex.mproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvibex.mproduct.R;

/**
 * The view fields are public, final and annotated non-null, and each is set once by the
 * constructor.
 */
public abstract class WidgetLayoutInviteFriendsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView barFinishBack;
    @NonNull
    public final android.widget.TextView barTitle;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline5;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline6;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView imageView74;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView shareLinkButton;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView shareMenuButton;
    @NonNull
    public final android.widget.TextView textView129;
    @NonNull
    public final android.widget.TextView textView130;
    @NonNull
    public final android.widget.TextView textView131;
    @NonNull
    public final android.widget.TextView textView132;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topBarLayout;
    /**
     * Protected so that subclass setters can assign them; they hold null until a setter is called.
     */
    @Bindable
    protected com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsViewModel mInviteFriendsViewModel;
    @Bindable
    protected com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsHandler mInviteFriendsHandler;

    /**
     * _localFieldCount goes to the base class and fixes how many observable slots a subclass may
     * register. The view arguments are stored as given.
     */
    protected WidgetLayoutInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView barFinishBack, android.widget.TextView barTitle, androidx.constraintlayout.widget.Guideline guideline5, androidx.constraintlayout.widget.Guideline guideline6, com.google.android.material.imageview.ShapeableImageView imageView74, com.google.android.material.imageview.ShapeableImageView shareLinkButton, com.google.android.material.imageview.ShapeableImageView shareMenuButton, android.widget.TextView textView129, android.widget.TextView textView130, android.widget.TextView textView131, android.widget.TextView textView132, androidx.constraintlayout.widget.ConstraintLayout topBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barFinishBack = barFinishBack;
        this.barTitle = barTitle;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.imageView74 = imageView74;
        this.shareLinkButton = shareLinkButton;
        this.shareMenuButton = shareMenuButton;
        this.textView129 = textView129;
        this.textView130 = textView130;
        this.textView131 = textView131;
        this.textView132 = textView132;
        this.topBarLayout = topBarLayout;
    }
    /**
     * The getter returns whatever the implementation last stored, and null before any call.
     */
    public abstract void setInviteFriendsViewModel(@Nullable com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsViewModel InviteFriendsViewModel);
    @Nullable
    public com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsViewModel getInviteFriendsViewModel() {
        return mInviteFriendsViewModel;
    }
    public abstract void setInviteFriendsHandler(@Nullable com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsHandler InviteFriendsHandler);
    @Nullable
    public com.syvibex.mproduct.widgets.InviteFriendsView.InviteFriendsHandler getInviteFriendsHandler() {
        return mInviteFriendsHandler;
    }
    @NonNull
    public static WidgetLayoutInviteFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component for the deprecated overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetLayoutInviteFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root is passed through with attachToRoot, so the inflated view is added to root only
        // when that flag is true.
        return androidx.databinding.ViewDataBinding.<WidgetLayoutInviteFriendsBinding>inflateInternal(inflater, R.layout.widget_layout_invite_friends, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetLayoutInviteFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetLayoutInviteFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the result is not attached and the caller must add it
        // to a view tree.
        return androidx.databinding.ViewDataBinding.<WidgetLayoutInviteFriendsBinding>inflateInternal(inflater, R.layout.widget_layout_invite_friends, null, false, component);
    }
    @NonNull
    public static WidgetLayoutInviteFriendsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetLayoutInviteFriendsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Casts the base class bind result for this layout id; the view should be the root of an
        // inflated widget_layout_invite_friends.
        return (WidgetLayoutInviteFriendsBinding)bind(component, view, R.layout.widget_layout_invite_friends);
    }
}
