/*
 * Sets up activities whose content is a data binding layout, in a fixed order within onCreate:
 * view models first, then the layout, then its variables. The binding stays observed for the
 * activity's lifecycle, and onDestroy unbinds it.
 */
package com.syvibex.mproduct.base_mvvm.ui;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Activity whose content is a data binding layout: initViewModel runs first, then the layout from
 * getDataBindingConfig is inflated and its variables are set.
 */
public abstract class BaseDataBindingActivity extends AppCompatActivity {

    private ViewDataBinding binding;

    protected abstract void initViewModel();

    protected abstract DataBindingConfig getDataBindingConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before getDataBindingConfig, which may pass a view model created here.
        initViewModel();
        DataBindingConfig config = getDataBindingConfig();
        binding = DataBindingUtil.setContentView(this, config.getLayout());
        // Lets LiveData values in the layout update the views while the activity is active.
        binding.setLifecycleOwner(this);
        if (config.getVmVariableId() != null) {
            binding.setVariable(config.getVmVariableId(), config.getStateViewModel());
        }
        SparseArray<Object> params = config.getBindingParams();
        for (int i = 0; i < params.size(); i++) {
            binding.setVariable(params.keyAt(i), params.valueAt(i));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // Nulling the field drops the binding's references to the view tree.
            binding.unbind();
            binding = null;
        }
    }
}
