/*
 * ViewPager that always changes pages without animation and lets callers limit paging by touch.
 * swipeFlag gates touch handling. Two flags choose one of three interception modes: never
 * intercept, the default ViewPager rule, or a local rule that claims a gesture only once it is
 * more horizontal than vertical.
 */
package com.syvibex.mproduct.Base.BaseTabViewPagerView;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class UwaViewPager extends ViewPager {
    /**
     * Start point of the current gesture, written on ACTION_DOWN in the local interception mode.
     */
    PointF downP = new PointF();
    PointF curP  = new PointF();
    PointF lastP = new PointF();
    private boolean swipeFlag = true;
    private boolean interceptSwipeFlagY = true; // 为true时使用ViewPager默认的拦截逻辑
    private boolean interceptSwipeFlagX = false; // 为true时不拦截任何触摸事件

    public UwaViewPager(@NonNull Context context) {
        super(context);
    }

    public UwaViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeFlag(boolean swipeFlag) {
        this.swipeFlag = swipeFlag;
    }

    public void setInterceptSwipeFlagY(boolean interceptSwipeFlagY) {
        this.interceptSwipeFlagY = interceptSwipeFlagY;
    }

    public void setInterceptSwipeFlagX(boolean interceptSwipeFlagX) {
        this.interceptSwipeFlagX = interceptSwipeFlagX;
    }


    @Override
    public void setCurrentItem(int item) {
        // Both overloads pass false, so callers asking for a smooth scroll still get an instant
        // page change.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swipeFlag false the pager ignores drags even if it did intercept them.
        return swipeFlag && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checked first, so it wins over interceptSwipeFlagY.
        if (interceptSwipeFlagX) {
            return false;
        }

        if (interceptSwipeFlagY) {
            return swipeFlag && super.onInterceptTouchEvent(ev);
        }

        // 仅在水平滑动距离大于垂直滑动距离时拦截
        boolean intercept = false;
        // On DOWN, only the start point is stored and false is returned, so the child still gets
        // the gesture. Each MOVE compares the whole move from that point: from (100,200) to
        // (130,210) gives 30 > 10, so the pager takes over; to (110,240) gives 10 < 40, so the
        // child keeps it. swipeFlag is not read here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downP.y = ev.getY();
                downP.x = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(downP.x - ev.getX()) > Math.abs(downP.y - ev.getY())) {
                    intercept = true;
                }else{
                    intercept = false;
                }
                break;
        }
        return intercept;
    }
}
