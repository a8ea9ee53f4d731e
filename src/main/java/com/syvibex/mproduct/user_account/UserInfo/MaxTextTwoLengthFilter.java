package com.syvibex.mproduct.user_account.UserInfo;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * InputFilter limiting text by weighted length, where chars below 128 count 1 and all others count
 * 2, against a limit of twice the max given. It returns null to accept input unchanged, an empty
 * string to reject it, or the prefix of the new text that fits.
 */
public class MaxTextTwoLengthFilter implements InputFilter {
    private final int mMaxLength;
    private static final String TAG = "inputFilter";
    public MaxTextTwoLengthFilter(int max) {
        mMaxLength = max*2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        int length = 0;
        int destIndex = 0;
        // 计算已有字符的长度
        while (length <= mMaxLength && destIndex < dest.length()) {
            length += getCharLength(dest.charAt(destIndex));
            destIndex++;
        }
        if (length >= mMaxLength) {
            return "";// 不保留
        }
        // Example with max 2 (limit 4) and existing text "ab" (weight 2): two new non-ASCII chars
        // reach 4 after the first and 6 after the second, so keep steps back by one and only the
        // first char is accepted.
        int keep = start;
        while (length <= mMaxLength && keep < end) {
            length += getCharLength(source.charAt(keep));
            keep++;
        }
        if (length > mMaxLength) {
            // 去掉超出长度的字符
            keep--;
            return source.subSequence(start, keep);
        }
        return null;// 保留原始的字符
    }

    /**
     * 计算字符序列的长度
     *
     * @param src
     * @return
     */
    private int getCharSequenceLength(CharSequence src) {
        int length = 0;
        for (int i = 0; i < src.length(); i++) {
            char srcChar = src.charAt(i);
            length += getCharLength(srcChar);
        }
        return length;
    }

    /**
     * 获取字符的长度
     *
     * @param src
     * @return
     */
    private int getCharLength(char src) {
        if (src < 128) {
            // 英文字符长度按1算
            return 1;
        } else {
            // 非英文字符长度按2算
            return 2;
        }
    }
}
