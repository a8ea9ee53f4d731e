/*
 * Validates strings against fixed regular expressions and extracts one query parameter from a URL.
 * Each check compiles its pattern on every call and requires the whole string to match.
 * checkEduUrl first accepts any value that starts with the host named by a system property, then
 * falls back to its pattern. getParam parses the part after the first question mark with Guava's
 * Splitter.
 */
package com.syvibex.mproduct.Utils;

import com.google.common.base.Splitter;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 常用正则判断工具类
 */
@SuppressWarnings("all")
public class RegexUtil {

    /**
     * Accepts any scheme, and the fixed domain or any single-label subdomain of it, followed by a
     * slash and anything.
     */
    private static String eduUrl = "^[a-zA-Z][a-zA-Z0-9+.-]*:\\/\\/([^\\/\\.]*\\.)?acme\\.example\\/.*";
    private static String email = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    /**
     * Eleven digits starting with 1.
     */
    private static String phone = "^1[0-9]\\d{9}$";
    /**
     * At least eight ASCII letters or digits, with at least one of each; any other character
     * fails.
     */
    private static String password = "^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9]{8,})$";
    /**
     * Two newlines, then any number of CJK ideographs in the U+4E00–U+9FA5 range, then one
     * newline.
     */
    public static String courseInfoInfo = "^((\\n){2}[\u4e00-\u9fa5]{0,}(\\n){1})$";

    /**
     * Also admits URLs on the host that the "uwa.api.host" setting points the app at, when it is set.
     */
    public static boolean checkEduUrl(String value) {
        String host = System.getProperty("uwa.api.host");
        // The trailing slash is added, so a value equal to the host alone, or the host followed by
        // more domain text, does not take this path.
        if (host != null && value.startsWith(host + "/")) return true;
        Pattern pattern = Pattern.compile(eduUrl);
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    /**
     * email
     */
    public static boolean checkEmail(String value) {
        Pattern pattern = Pattern.compile(email);
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    /**
     * phone
     */
    public static boolean checkPhone(String value) {
        Pattern pattern = Pattern.compile(phone);
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    /**
     * @param value phone | email
     */
    public static boolean checkPhoneOrEmail(String value) {
        // A value passing either check is accepted.
        return checkPhone(value) || checkEmail(value);
    }

    public static boolean checkPassword(String value) {
        Pattern pattern = Pattern.compile(password);
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    public static String getParam(String url, String keyName) {
        String value = "";
        try {
            final String startKey = "?";
            // Without a question mark the index is −1, so the whole URL is parsed as the query.
            final int startIndex = url.indexOf(startKey);
            final String param = url.substring(startIndex + startKey.length(), url.length());
            String found = null;
            for (String pair : Splitter.on("&").split(param)) {
                List<String> entry = Splitter.on("=").limit(2).splitToList(pair);
                // Any pair without an "=" aborts the parse, and the method returns the initial ""
                // rather than a partial result; an empty pair from a trailing "&" does the same.
                if (entry.size() != 2) throw new IllegalArgumentException(pair);
                // The first match wins, and only the first "=" splits: for "?y=2=3", key y gives
                // "2=3". A key that is absent gives null, not "".
                if (found == null && entry.get(0).equals(keyName)) found = entry.get(1);
            }
            value = found;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return value;
    }
}
