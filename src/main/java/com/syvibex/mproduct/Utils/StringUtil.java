/*
 * Small text helpers: checks for blank and searchable input, string resource lookup through the
 * application context, swapping date separators between hyphens and dots, and wrapping text in a
 * strikethrough span.
 */
package com.syvibex.mproduct.Utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import androidx.annotation.StringRes;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

public class StringUtil {

    /**
     * Returns true for null, empty or all-whitespace input; it uses Character.isWhitespace, so
     * tabs and newlines count as blank.
     */
    public static boolean isBlank( CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return true;
        }
        int strLen = target.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(target.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when the text is non-empty after trimming and holds at least one CJK
     * unified ideograph (U+4E00 to U+9FFF), ASCII digit or ASCII letter, so punctuation-only input
     * such as "?!" gives false. A null argument becomes "null" before trimming, then throws at
     * toCharArray; the exception is caught, so null gives false.
     */
    public static boolean isCanSearchTrimString(String searchContent){
        try {
            String trimString = String.valueOf(searchContent).trim();
            if (EmptyHelper.isEmpty(trimString)){
                return false;
            }
            for (char chatItem : searchContent.toCharArray()){
                if (chatItem >= 0x4e00 && chatItem <= 0x9fff){
                    return true;
                }else if (chatItem >= 0x30 && chatItem <= 0x39){
                    return true;
                }else if ( (chatItem >= 0x61 && chatItem <= 0x7a) || (chatItem >= 0x41 && chatItem <= 0x5a)){
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Returns the resolved plain string, so any styling in the resource is not kept.
     */
    public static CharSequence getCharSequenceFromRes(@StringRes int resId){
        return BaseApplication.getBaseApplicationContext().getString(resId);
    }

    public static String getStringFromRes(@StringRes int resId){
        return BaseApplication.getBaseApplicationContext().getString(resId);
    }

    /**
     * <p>服务器时间转换为2000.01.01类似的格式</p>
     *
     * @param dataTime 时间字符串，如2000-01-01
     * @return 日期字符串
     */
    public static String getDisplayTimeFromDataTime(String dataTime) {
        // Every hyphen is replaced, not only the date separators.
        if (dataTime == null) {
            return "";
        }
        return dataTime.replace("-", ".");
    }

    /**
     * 2000.01.01转换为2000-01-01时间
     *
     * @param displayDataTime 展示的时间字符串，如2000.01.01
     * @return String 时间描述
     */
    public static String getDataTimeFromDisplayTime(String displayDataTime) {
        // replace is literal, not a regex, so each dot becomes a hyphen.
        if (displayDataTime == null) {
            return "";
        }
        return displayDataTime.replace(".", "-");
    }

    /**
     * 设置字符划线
     *
     * @param spannableString 待设置的文本
     * @return 设置好划线的文本
     */
    public static CharSequence getStrikeThroughSpan(CharSequence spannableString) {
        // Copying into a SpannableString keeps any spans already on the input, and the
        // strikethrough is added over its full length.
        SpannableString spanString = new SpannableString(spannableString);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spanString.setSpan(strikethroughSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

}
