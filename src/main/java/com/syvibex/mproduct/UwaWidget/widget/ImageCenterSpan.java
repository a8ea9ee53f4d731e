/*
 * An ImageSpan that vertically centres its drawable on the text line. getSize rewrites the font
 * metrics so the line reserves the image's full height around the text's centre. draw then places
 * the image midway between the line's top and bottom.
 */
package com.syvibex.mproduct.UwaWidget.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ImageCenterSpan extends ImageSpan {

    public ImageCenterSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public ImageCenterSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    /**
     * Returns rect.right as the width, assuming the bounds start at 0. For an image 40 high with
     * font height 20: ascent = top = -(20+5) = -25 and bottom = descent = 20-5 = 15, which spans
     * exactly 40.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        final Drawable icon = getDrawable();

        final Rect rect = icon.getBounds();
        if (fm != null) {
            final Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            final int fontHeight = fontMetrics.bottom - fontMetrics.top; //字体高度
            final int heightDiv2 = (rect.bottom - rect.top) / 2;
            final int fontHeightDiv4 = fontHeight / 4;
            final int centerY = heightDiv2 - fontHeightDiv4;

            // 改为负值，将图片整体上移 y = ( - (imageHeight/2 +
            // fontHeight/4)),参考baseline = ascent
            fm.ascent = fm.top = -(heightDiv2 + fontHeightDiv4);
            // y = (imageHeight/2 - fontHeight/4), 参考baseline = descent
            fm.bottom = fm.descent = centerY;
        }
        return rect.right;
    }

    /**
     * Uses rect.bottom as the image height. For example, top 0, bottom 50 and height 40 give
     * transY = (50-40)/2 + 0 = 5.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        final Drawable icon = getDrawable();
        canvas.save();

        final Rect rect = icon.getBounds();
        // 在 top 与 bottom 之间垂直居中绘制图片
        final int transY = ((bottom - top) - rect.bottom) / 2 + top;
        canvas.translate(x, transY);

        icon.draw(canvas);
        canvas.restore();
    }
}
