/*
 * Acts as a pull-to-refresh header for SmartRefreshLayout, showing an image and a tip line
 * inflated from widget_refresh_header. The layout drives it through RefreshHeader callbacks.
 * onMoving swaps the tip between the pull and release texts as the drag passes the header height.
 * onStateChanged shows a still frame while pulling and starts a frame animation once refreshing
 * begins, and onFinish shows the finished text and stops that animation. The animation drawable is
 * kept in a field so onFinish can stop the one started last.
 */
package com.syvibex.mproduct.UwaWidget.widget.SmartRefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.syvibex.mproduct.R;

public class UwaUURefresherHeader extends ConstraintLayout implements RefreshHeader {

    /**
     * Tip texts for the pulling, release, refreshing and finished stages.
     */
    private String onPulling = "下拉刷新";
    private String onPullRelease = "释放立即刷新";
    private String onRefreshing = "努力加载中";
    private String onRefreshFinish = "刷新完成";
    private TextView mTipText;
    private ImageView mImage;
    private AnimationDrawable refreshingAnim;

    public UwaUURefresherHeader(Context context) {
        this(context, null);
    }

    public UwaUURefresherHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UwaUURefresherHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout.
        View view = inflate(context, R.layout.widget_refresh_header, this);
        mImage = view.findViewById(R.id.refresh_header_image);
        mTipText = view.findViewById(R.id.refresh_header_tip_text);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mTipText.setText(onRefreshFinish);
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }
        // The returned 0 is the delay in milliseconds the refresh layout waits before closing the
        // header.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States other than these two are ignored, so the image and text stay as last set.
        switch (newState) {
            case PullDownToRefresh:
                mImage.setImageResource(R.drawable.loading_00000);
                mTipText.setText(onPulling);
                break;
            case Refreshing:
                mTipText.setText(onRefreshing);
                mImage.setImageResource(R.drawable.anim_refrsh_header_uu);
                // The cast requires the drawable resource to be an animation list; the reference
                // is kept so onFinish can stop it.
                refreshingAnim = (AnimationDrawable) mImage.getDrawable();
                refreshingAnim.start();
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // percent is the drag distance over the header height, so 0.5 keeps the pull text and 1.0
        // or more shows the release text.
        if (percent < 1f) {
            mTipText.setText(onPulling);
        } else {
            mTipText.setText(onPullRelease);
        }
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

}
