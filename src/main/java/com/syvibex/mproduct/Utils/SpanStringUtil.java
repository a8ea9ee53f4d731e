/*
 * Builds styled text for Android views by appending segments to a SpannableStringBuilder and
 * attaching spans to each segment's range. SpanStringListItem pairs a text with its span objects,
 * which are either passed directly or created from optional style, size and colour values. The two
 * setSpanString variants concatenate a sequence of such items. Other helpers strike through a
 * whole string, append one spanned segment to an existing builder, or place a scaled drawable
 * bitmap into text through ImageCenterSpan, with imageScale doing the resizing.
 */
package com.syvibex.mproduct.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.syvibex.mproduct.UwaWidget.widget.ImageCenterSpan;

import java.util.ArrayList;
import java.util.List;

public class SpanStringUtil {

    /**
     * Items with null or empty text are skipped, so their spans are never attached, and each kept
     * item's spans cover exactly the characters it added. For example, items "ab" and "cde" give
     * spans over 0–2 and 2–5.
     */
    public static SpannableStringBuilder setSpanString(SpanStringListItem... items) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (SpanStringListItem item : items) {
            if (TextUtils.isEmpty(item.getString())) {
                continue;
            }
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the segment outside
            // its spans.
            int start = builder.length();
            builder.append(item.getString());
            int end = builder.length();
            for (Object what : item.getWhats()) {
                builder.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Works the same as the varargs form, but also skips null entries in the list.
     */
    public static SpannableStringBuilder setSpanString (List<SpanStringListItem> items) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (SpanStringListItem item : items) {
            if (item == null || TextUtils.isEmpty(item.getString())) {
                continue;
            }
            int start = builder.length();
            builder.append(item.getString());
            int end = builder.length();
            for (Object what : item.getWhats()) {
                builder.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Holds one text segment and the span objects to apply across all of it.
     */
    public static class SpanStringListItem {
        String string;
        Object[] whats;

        public SpanStringListItem(String string, Object... what) {
            this.string = string;
            this.whats = what;
        }

        /**
         * Each non-null argument adds one span: style as a Typeface style for StyleSpan, size
         * passed through PxUtil.spToPx for AbsoluteSizeSpan, and colour as a colour int for
         * ForegroundColorSpan. When all three are null, the item carries no spans.
         */
        public SpanStringListItem(String string, @Nullable Integer style, @Nullable Integer size, @Nullable Integer color) {
            this.string = string;
            List<Object> what = new ArrayList<>();
            if (style != null) {
                what.add(new StyleSpan(style));
            }
            if (size != null) {
                what.add(new AbsoluteSizeSpan(PxUtil.spToPx(size)));
            }
            if (color != null) {
                what.add(new ForegroundColorSpan(color));
            }
            this.whats = what.toArray(new Object[what.size()]);
        }

        /**
         * Passes style 0, which StyleSpan treats as normal, so this constructor always adds a
         * StyleSpan.
         */
        public SpanStringListItem(String string, @Nullable Integer size, @Nullable Integer color) {
            this(string, 0, size, color);
        }

        /**
         * Uses style 0 and no colour, so the item gets a normal StyleSpan, plus a size span when
         * size is non-null.
         */
        public SpanStringListItem(String string, Integer size) {
            this(string, 0, size, null);
        }

        public String getString() {
            return string;
        }

        public void setString(String string) {
            this.string = string;
        }

        public Object[] getWhats() {
            return whats;
        }

        public void setWhats(Object[] whats) {
            this.whats = whats;
        }
    }

    /**
     * Returns null, not an empty builder, for null or empty text. INCLUSIVE_EXCLUSIVE lets text
     * inserted at the start pick up the strikethrough.
     */
    public static SpannableStringBuilder getLineString(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableStringBuilder spanableInfoFlake = new SpannableStringBuilder(text);
        try {
            StrikethroughSpan span = new StrikethroughSpan();
            spanableInfoFlake.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanableInfoFlake;
    }

    /**
     * Appends str to the given builder and spans only the appended range, then returns the same
     * builder for chaining. If append or setSpan throws, the exception is printed and the builder
     * is returned as it stands.
     */
    public static SpannableStringBuilder setBuilder(SpannableStringBuilder builder, String str, Object span) {
        try {
            int start = builder.length();
            builder.append(str);
            builder.setSpan(span, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Appends two spaces and puts the image on the last one only, so one plain space separates the
     * text from the icon. For example, "Hi" becomes "Hi  " with the image at index 3.
     */
    public static CharSequence getImageSpan(Context context, CharSequence text, @DrawableRes int resId, float maxWidth, float maxHeight) {
        SpannableString spannableString = new SpannableString(text + "  ");
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // The bitmap is stretched to the given dp sizes after PxUtil conversion rather than fitted
        // inside them, so its proportions change when the aspect ratios differ.
        Bitmap bitmapScale = imageScale(bitmap, PxUtil.dipToPx(maxWidth), PxUtil.dipToPx(maxHeight));
        spannableString.setSpan(new ImageCenterSpan(context, bitmapScale), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Clamps index into 0..text.length(), then inserts two spaces there with the image on the
     * first, so the icon is followed by a space. For example, index 10 on "abc" becomes 3, and the
     * image lands after the text.
     */
    public static CharSequence getImageSpan(Context context, CharSequence text, @DrawableRes int resId, int index, float maxWidth, float maxHeight) {
        if (index < 0) {
            index = 0;
        }
        if (index > text.length()) {
            index = text.length();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap bitmapScale = imageScale(bitmap, PxUtil.dipToPx(maxWidth), PxUtil.dipToPx(maxHeight));
        ImageCenterSpan bCenterSpan = new ImageCenterSpan(context, bitmapScale);
        SpannableString spannableString = new SpannableString("  ");
        spannableString.setSpan(bCenterSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.insert(index, spannableString);
        return spannableStringBuilder;
    }

    /**
     * Scales each axis independently so the result is about dst_w by dst_h; the filter flag
     * smooths the resampling. For example, 100x50 to 40x40 uses scales 0.4 and 0.8.
     */
    public static Bitmap imageScale(Bitmap bitmap, float dst_w, float dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = dst_w / src_w;
        float scale_h = dst_h / src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
    }
}
