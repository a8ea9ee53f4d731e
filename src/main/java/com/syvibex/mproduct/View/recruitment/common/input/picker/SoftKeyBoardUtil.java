package com.syvibex.mproduct.View.recruitment.common.input.picker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Holds the soft keyboard of a screen's window; release() closes it and lets go of the screen.
 */
public class SoftKeyBoardUtil {

    private FragmentActivity activity;

    public SoftKeyBoardUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    public void release() {
        if (activity == null) {
            return;
        }
        View focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        activity = null;
    }
}
