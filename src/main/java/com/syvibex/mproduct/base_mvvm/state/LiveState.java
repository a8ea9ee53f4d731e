package com.syvibex.mproduct.base_mvvm.state;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData value observed by screens; starts with the given value, so getValue() is never unset.
 */
public class LiveState<T> extends MutableLiveData<T> {

    /**
     * Observers added later receive this initial value as soon as they become active.
     */
    public LiveState(T value) {
        super(value);
    }
}
