/*
 * Binds the onClick layout attribute to setOnClickListener, so a layout can attach a listener
 * object from its binding expression.
 */
package com.syvibex.mproduct.widgets.bind_adapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * View
 */
public class ViewBindAdapter {

    @BindingAdapter("onClick")
    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
