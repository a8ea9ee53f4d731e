/*
 * Adds view-model setup to BaseActivity2's init: after super.init() runs, subclasses build their
 * view models in initViewModel(). The scope getters hand off to one ViewModelScope per activity,
 * passing the activity itself for the activity-scoped lookup.
 */
package com.syvibex.mproduct.Base.BaseViewModel.view;

import androidx.lifecycle.ViewModel;

import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.base_mvvm.ui.ViewModelScope;

public abstract class DataBindingActivity extends BaseActivity2 {
    private final ViewModelScope mViewModelScope = new ViewModelScope();
    protected <T extends ViewModel> T getActivityScopeViewModel(Class<T> tClass) {
        return mViewModelScope.getActivityScopeViewModel(this,tClass);
    }

    protected <T extends ViewModel> T getApplicationScopeViewModel(Class<T> tClass) {
        return mViewModelScope.getApplicationScopeViewModel(tClass);
    }

    @Override
    protected void init() {
        super.init();
        // Runs after the base setup, so subclasses can rely on it being done when they create
        // their view models.
        initViewModel();
    }

    protected abstract void initViewModel();
}
