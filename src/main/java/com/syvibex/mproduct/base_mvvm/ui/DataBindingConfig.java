package com.syvibex.mproduct.base_mvvm.ui;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

/**
 * Layout plus the binding variables to set on it: the view model under vmVariableId (skipped when
 * null) and any further (variable id, object) pairs.
 */
public class DataBindingConfig {

    private final int layout;

    /**
     * An Integer so that null can mean no view model variable is set.
     */
    private final Integer vmVariableId;

    private final ViewModel stateViewModel;

    private final SparseArray<Object> bindingParams = new SparseArray<>();

    public DataBindingConfig(int layout, Integer vmVariableId, ViewModel stateViewModel) {
        this.layout = layout;
        this.vmVariableId = vmVariableId;
        this.stateViewModel = stateViewModel;
    }

    /**
     * Returns this for chaining. Putting the same id again replaces the earlier value.
     */
    public DataBindingConfig addBindingParam(int variableId, Object object) {
        bindingParams.put(variableId, object);
        return this;
    }

    public int getLayout() {
        return layout;
    }

    public Integer getVmVariableId() {
        return vmVariableId;
    }

    public ViewModel getStateViewModel() {
        return stateViewModel;
    }

    public SparseArray<Object> getBindingParams() {
        // Returns the live array, not a copy. keyAt iterates it in ascending id order.
        return bindingParams;
    }
}
