/*
 * Binds the sign-in layout and exposes its bar, tips, button, progress bar and containers as final
 * fields. It declares two bindable variables typed by UserSignActivity: a view model and a
 * handler, each with an abstract setter and a getter. The static inflate and bind factories all
 * resolve to R.layout.activity_sign_in. The overloads without a component pass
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

import com.syvibex.mproduct.R;
import com.syvibex.mproduct.user_account.sign.UserSignActivity;
import com.syvibex.mproduct.widgets.AbleButton;
import com.syvibex.mproduct.widgets.SignInBarView;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barFinishBack;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView creditsTip;

  @NonNull
  public final ImageView imageView72;

  @NonNull
  public final TextView signTip;

  @NonNull
  public final TextView signTipTitleEnd;

  @NonNull
  public final TextView signTipTitleStart;

  @NonNull
  public final AbleButton signinButton;

  @NonNull
  public final SignInBarView signinProgressBar;

  @NonNull
  public final ConstraintLayout topBarLayout;

  /**
   * The sign-in view model. It is null until setSigninViewModel is called, and getSigninViewModel
   * returns it as it stands.
   */
  @Bindable
  protected UserSignActivity.UserSignViewModel mSigninViewModel;

  /**
   * The handler object for the layout. It is null until setSigninViewListener is called, and it is
   * stored apart from the view model so the two can be set in either order.
   */
  @Bindable
  protected UserSignActivity.UserSignHandler mSigninViewListener;

  /**
   * The subclass passes in views it has already found in the inflated hierarchy. _localFieldCount
   * is the number of observable fields the binding may watch.
   */
  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barFinishBack, TextView barTitle, ConstraintLayout constraintLayout2,
      TextView creditsTip, ImageView imageView72, TextView signTip, TextView signTipTitleEnd,
      TextView signTipTitleStart, AbleButton signinButton, SignInBarView signinProgressBar,
      ConstraintLayout topBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barFinishBack = barFinishBack;
    this.barTitle = barTitle;
    this.constraintLayout2 = constraintLayout2;
    this.creditsTip = creditsTip;
    this.imageView72 = imageView72;
    this.signTip = signTip;
    this.signTipTitleEnd = signTipTitleEnd;
    this.signTipTitleStart = signTipTitleStart;
    this.signinButton = signinButton;
    this.signinProgressBar = signinProgressBar;
    this.topBarLayout = topBarLayout;
  }

  /**
   * Subclasses must store the model and schedule a rebind; null is accepted by the annotation.
   */
  public abstract void setSigninViewModel(
      @Nullable UserSignActivity.UserSignViewModel signinViewModel);

  @Nullable
  public UserSignActivity.UserSignViewModel getSigninViewModel() {
    return mSigninViewModel;
  }

  /**
   * Subclasses must store the handler and schedule a rebind; null is accepted.
   */
  public abstract void setSigninViewListener(
      @Nullable UserSignActivity.UserSignHandler signinViewListener);

  @Nullable
  public UserSignActivity.UserSignHandler getSigninViewListener() {
    return mSigninViewListener;
  }

  /**
   * Inflates with the default binding component; attachToRoot follows the usual LayoutInflater
   * meaning.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the root view itself.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout, using the default component.
   */
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_sign_in.
    return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
  }
}
