/*
 * Binds the credits exchange layout to CreditsExchangeViewModel. The view model's credits field
 * drives textView100, and its date field drives the text and visibility of textView101. Each
 * source owns one bit in mDirtyFlags. Setters and observable-field callbacks set bits and request
 * a rebind, and executeBindings takes and clears the bits under the lock, then updates only the
 * views whose masks match. The observable date and credits fields are registered in slots 0 and 1,
 * so a set() on either one marks its own bit.
 */
package com.syvibex.mproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvibex.mproduct.R;
import com.syvibex.mproduct.credits.exchange.CreditsExchangeViewModel;

public class ActivityCreditsExchangeBindingImpl extends ActivityCreditsExchangeBinding  {

    /**
     * No included layouts, so no slots are reserved for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 1 and 2 are absent because those
        // text views carry binding expressions and are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_layout, 3);
        sViewsWithIds.put(R.id.bottom_text, 4);
        sViewsWithIds.put(R.id.imageView61, 5);
        sViewsWithIds.put(R.id.textView99, 6);
        sViewsWithIds.put(R.id.exchange_content_pager_tab_list, 7);
        sViewsWithIds.put(R.id.exchange_content_pager, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Nine slots: 0 is the root, 1 and 2 are the two bound text views, and 3 to 8 come from
     * sViewsWithIds.
     */
    public ActivityCreditsExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCreditsExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two observable fields watched by updateRegistration (date in
        // slot 0, credits in slot 1).
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that marked these views for lookup are cleared after mapping.
        this.mboundView0.setTag(null);
        this.textView100.setTag(null);
        this.textView101.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the full-refresh bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of both the date mask 0xd and the credits mask 0xe, so this one
                // bit re-applies every binding.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is mapped here; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (8 == variableId) {
            setViewModel((CreditsExchangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CreditsExchangeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model makes both the date and credits paths stale, since 0x4 falls in
            // both masks.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the property with id 8 changed before the rebind is
        // requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the date field and slot 1 is the credits field, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCredits((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDate(androidx.databinding.ObservableField<java.lang.String> ViewModelDate, int fieldId) {
        // Field id 0 is what an ObservableField reports on set(), so only a whole-value change
        // marks the date bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCredits(androidx.databinding.ObservableField<java.lang.String> ViewModelCredits, int fieldId) {
        // Same rule as for date, but it marks bit 0x2 so that only the credits text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes made while binding runs set
        // fresh bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateValue = null;
        int viewModelDateEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelCreditsGet = null;
        com.syvibex.mproduct.credits.exchange.CreditsExchangeViewModel viewModel = mViewModel;
        boolean ViewModelDateEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelDate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCredits = null;

        // 0xf covers the date, credits, view model and full-refresh bits; with none of them set no
        // values are read.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a date change sets 0x1, and 0x1 & 0xd is non-zero while 0x1 & 0xe is zero,
            // so only the date path runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.date;
                    }
                    // Re-registering on every pass moves the listener to the current model's date
                    // field, or drops it when that field is null.
                    updateRegistration(0, viewModelDate);

                if (viewModelDate != null) {
                    // read viewModel.date.get()
                    viewModelDateValue = viewModelDate.get();
                }


                // read EmptyHelper.isEmpty(viewModel.date.get())
                ViewModelDateEmpty = com.syvibex.mproduct.Utils.EmptyHelper.isEmpty(viewModelDateValue);
            // Sets the bits that match the branch chosen by the emptiness check on the date.
            if((dirtyFlags & 0xdL) != 0) {
                if(ViewModelDateEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read EmptyHelper.isEmpty(viewModel.date.get()) ? View.GONE : View.VISIBLE
            viewModelDateEmptyViewGONEViewVISIBLE = (ViewModelDateEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
    }
            // 0xe holds the credits, view model and full-refresh bits.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.credits
                        viewModelCredits = viewModel.credits;
                    }
                    // Watches the credits field in slot 1; with a null view model the registration
                    // is cleared.
                    updateRegistration(1, viewModelCredits);

                if (viewModelCredits != null) {
                    // read viewModel.credits.get()
                    viewModelCreditsGet = viewModelCredits.get();
                }
        }
        }
        // The views are written only after every value has been read, and each view is written
        // only when its own mask matched.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView100, viewModelCreditsGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView101, viewModelDateValue);
            // Visibility is set together with the text, so the view appears when a date arrives
            // and hides when it goes empty.
            this.textView101.setVisibility(viewModelDateEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.date
        flag 1 (0x2L): viewModel.credits
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): EmptyHelper.isEmpty(viewModel.date.get()) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): EmptyHelper.isEmpty(viewModel.date.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
