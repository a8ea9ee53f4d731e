/*
 * Adds two things to BaseActivity: a shortcut to the support fragment manager and an opt-in
 * keyboard dismissal. When needHideKeyboard is set, each finger-down is tested against the focused
 * EditText before normal dispatch continues.
 */
package com.syvibex.mproduct.Base.BaseMVP.BaseView;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

/**
 * MVP Activity base for pages made of fragments, with optional hiding of the keyboard on a touch
 * outside the focused input box.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    /**
     * 是否需要点击非输入框区域自动收起键盘,默认不需要
     */
    protected boolean needHideKeyboard = false;

    public FragmentManager getThisFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Returns this activity, so code written against a getContext call works unchanged here.
     */
    public Context getContext() {
        return this;
    }

    public void setNeedHideKeyboard(boolean needHideKeyboard) {
        this.needHideKeyboard = needHideKeyboard;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked; moves and ups pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && needHideKeyboard) {
            View v = getCurrentFocus();
            // getCurrentFocus may return null, and instanceof is false then, so with no focus
            // nothing happens.
            if (v instanceof EditText && isOutside(v, ev)) {
                // 使EditText触发一次失去焦点事件
                v.clearFocus();
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The event is always passed on, so the touched view still gets its tap after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutside(View v, MotionEvent event) {
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        // Event coordinates here are window-relative, matching getLocationInWindow. The
        // comparisons are strict. For an EditText at window position (100, 200) sized 300×50, a
        // touch at (150, 220) is inside, while a touch at x = 100 on the left edge counts as
        // outside.
        return !(event.getX() > leftTop[0] && event.getX() < leftTop[0] + v.getWidth()
                && event.getY() > leftTop[1] && event.getY() < leftTop[1] + v.getHeight());
    }
}
