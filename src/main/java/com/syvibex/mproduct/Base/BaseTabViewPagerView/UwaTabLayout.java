/*
 * TabLayout whose touch handling can be switched off. While swipeFlag is false, both touch methods
 * return false, so taps and drags on the strip are ignored and not intercepted, while selecting a
 * tab from code still works.
 */
package com.syvibex.mproduct.Base.BaseTabViewPagerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class UwaTabLayout extends TabLayout {

    /**
     * Starts true, so the layout acts like a plain TabLayout until setSwipeFlag(false) is called.
     */
    private boolean swipeFlag = true;

    public UwaTabLayout(@NonNull Context context) {
        super(context);
    }

    public UwaTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UwaTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeFlag(boolean swipeFlag) {
        this.swipeFlag = swipeFlag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Thanks to short-circuit evaluation, super is not called at all while switched off, so
        // the layout tracks no part of the gesture.
        return swipeFlag && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeFlag && super.onInterceptTouchEvent(ev);
    }

    @Override
    public Tab newTab() {
        return super.newTab();
    }
}
