/*
 * Binds the message center layout and exposes its top bar, tab list and pager as final fields. It
 * declares two bindable values, an adapter and a layout manager, and the concrete binding applies
 * them to the tab list. The static inflate and bind factories all resolve to
 * R.layout.activity_message_center. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvibex.mproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvibex.mproduct.R;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barLeftImage;

  @NonNull
  public final TextView barRightImage;

  @NonNull
  public final TextView baseBarCenterText;

  @NonNull
  public final ViewPager2 messagePager;

  @NonNull
  public final RecyclerView messageTabList;

  @NonNull
  public final ConstraintLayout topBarLayout;

  /**
   * The adapter for the tab list. It is null until setListAdapter is called, and the getter
   * returns this field as it stands.
   */
  @Bindable
  protected RecyclerView.Adapter mListAdapter;

  /**
   * The layout manager for the tab list. It is null until setListLayoutManager is called, and is
   * applied separately from the adapter.
   */
  @Bindable
  protected RecyclerView.LayoutManager mListLayoutManager;

  /**
   * Views arrive already found by the subclass. _localFieldCount is the number of observable
   * fields the binding may watch, which is zero for this layout.
   */
  protected ActivityMessageCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView barLeftImage, TextView barRightImage,
      TextView baseBarCenterText, ViewPager2 messagePager, RecyclerView messageTabList,
      ConstraintLayout topBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barLeftImage = barLeftImage;
    this.barRightImage = barRightImage;
    this.baseBarCenterText = baseBarCenterText;
    this.messagePager = messagePager;
    this.messageTabList = messageTabList;
    this.topBarLayout = topBarLayout;
  }

  /**
   * Subclasses store the adapter and schedule a rebind; null is allowed.
   */
  public abstract void setListAdapter(@Nullable RecyclerView.Adapter listAdapter);

  @Nullable
  public RecyclerView.Adapter getListAdapter() {
    return mListAdapter;
  }

  /**
   * Subclasses store the layout manager and schedule a rebind; null is allowed.
   */
  public abstract void setListLayoutManager(@Nullable RecyclerView.LayoutManager listLayoutManager);

  @Nullable
  public RecyclerView.LayoutManager getListLayoutManager() {
    return mListLayoutManager;
  }

  /**
   * Inflates with the default binding component under an optional parent.
   */
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the root view.
   */
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from activity_message_center.
   */
  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ActivityMessageCenterBinding)bind(component, view, R.layout.activity_message_center);
  }
}
