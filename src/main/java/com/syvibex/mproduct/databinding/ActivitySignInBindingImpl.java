/*
 * Binds the sign-in screen layout to a UserSignViewModel and a UserSignHandler. Setters and
 * field-change callbacks only set bits in mDirtyFlags under the object's lock and then ask for a
 * rebind. executeBindings later takes and clears those bits, re-reads only the affected State
 * values from the view model, re-subscribes to them, and pushes the results to the tagged views.
 * Six observed State objects use registration slots 0 to 5, the view model and the listener each
 * have their own bit, and bit 0x100 forces every block to run. The constructor maps the inflated
 * views first and ends with a full invalidation.
 */
package com.syvibex.mproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvibex.mproduct.R;

/**
 * Concrete binding for the sign-in layout; it also keeps two views of its own (the root layout and
 * the month points tip) that are not passed to the superclass constructor.
 */
public class ActivitySignInBindingImpl extends ActivitySignInBinding {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to slots 7 to 12 of the 13-entry
     * bindings array; tagged views with expressions take slots 0 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_bar_layout, 7);
        sViewsWithIds.put(R.id.bar_title, 8);
        sViewsWithIds.put(R.id.credits_tip, 9);
        sViewsWithIds.put(R.id.sign_tip_title_start, 10);
        sViewsWithIds.put(R.id.sign_tip_title_end, 11);
        sViewsWithIds.put(R.id.imageView72, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView monthPointsTipView;

    public ActivitySignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills a 13-slot array, using layout
        // tags for slots 0 to 6 and sViewsWithIds for slots 7 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can watch, matching
        // updateRegistration slots and onFieldChange cases 0 to 5. Each cast depends on what sits
        // in that slot, so a view moved to another slot fails with ClassCastException here.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.syvibex.mproduct.widgets.AbleButton) bindings[6]
            , (com.syvibex.mproduct.widgets.SignInBarView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // The tags of the tagged views are cleared once the views are captured, and setRootTag
        // then links root back to this binding.
        this.barFinishBack.setTag(null);
        this.constraintLayout2.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monthPointsTipView = (android.widget.TextView) bindings[2];
        this.monthPointsTipView.setTag(null);
        this.signTip.setTag(null);
        this.signinButton.setTag(null);
        this.signinProgressBar.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views show view-model values, or the null defaults,
        // before anything else triggers a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces every other pending bit with 0x100. That bit is part of
                // every mask tested in executeBindings, so the next pass recomputes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and change callbacks use when they write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 7 routes to the view-model setter and 6 to the listener setter. Any other id
        // returns false without touching state. An object of the wrong type for a known id throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (7 == variableId) {
            setSigninViewModel((com.syvibex.mproduct.user_account.sign.UserSignActivity.UserSignViewModel) variable);
        }
        else if (6 == variableId) {
            setSigninViewListener((com.syvibex.mproduct.user_account.sign.UserSignActivity.UserSignHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in masks 0x141 through 0x160, so a new model, or null, makes all six State
     * blocks re-read and re-register. The 0x180 click-listener block is not triggered by it. With
     * null, the texts become null, the day becomes 0, the panel becomes INVISIBLE and the button
     * is disabled.
     */
    public void setSigninViewModel(@Nullable com.syvibex.mproduct.user_account.sign.UserSignActivity.UserSignViewModel SigninViewModel) {
        this.mSigninViewModel = SigninViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that the bindable property changed, then schedules the
        // rebind that applies the new bit.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is tested only by the 0x180 block, so a new listener, or null, only re-applies
     * click listeners on the back image and the sign-in button.
     */
    public void setSigninViewListener(@Nullable com.syvibex.mproduct.user_account.sign.UserSignActivity.UserSignHandler SigninViewListener) {
        this.mSigninViewListener = SigninViewListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSigninViewModelMonthPointsTip((com.syvibex.mproduct.base_mvvm.state.State<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeSigninViewModelSignInDay((com.syvibex.mproduct.base_mvvm.state.State<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSigninViewModelVisibility((com.syvibex.mproduct.base_mvvm.state.State<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSigninViewModelSignInTip((com.syvibex.mproduct.base_mvvm.state.State<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onChangeSigninViewModelBonus((com.syvibex.mproduct.base_mvvm.state.State<java.util.List<com.syvibex.mproduct.widgets.SignInBarView.Bonus>>) object, fieldId);
            case 5 :
                return onChangeSigninViewModelSignInButtonEnable((com.syvibex.mproduct.base_mvvm.state.State<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSigninViewModelMonthPointsTip(com.syvibex.mproduct.base_mvvm.state.State<java.lang.CharSequence> SigninViewModelMonthPointsTip, int fieldId) {
        // Only field id 0, a change of the whole observable, sets the bit and returns true. Any
        // other field id returns false and leaves the flags alone. The five handlers below follow
        // the same rule with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSigninViewModelSignInDay(com.syvibex.mproduct.base_mvvm.state.State<java.lang.Integer> SigninViewModelSignInDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSigninViewModelVisibility(com.syvibex.mproduct.base_mvvm.state.State<java.lang.Boolean> SigninViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSigninViewModelSignInTip(com.syvibex.mproduct.base_mvvm.state.State<java.lang.CharSequence> SigninViewModelSignInTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSigninViewModelBonus(com.syvibex.mproduct.base_mvvm.state.State<java.util.List<com.syvibex.mproduct.widgets.SignInBarView.Bonus>> SigninViewModelBonus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSigninViewModelSignInButtonEnable(com.syvibex.mproduct.base_mvvm.state.State<java.lang.Boolean> SigninViewModelSignInButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or a State is null: day 0,
        // false for the booleans, and null for the text and list.
        int signinViewModelSignInDayGet = 0;
        boolean signinViewModelVisibilityGet = false;
        int signinViewModelVisibilityViewVISIBLEViewINVISIBLE = 0;
        boolean signinViewModelSignInButtonEnableGet = false;
        com.syvibex.mproduct.base_mvvm.state.State<java.lang.CharSequence> signinViewModelMonthPointsTip = null;
        com.syvibex.mproduct.base_mvvm.state.State<java.lang.Integer> signinViewModelSignInDay = null;
        java.util.List<com.syvibex.mproduct.widgets.SignInBarView.Bonus> signinViewModelBonusGet = null;
        com.syvibex.mproduct.base_mvvm.state.State<java.util.List<com.syvibex.mproduct.widgets.SignInBarView.Bonus>> signinViewModelBonus = null;
        com.syvibex.mproduct.user_account.sign.UserSignActivity.UserSignViewModel signinViewModel = mSigninViewModel;
        java.lang.CharSequence signinViewModelMonthPointsTipGet = null;
        com.syvibex.mproduct.base_mvvm.state.State<java.lang.Boolean> signinViewModelVisibility = null;
        java.lang.CharSequence signinViewModelSignInTipGet = null;
        com.syvibex.mproduct.base_mvvm.state.State<java.lang.CharSequence> signinViewModelSignInTip = null;
        com.syvibex.mproduct.base_mvvm.state.State<java.lang.Boolean> signinViewModelSignInButtonEnable = null;
        com.syvibex.mproduct.user_account.sign.UserSignActivity.UserSignHandler signinViewListener = mSigninViewListener;

        // 0x17f is bits 0 to 6 plus 0x100. For example, dirtyFlags 0x80 from a listener change
        // gives 0x80 & 0x17f = 0, so no State is read and only the click-listener block below
        // runs.
        if ((dirtyFlags & 0x17fL) != 0) {


            // Mask 0x141 combines the monthPointsTip bit 0x1, the view-model bit 0x40 and the
            // full-rebind bit 0x100. Each block below uses its own field bit with the same 0x140.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (signinViewModel != null) {
                        // read SigninViewModel.monthPointsTip
                        signinViewModelMonthPointsTip = signinViewModel.monthPointsTip;
                    }
                    // Runs even when the value is null, so slot 0 always follows whatever State
                    // the current model holds and the previous subscription is replaced.
                    updateRegistration(0, signinViewModelMonthPointsTip);


                    if (signinViewModelMonthPointsTip != null) {
                        // read SigninViewModel.monthPointsTip.get()
                        signinViewModelMonthPointsTipGet = signinViewModelMonthPointsTip.get();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (signinViewModel != null) {
                        // read SigninViewModel.signInDay
                        signinViewModelSignInDay = signinViewModel.signInDay;
                    }
                    updateRegistration(1, signinViewModelSignInDay);


                    if (signinViewModelSignInDay != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(SigninViewModel.signInDay.get())
                        signinViewModelSignInDayGet = androidx.databinding.ViewDataBinding.safeUnbox(signinViewModelSignInDay.get());
                    }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (signinViewModel != null) {
                        // read SigninViewModel.visibility
                        signinViewModelVisibility = signinViewModel.visibility;
                    }
                    updateRegistration(2, signinViewModelVisibility);


                    if (signinViewModelVisibility != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(SigninViewModel.visibility.get())
                        signinViewModelVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(signinViewModelVisibility.get());
                    }
                if((dirtyFlags & 0x144L) != 0) {
                    if(signinViewModelVisibilityGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(SigninViewModel.visibility.get()) ? View.VISIBLE : View.INVISIBLE
                    signinViewModelVisibilityViewVISIBLEViewINVISIBLE = ((signinViewModelVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (signinViewModel != null) {
                        // read SigninViewModel.signInTip
                        signinViewModelSignInTip = signinViewModel.signInTip;
                    }
                    updateRegistration(3, signinViewModelSignInTip);


                    if (signinViewModelSignInTip != null) {
                        // read SigninViewModel.signInTip.get()
                        signinViewModelSignInTipGet = signinViewModelSignInTip.get();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (signinViewModel != null) {
                        // read SigninViewModel.bonus
                        signinViewModelBonus = signinViewModel.bonus;
                    }
                    updateRegistration(4, signinViewModelBonus);


                    if (signinViewModelBonus != null) {
                        // read SigninViewModel.bonus.get()
                        signinViewModelBonusGet = signinViewModelBonus.get();
                    }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (signinViewModel != null) {
                        // read SigninViewModel.signInButtonEnable
                        signinViewModelSignInButtonEnable = signinViewModel.signInButtonEnable;
                    }
                    updateRegistration(5, signinViewModelSignInButtonEnable);


                    if (signinViewModelSignInButtonEnable != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(SigninViewModel.signInButtonEnable.get())
                        signinViewModelSignInButtonEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(signinViewModelSignInButtonEnable.get());
                    }
            }
        }
        // The same listener object is given to both the back image and the sign-in button.
        if ((dirtyFlags & 0x180L) != 0) {

            com.syvibex.mproduct.widgets.bind_adapter.ViewBindAdapter.setClickListener(this.barFinishBack, signinViewListener);
            com.syvibex.mproduct.widgets.bind_adapter.ViewBindAdapter.setClickListener(this.signinButton, signinViewListener);
        }
        // The view writes come after all the reads. Each write uses the same mask as its read
        // block, so a view is set only when its value was just computed.
        if ((dirtyFlags & 0x144L) != 0) {

            this.constraintLayout2.setVisibility(signinViewModelVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthPointsTipView, signinViewModelMonthPointsTipGet);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signTip, signinViewModelSignInTipGet);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            com.syvibex.mproduct.widgets.bind_adapter.AbleButtonBindAdapter.setEnableButton(this.signinButton, signinViewModelSignInButtonEnableGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // signinProgressBar is written by two adapters. On a full pass, setProgress with the
            // day runs before resetProgressView with the bonus list, so swapping these blocks
            // changes which call the widget sees last.
            com.syvibex.mproduct.widgets.bind_adapter.SignInBarBindAdapter.setProgress(this.signinProgressBar, signinViewModelSignInDayGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            com.syvibex.mproduct.widgets.bind_adapter.SignInBarBindAdapter.resetProgressView(this.signinProgressBar, signinViewModelBonusGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signinViewModel.monthPointsTip
        flag 1 (0x2L): signinViewModel.signInDay
        flag 2 (0x4L): signinViewModel.visibility
        flag 3 (0x8L): signinViewModel.signInTip
        flag 4 (0x10L): signinViewModel.bonus
        flag 5 (0x20L): signinViewModel.signInButtonEnable
        flag 6 (0x40L): signinViewModel
        flag 7 (0x80L): signinViewListener
        flag 8 (0x100L): null
        flag 9 (0x200L): signinViewModel.visibility ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): signinViewModel.visibility ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
