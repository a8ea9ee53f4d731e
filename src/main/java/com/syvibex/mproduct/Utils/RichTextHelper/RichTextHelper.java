/*
 * Turns structured or tagged text into Android spans. getSpanFromListText joins a list of
 * RichStyleText runs into one SpannableStringBuilder and styles each run with the spans that
 * getSpanWhatList builds. The two highlight methods scan a string for <em>…</em> pairs, strip the
 * tags and colour the inner text #036BFF. getHighLightSpansList returns the pieces separately, and
 * getHighLightSpans returns them joined in one builder.
 */
package com.syvibex.mproduct.Utils.RichTextHelper;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import com.syvibex.mproduct.Utils.ColorUtil;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.RichTextHelper.span.RichUrlSpan;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextHelper {



    /**
     * 高亮字段的开始tag
     */
    public static String highLightStart = "<em>";
    /**
     * 高亮字段的结束tag
     */
     public static String highLightEnd = "</em>";

     /**
      * Lazily matches from "<em" to the nearest "</em>", so a nested pair ends at the first
      * closing tag; [\s\S] lets a highlight cross line breaks.
      */
     private static String highLightText="<em(([\\s\\S])*?)<\\/em>";

    /**
     * Builds fresh span objects for one run, and a null run gives an empty list. Strikethrough
     * takes precedence over underline and superscript over subscript. Bold and italic together
     * become one BOLD_ITALIC StyleSpan. New instances are made on every call because a span object
     * can sit at only one range in a Spannable.
     */
    public static List<Object> getSpanWhatList(RichStyleText richSpanInfo) {
        List<Object> whatList = new ArrayList<>();
        if (richSpanInfo != null) {
            if (!TextUtils.isEmpty(richSpanInfo.getTextSizePx())) {
                // stringToInt returns 0 when parsing fails, so the size > 0 test also filters out
                // bad input; for example, "14" becomes AbsoluteSizeSpan(14), which is in pixels.
                int size = ObjectValueUtil.stringToInt(richSpanInfo.getTextSizePx());
                if (size > 0) {
                    whatList.add(new AbsoluteSizeSpan(size));
                }
            }
            if (!TextUtils.isEmpty(richSpanInfo.getTextColor())) {
                int color=  ColorUtil.getColorFromStr(richSpanInfo.getTextColor(),Color.BLACK);
                whatList.add(new ForegroundColorSpan(color));
            }
            if (!TextUtils.isEmpty(richSpanInfo.getBgColor())) {
                int color=  ColorUtil.getColorFromStr(richSpanInfo.getBgColor(), Color.WHITE);
                whatList.add(new BackgroundColorSpan(color));
            }
            if(richSpanInfo.getEndPoint()!=null){
                whatList.add(new RichUrlSpan(richSpanInfo.getEndPoint()));
            }
            // The flag checks from here on unbox Boolean values, so each flag must be non-null;
            // the RichStyleText constructor's false defaults guarantee this unless a setter was
            // given null.
            if (richSpanInfo.getStrikeTrough()) {
                whatList.add(new StrikethroughSpan());
            } else {
                if (richSpanInfo.getUnderLine()) {
                    whatList.add(new UnderlineSpan());

                }
            }
            if (richSpanInfo.getBold() && richSpanInfo.getItalic()) {
                whatList.add(new StyleSpan(Typeface.BOLD_ITALIC));

            } else {
                if (richSpanInfo.getBold()) {
                    whatList.add(new StyleSpan(Typeface.BOLD));


                } else {
                    if (richSpanInfo.getItalic()) {
                        whatList.add(new StyleSpan(Typeface.ITALIC));
                    }
                }
            }
            if (richSpanInfo.getSuperscript()) {
                whatList.add(new SuperscriptSpan());
            } else {
                if (richSpanInfo.getSubscript()) {
                    whatList.add(new SubscriptSpan());

                }
            }

        }
        return whatList;
    }

    /**
     * Appends each run's text in list order and records the builder length before and after the
     * append. That run's spans are attached over exactly that range. SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps later appended text from inheriting the styling. Example: runs "Hi" (bold) and "
     * there" (colored) give "Hi there", with bold on 0–2 and the color on 2–8.
     */
    public static Spanned getSpanFromListText(List<RichStyleText> richSpanInfoList) {
        SpannableStringBuilder span = new SpannableStringBuilder("");
        // A null or empty list returns an empty builder rather than null.
        if(EmptyHelper.isEmpty(richSpanInfoList)){
            return span;
        }
        for (RichStyleText richStyleText : richSpanInfoList) {
            // Null runs and runs with empty text are skipped, so no zero-length spans are created.
            if (richStyleText == null || TextUtils.isEmpty(richStyleText.getText())) {
                continue;
            }
            List<Object> spanList = getSpanWhatList(richStyleText);
            int begin = span.length();
            span.append(richStyleText.getText());
            int end = span.length();
            if (!EmptyHelper.isEmpty(spanList)) {
                for (Object what : spanList) {
                    if (what == null) {
                        continue;
                    }
                    span.setSpan(what, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
        return span;

    }

    /**
     * Splits the text into alternating plain strings and highlighted builders. For example,
     * "a<em>b</em>c" gives ["a", blue "b", "c"]. If anything throws, the list is reset to hold
     * just the original text, tags included.
     */
    public static List<CharSequence> getHighLightSpansList(String sourceText){
        List<CharSequence> charSequenceList=new ArrayList<>();
        try {
            Pattern pattern = Pattern.compile(highLightText);


            Matcher matcher=pattern.matcher(sourceText);
            int begin=0;
            int tempBegin=0;
            // The trailing piece runs to the end of the text.
            int lastEnd=sourceText.length();
            int highLighColor=Color.parseColor("#036BFF");
            while (matcher.find()){
                tempBegin=matcher.start();
                int temPEnd=matcher.end();
                // A match at index 0 has no plain text before it, so nothing is added for it.
                if(tempBegin>0){
                    // The plain piece ends right before the <em> tag.
                    charSequenceList.add(sourceText.substring(begin,tempBegin));
                }
                // The next plain piece starts right after the closing tag.
                begin=temPEnd;
                String highlightText=sourceText.substring(tempBegin,temPEnd);
                highlightText=highlightText.replace(highLightStart,"").replace(highLightEnd,"");
                // An empty pair such as "<em></em>" contributes no piece.
                if(!EmptyHelper.isEmpty(highlightText)){
                    SpannableStringBuilder highlightSpan=new SpannableStringBuilder(highlightText);
                    highlightSpan.setSpan(new ForegroundColorSpan(highLighColor),0,highlightSpan.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    charSequenceList.add(highlightSpan);
                }

            }
            // Adds the text after the last match; with no match at all, begin stays 0 and the
            // whole source becomes one plain piece.
            if(begin<lastEnd){
                charSequenceList.add(sourceText.substring(begin,lastEnd));
            }

        } catch (Exception e) {
            charSequenceList.clear();
            charSequenceList.add(sourceText);
            e.printStackTrace();
        }
        return charSequenceList;
    }
    /**
     * 通过高亮tag获取span
     */
    public static SpannableStringBuilder getHighLightSpans(String sourceText) {
        // Same scan as getHighLightSpansList, but into one builder. Null or empty input returns an
        // empty builder before the regex runs.
        SpannableStringBuilder spanStr = new SpannableStringBuilder("");
        if (EmptyHelper.isEmpty(sourceText)) {
            return spanStr;
        }
        try {
            Pattern pattern = Pattern.compile(highLightText);
            Matcher matcher = pattern.matcher(sourceText);
            int begin = 0;
            int tempBegin = 0;
            int lastEnd = sourceText.length();
            int highLighColor = Color.parseColor("#036BFF");
            while (matcher.find()) {

                tempBegin = matcher.start();
                int temPEnd = matcher.end();
                if (tempBegin > 0) {
                    spanStr.append(sourceText.substring(begin, tempBegin));
                }
                begin = temPEnd;

                String highLightText = sourceText.substring(tempBegin, temPEnd);

                highLightText = highLightText.replace(highLightStart, "").replace(highLightEnd, "");
                if (!EmptyHelper.isEmpty(highLightText)) {
                    // Span offsets come from the builder's length, not from matcher indices,
                    // because the stripped tags shift positions. Example: "ab<em>cd</em>e" yields
                    // "abcde" with the color on 2–4.
                    int start = spanStr.length();
                    spanStr.append(highLightText);
                    spanStr.setSpan(new ForegroundColorSpan(highLighColor), start, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            if (begin < lastEnd) {
                spanStr.append(sourceText.substring(begin, lastEnd));
            }

        } catch (Exception e) {
            // On any failure the partly built result is discarded and the unmodified source, tags
            // included, is returned.
            spanStr.clear();
            spanStr.append(sourceText);
            e.printStackTrace();
        }
        return spanStr;
    }

}
