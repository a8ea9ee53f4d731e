/*
 * Maps two binding attributes onto SignInBarView, passing an int unchanged to setProgress and a
 * list of Bonus entries unchanged to resetView, with no checks of either value here.
 */
package com.syvibex.mproduct.widgets.bind_adapter;

import androidx.databinding.BindingAdapter;

import com.syvibex.mproduct.widgets.SignInBarView;

import java.util.List;

/**
 * SignInBarView
 */
public class SignInBarBindAdapter {

    @BindingAdapter(value = {"setSignInProgress"})
    public static void setProgress(SignInBarView view, int progress) {
        view.setProgress(progress);
    }

    @BindingAdapter("resetSignInProgressView")
    public static void resetProgressView(SignInBarView view, List<SignInBarView.Bonus> bonuses) {
        view.resetView(bonuses);
    }
}
