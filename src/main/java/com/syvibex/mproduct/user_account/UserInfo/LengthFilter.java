/*
 * InputFilter that caps a field by weighted length, where each char counts 1 or 2 depending on its
 * encoded byte size. The cap is twice the nickSize given, so nickSize 5 allows 10 single-width or
 * 5 double-width chars. Input that would overflow is cut to the longest prefix that fits.
 */
package com.syvibex.mproduct.user_account.UserInfo;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 自定义输入 字符长度
 * 
 * 一个中文按 2 个字符计算, 英文或数字按 1 个字符计算
 */
public class LengthFilter implements InputFilter {

	private final int MAX_EN;// 最大英文或数字长度

	public LengthFilter(int nickSize) {
		MAX_EN = nickSize * 2;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		// Empty input comes back empty, so deletions, whose source is empty, pass through
		// unchanged.
		if (TextUtils.isEmpty(source)) {
			return "";
		}

		// The whole current text is weighed, not only the part outside the replaced range
		// dstart..dend.
		String dec = dest.toString();
		// 原字符个数
		int dindex = getCount(dec);
		// 如果当前 的字符 超过了 限制 字符 则 不做输入处理
		if (dindex >= MAX_EN) {
			return "";
		}

		int sindex = getCount(source.toString());

		int count = dindex + sindex;
		// 新输入当前 光标 所在的 字符小于字符则正常输出...
		if (count <= MAX_EN) {
			return source;
		} else {
			// 新输入的字符 + 旧的字符大于 最大限制 则 根据 源字符截取
			return getByCount(source.toString(), MAX_EN - dindex);
		}
	}

	/**
	 * Walks chars in order and stops at the first one that would push the total past i; e.g. i = 3
	 * with two double-width chars keeps only the first (2), since adding the second gives 4.
	 */
	private String getByCount(String str, int i) {
		char[] cs = str.toCharArray();
		int count = 0;

		String temp = "";

		for (char c : cs) {
			if (count + getCount(c) > i) {
				break;
			}
			count += getCount(c);
			temp += c;
		}

		return temp;
	}

	private int getCount(String str) {
		if (TextUtils.isEmpty(str)) {
			return 0;
		}
		char[] cs = str.toCharArray();
		int count = 0;

		for (char c : cs) {
			count += getCount(c);
		}

		return count;

	}

	private int getCount(char c) {

		// 一个中文 按 2 个字符来...

		String s = String.valueOf(c);

		// Uses the default charset's byte count: a char taking at most two bytes counts 1, others
		// count 2; under UTF-8 a common CJK char takes three bytes and so counts 2, while ASCII
		// takes one.
		if (s.getBytes().length <= 2) {
			return 1;
		} else {
			return 2;
		}

	}
}
