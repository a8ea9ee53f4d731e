package com.syvibex.mproduct.base_mvvm.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Hands out view models scoped to an activity, or to the whole application (one instance per class
 * for the life of the process, shared by every ViewModelScope).
 */
public class ViewModelScope {

    /**
     * Static, so there is one store for the whole process. Nothing here clears it, so its models
     * live until the process ends.
     */
    private static final ViewModelStore applicationViewModelStore = new ViewModelStore();

    private ViewModelProvider activityProvider;

    private ViewModelProvider applicationProvider;

    public <T extends ViewModel> T getActivityScopeViewModel(@NonNull FragmentActivity activity, @NonNull Class<T> modelClass) {
        if (activityProvider == null) {
            // Bound to the first activity passed in. Later calls reuse this provider whatever
            // activity they pass.
            activityProvider = new ViewModelProvider(activity);
        }
        return activityProvider.get(modelClass);
    }

    public <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> modelClass) {
        if (applicationProvider == null) {
            // NewInstanceFactory requires a public no-argument constructor on the model class.
            applicationProvider = new ViewModelProvider(applicationViewModelStore, new ViewModelProvider.NewInstanceFactory());
        }
        return applicationProvider.get(modelClass);
    }
}
