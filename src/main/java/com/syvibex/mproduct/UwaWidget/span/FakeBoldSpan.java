/*
 * Character span that thickens text by drawing it both filled and stroked with a zero stroke
 * width, which Android draws as a hairline, while turning off the paint's fake-bold flag.
 */
package com.syvibex.mproduct.UwaWidget.span;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class FakeBoldSpan extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(false);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0);
    }
}
