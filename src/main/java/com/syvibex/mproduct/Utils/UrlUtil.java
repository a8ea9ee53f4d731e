/*
 * Classifies URL strings by lower-cased suffix or prefix; input that EmptyHelper judges empty
 * never matches.
 */
package com.syvibex.mproduct.Utils;

public class UrlUtil {

    public static boolean isMP4Url(String urlContent) {
        if (EmptyHelper.isEmpty(urlContent)) {
            return false;
        }
        String lowerCaseContent = urlContent.toLowerCase();
        return lowerCaseContent.endsWith(".mp4");
    }

    /**
     * Only the very end of the string is checked, so a query after the extension, as in
     * "a.png?x=1", makes the check return false.
     */
    public static boolean isImageUrl(String urlContent){
        if (EmptyHelper.isEmpty(urlContent)) {
            return false;
        }
        String lowerCaseContent = urlContent.toLowerCase();
        return lowerCaseContent.endsWith(".png") || lowerCaseContent.endsWith(".jpeg") || lowerCaseContent.endsWith(".jpg");

    }

    public static boolean isHttpUrl(String urlContent){
        if (EmptyHelper.isEmpty(urlContent)) {
            return false;
        }
        String lowerCaseContent = urlContent.toLowerCase();
        return lowerCaseContent.startsWith("http");
    }
}
