/*
 * Enlarges a header view while the user drags down with that view at the top of the screen and the
 * layout not scrolled, then animates it back on release. dispatchTouchEvent inspects every touch
 * and still hands it unchanged to the superclass. setZoom scales the view's width and height by
 * one factor and sets the same height on the parent of the first registered collapsing view. On
 * release, replyImage animates the enlargement back to zero and sets each registered view's
 * scrollY to the height recorded when it was added. Heights come from getMeasuredHeight at
 * registration, so views registered before measurement record zero.
 */
package com.syvibex.mproduct.user_account.UserHomePage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ZoomCoordinatorLayout extends CoordinatorLayout {

    private View mZoomView;
    /**
     * 拉伸时图片变化的倍率
     */
    private float mScrollRate = 0.6f;
    /**
     * 恢复时的时间倍数
     */
    private float mReplyRate = 0.3f;
    /**
     * 图片的原始宽度
     */
    private int mZoomViewWidth;
    /**
     * 图片的原始高度
     */
    private int mZoomViewHeight;
    /**
     * 是否正在滚动
     */
    private boolean isScrolling;
    /**
     * 是否是向上滚动
     */
    private boolean isScrollDown;
    /**
     * 第一次按住的位置
     */
    private float firstPosition;
    /**
     * These lists run in parallel: the height at index i was recorded for the view at index i.
     */
    private List<Integer> collapsingViewHeights = new ArrayList<>();
    private List<Integer> nestedScrollViewHeights = new ArrayList<>();
    private List<View> collapsingViewList = new ArrayList<>();
    private List<View> nestedScrollViewList = new ArrayList<>();

    public ZoomCoordinatorLayout(Context context) {
        super(context);
    }

    public ZoomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置要缩放的view
     *
     * @param mZoomView
     */
    public void setZoomView(View mZoomView) {
        this.mZoomView = mZoomView;
    }

    public void addCollapsingMoveView(View... moveViews) {
        // Each height is read once, here, and later restored by replyImage.
        collapsingViewList.addAll(Arrays.asList(moveViews));
        List<Integer> list = Stream.of(moveViews)
                .map(new Function<View, Integer>() {
                    @Override
                    public Integer apply(View view) {
                        return view.getMeasuredHeight();
                    }
                })
                .collect(Collectors.<Integer>toList());
        collapsingViewHeights.addAll(list);
    }

    public void addNestedScrollView(View... moveViews) {
        nestedScrollViewList.addAll(Arrays.asList(moveViews));
        List<Integer> list = Stream.of(moveViews)
                .map(new Function<View, Integer>() {
                    @Override
                    public Integer apply(View view) {
                        return view.getMeasuredHeight();
                    }
                })
                .collect(Collectors.<Integer>toList());
        nestedScrollViewHeights.addAll(list);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no zoom view set, touches pass straight through.
        if (mZoomView != null) {
            int[] position = new int[2];
            mZoomView.getLocationOnScreen(position);
            int top = position[1];

            //获取图片初始高度和宽度
            if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
                mZoomViewWidth = mZoomView.getMeasuredWidth();
                mZoomViewHeight = mZoomView.getMeasuredHeight();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Zooming happens only while the zoom view's top is exactly at screen y 0.
                    if (top != 0) {
                        break;
                    }
                    isScrollDown = false;
                    // The first qualifying move of a gesture records the start y, and only when
                    // the layout itself is not scrolled.
                    if (!isScrolling) {
                        //判断是否滑动到顶部，不然不会触发缩放事件
                        if (getScrollY() != 0) {
                            break;
                        }
                        firstPosition = event.getY();
                    }
                    float f = event.getY();
                    //滑动的距离
                    int scrollDistance = (int) ((f - firstPosition) * mScrollRate);
                    if (scrollDistance >= 0) {
                        isScrolling = true;
                        setZoom(scrollDistance);
                    } else {
                        isScrollDown = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // When the last move went upward and no zoom is in progress, the zoom is not
                    // reset on release.
                    if (!isScrollDown || isScrolling) {
                        isScrolling = false;
                        replyImage();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 滑动结束后，使图片恢复
     */
    private void replyImage() {
        if(mZoomView==null){
            return;
        }
        // The extra width now applied is both the animation's start value and, through mReplyRate,
        // the source of its duration.
        float scrollDistance = mZoomView.getMeasuredWidth() - mZoomViewWidth;
        float scrollFraction = scrollDistance * mReplyRate;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(scrollDistance, 0).setDuration((long) scrollFraction);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float resultDistance = (Float) animation.getAnimatedValue();
                setZoom(resultDistance);
            }
        });
        valueAnimator.start();
        // These scroll positions are set at once, not when the animation ends.
        collapsingViewsScrollY();
        nestedScrollViewsScrollY();
    }

    /**
     * 设置图片的放大
     *
     * @param zoom 宽度增加的距离
     */
    public void setZoom(float zoom) {
        if (mZoomViewWidth > 0 && mZoomViewHeight > 0) {
            ViewGroup.LayoutParams layoutParams = mZoomView.getLayoutParams();
            // The width reduces to mZoomViewWidth + zoom, and the height scales by the same ratio.
            // For example, 1000x500 with zoom 100 becomes 1100x550, and the left margin of -50
            // keeps the view horizontally centred. The cast below requires margin-capable layout
            // params.
            layoutParams.width = (int) (mZoomViewWidth * ((mZoomViewWidth + zoom) / mZoomViewWidth));
            layoutParams.height = (int) ((float) mZoomViewHeight * ((mZoomViewWidth + zoom) / mZoomViewWidth));
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(-(layoutParams.width - mZoomViewWidth) / 2, 0, 0, 0);
            mZoomView.setLayoutParams(layoutParams);

            try {
                // Fails silently when no collapsing view is registered or its parent is not a
                // CollapsingToolbarLayout; the zoom view keeps its new size either way.
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) collapsingViewList.get(0).getParent();
                ViewGroup.LayoutParams params = collapsingToolbarLayout.getLayoutParams();
                params.height = layoutParams.height;
                collapsingToolbarLayout.setLayoutParams(params);
            } catch (Exception e) {
            }
        }
    }

    private void collapsingViewsScrollY() {
        try {
            for (int i = 0; i < collapsingViewList.size(); i++) {
                if (null != collapsingViewList.get(i)) {
                    // Sets scrollY back to the height recorded at registration; any index or type
                    // error is swallowed.
                    collapsingViewList.get(i).setScrollY(collapsingViewHeights.get(i));
                }
            }
        } catch (Exception e) {
        }
    }

    private void nestedScrollViewsScrollY() {
        try {
            for (int i = 0; i < nestedScrollViewList.size(); i++) {
                if (null != nestedScrollViewList.get(i)) {
                    nestedScrollViewList.get(i).setScrollY(nestedScrollViewHeights.get(i));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the references to the registered views once the layout leaves the window.
        try {
            if (null != collapsingViewList) {
                collapsingViewList.clear();
            }
            if (null != nestedScrollViewList) {
                nestedScrollViewList.clear();
            }
        } catch (Exception e) {
        }
    }

}
