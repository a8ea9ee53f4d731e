/*
 * Draws a thin bar along the top of the view whose width follows a progress percentage; each
 * setProgress call stores the value and redraws.
 */
package com.syvibex.mproduct.UwaWidget.web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * the web view loading progress bar
 */
public class UwaWebViewProgressBar extends View {
    private Paint paint = null;
    /**
     * Bar thickness in pixels, used as both the stroke width and the rectangle's bottom edge.
     */
    private final int paintHeight = 5;
    /**
     * Starts at 1, so a sliver shows before the first update.
     */
    private int progress = 1;

    public UwaWebViewProgressBar(Context context) {
        this(context, null);

    }

    public UwaWebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UwaWebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintHeight);
        paint.setAntiAlias(true);
        // 使用图形抖动
        paint.setDither(true);
        paint.setColor(Color.BLUE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision: width 1080 at progress 45 gives
        // 1080*45/100 = 486 pixels.
        canvas.drawRect(0, 0, this.getWidth() * progress / 100, paintHeight, paint);
    }
}
