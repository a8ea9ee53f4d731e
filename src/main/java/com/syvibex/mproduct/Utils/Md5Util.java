/*
 * Hashes a string to MD5 and returns the digest as 32 lowercase hex characters, or an empty string
 * for null or empty input.
 */
package com.syvibex.mproduct.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {


    private Md5Util() {
    }

    public static String md5WithString(String sourceStr) {
        String resultdStr = "";
        StringBuilder md5StrBuff = new StringBuilder("");
        if (sourceStr == null || sourceStr.isEmpty()) {
            return resultdStr;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Encodes with the platform default charset, so non-ASCII input hashes to the bytes of
            // that charset.
            byte[] byteArray = messageDigest.digest(sourceStr.getBytes());
            for (byte value : byteArray) {
                // The mask stops sign extension: byte -1 becomes "ff" instead of "ffffffff".
                String str = Integer.toHexString(0xFF & value);
                // Pads single-digit values, so byte 0x0A appends "0a" and every byte adds exactly
                // two characters.
                if (1 == str.length()) {
                    str = "0" + str;
                }
                md5StrBuff.append(str);
            }
            resultdStr = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultdStr;

    }
}
