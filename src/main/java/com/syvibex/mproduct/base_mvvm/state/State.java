package com.syvibex.mproduct.base_mvvm.state;

import androidx.databinding.ObservableField;

/**
 * Observable value bound by data binding layouts; starts with the given value.
 */
public class State<T> extends ObservableField<T> {

    /**
     * Bindings read this value on first bind, before any set() call.
     */
    public State(T value) {
        super(value);
    }
}
