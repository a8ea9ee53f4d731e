package com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu.emoji.normal;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns chat text into the Spannable shown in message rows. The app has no table of custom emoji
 * codes (the input sends plain text with system emoji), so the text is shown as it is.
 */
public class NormalEmojiUtils {
    public static Spannable getNormalEmojiText(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
