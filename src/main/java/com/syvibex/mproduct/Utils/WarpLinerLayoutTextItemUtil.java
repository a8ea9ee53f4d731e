/*
 * Builds centred TextView tags with padding, text size, text colour and a background drawable
 * taken from resources. Each public method is one preset of sizes and resources passed to the
 * shared private builder.
 */
package com.syvibex.mproduct.Utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.syvibex.mproduct.R;

public class WarpLinerLayoutTextItemUtil {

    /**
     * The one-argument setTextSize takes sp. The padding values are dp converted by
     * PxUtil.dipToPx, with the horizontal value used for left and right and the vertical value for
     * top and bottom.
     */
    private static View getTextItemView(Context context,CharSequence content,int vPaddingDp,
                                        int hPaddingDp,int textSizeSp, @ColorRes int intTextStringColor,@DrawableRes int resId){
        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setTextSize(textSizeSp);
        textView.setTextColor(context.getColor(intTextStringColor));
        textView.setPadding(PxUtil.dipToPx(hPaddingDp),PxUtil.dipToPx(vPaddingDp),PxUtil.dipToPx(hPaddingDp),PxUtil.dipToPx(vPaddingDp));
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(context.getDrawable(resId));
        return textView;
    }

    public static View getMainTextItemView(Context context,CharSequence content){
        // Preset of 3 dp vertical padding, 6 dp horizontal padding and 10 sp text.
        return getTextItemView(context,content, 3,6,10,R.color.uwa_gray_7F,R.drawable.shape_item_skill_back_f1);
    }

    public static View getPostJobInfoTextItemView(Context context,CharSequence content){
        // Preset of 5 dp vertical padding, 7 dp horizontal padding and 12 sp text.
        return getTextItemView(context,content, 5,7,12,R.color.uwa_gray_66,R.drawable.shape_item_skill_back_44);
    }

    public static View getBlogTagTextItemView(Context context,CharSequence content){
        return getTextItemView(context,content, 3,6,10,R.color.uwa_blue_03,R.drawable.shape_item_blog_tag_bg);
    }
}
