/*
 * Binds the credits exchange layout and exposes its views as final fields along with a bindable
 * view model. The inflate and bind factories all resolve to R.layout.activity_credits_exchange and
 * hand the work to ViewDataBinding. The overloads without a component pass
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvibex.mproduct.R;
import com.syvibex.mproduct.credits.exchange.CreditsExchangeViewModel;

public abstract class ActivityCreditsExchangeBinding extends ViewDataBinding {
  @NonNull
  public final View barLayout;

  @NonNull
  public final View bottomText;

  @NonNull
  public final ViewPager2 exchangeContentPager;

  @NonNull
  public final RecyclerView exchangeContentPagerTabList;

  @NonNull
  public final ImageView imageView61;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView99;

  /**
   * The current view model. It is null until setViewModel is called, and the getter simply returns
   * this field.
   */
  @Bindable
  protected CreditsExchangeViewModel mViewModel;

  /**
   * The view references are passed in by the concrete subclass after it has found them in the
   * inflated hierarchy. _localFieldCount is the number of observable fields the binding may watch.
   */
  protected ActivityCreditsExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barLayout, View bottomText, ViewPager2 exchangeContentPager,
      RecyclerView exchangeContentPagerTabList, ImageView imageView61, TextView textView100,
      TextView textView101, TextView textView99) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barLayout = barLayout;
    this.bottomText = bottomText;
    this.exchangeContentPager = exchangeContentPager;
    this.exchangeContentPagerTabList = exchangeContentPagerTabList;
    this.imageView61 = imageView61;
    this.textView100 = textView100;
    this.textView101 = textView101;
    this.textView99 = textView99;
  }

  /**
   * Subclasses store the model and schedule a rebind; passing null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable CreditsExchangeViewModel viewModel);

  @Nullable
  public CreditsExchangeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component; attachToRoot follows the usual LayoutInflater
   * meaning for the given parent.
   */
  @NonNull
  public static ActivityCreditsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityCreditsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditsExchangeBinding>inflateInternal(inflater, R.layout.activity_credits_exchange, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the root view itself.
   */
  @NonNull
  public static ActivityCreditsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditsExchangeBinding>inflateInternal(inflater, R.layout.activity_credits_exchange, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout, using the default component.
   */
  @NonNull
  public static ActivityCreditsExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditsExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_credits_exchange.
    return (ActivityCreditsExchangeBinding)bind(component, view, R.layout.activity_credits_exchange);
  }
}
