/*
 * Runs fragments whose view is a data binding layout. initViewModel runs in onCreate, before any
 * view exists, so getDataBindingConfig can refer to view models already created. onCreateView
 * inflates the configured layout, ties it to the view's lifecycle, and sets the view-model
 * variable and any extra parameters. onDestroyView unbinds the layout and drops it, while the
 * fragment may go on living.
 */
package com.syvibex.mproduct.base_mvvm.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment whose view is a data binding layout: initViewModel runs in onCreate, then the layout from
 * getDataBindingConfig is inflated in onCreateView and its variables are set.
 */
public abstract class AbsBaseFragment extends Fragment {

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private ViewDataBinding binding;

    protected abstract void initViewModel();

    protected abstract DataBindingConfig getDataBindingConfig();

    /**
     * View model scoped to this fragment.
     */
    protected <T extends ViewModel> T getFragmentScopeViewModel(@NonNull Class<T> modelClass) {
        // A new provider on each call is cheap; the fragment's ViewModelStore keeps one instance
        // per class, so repeated calls and configuration changes return the same object.
        return new ViewModelProvider(this).get(modelClass);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DataBindingConfig config = getDataBindingConfig();
        binding = DataBindingUtil.inflate(inflater, config.getLayout(), container, false);
        // Uses the view's lifecycle rather than the fragment's, so LiveData observed by the layout
        // stops when the view is destroyed even if the fragment stays on the back stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (config.getVmVariableId() != null) {
            binding.setVariable(config.getVmVariableId(), config.getStateViewModel());
        }
        SparseArray<Object> params = config.getBindingParams();
        // Extra variables are set in the SparseArray's ascending key order, after the view model.
        for (int i = 0; i < params.size(); i++) {
            binding.setVariable(params.keyAt(i), params.valueAt(i));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Unbinding here, not in onDestroy, releases the old view tree when the fragment keeps
            // running without a view.
            binding.unbind();
            binding = null;
        }
    }
}
