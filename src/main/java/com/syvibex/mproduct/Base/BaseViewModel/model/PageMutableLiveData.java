package com.syvibex.mproduct.Base.BaseViewModel.model;

import androidx.lifecycle.LiveData;

/**
 * LiveData whose setValue and postValue are public and skip a value equal to this instance.
 */
public class PageMutableLiveData<T> extends LiveData<T> {

    public PageMutableLiveData(T value) {
        super(value);
    }

    @Override
    public void postValue(T value) {
        // Compares the incoming value with this LiveData instance, not with the current value, so
        // equal consecutive values are still dispatched.
        if (this.equals(value)) {
            return;
        }
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        if (this.equals(value)) {
            return;
        }
        super.setValue(value);
    }
}
