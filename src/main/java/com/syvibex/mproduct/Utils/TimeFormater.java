/*
 * Formats millisecond durations as a clock string, and turns a UTC timestamp without a zone into
 * epoch seconds. When parsing fails, it falls back to a time derived from the OSS SDK's
 * skew-corrected clock.
 */
package com.syvibex.mproduct.Utils;

import com.alibaba.sdk.android.oss.common.OSSLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormater {
    /**
     * Fractional seconds are dropped and hours do not wrap at 24, so 3,725,000 ms gives "01:02:05"
     * and 100 hours gives "100:00:00".
     */
    public static String formatMs(long ms) {
        int allSecond = (int) (ms / 1000);
        int second = allSecond % 60;
        int minute = allSecond / 60 % 60;
        int hour = allSecond / 60 / 60;
        StringBuilder sb = new StringBuilder("");
        if (hour > 9) {
            sb.append(hour);
            sb.append(":");
        } else if (hour > 0) {
            sb.append("0");
            sb.append(hour);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }
        if (minute > 9) {
            sb.append(minute);
            sb.append(":");
        } else if (minute > 0) {
            sb.append("0");
            sb.append(minute);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }
        if (second > 9) {
            sb.append(second);
        } else if (second > 0) {
            sb.append("0");
            sb.append(second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    public static long getExpirationInGMTFormat(String expiration){
        // The pattern has no zone or fraction, and setting UTC makes the result independent of the
        // device time zone.
        SimpleDateFormat formatUTC = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        formatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date expire = formatUTC.parse(expiration);
            return expire.getTime() / 1000;
        } catch (ParseException ex) {
            if (OSSLog.isEnableLog()) ex.printStackTrace();
        }
        // On a parse failure, the expiry is taken as 30 seconds after the current skew-corrected
        // time, in seconds.
        return (com.alibaba.sdk.android.oss.common.utils.DateUtil.getFixedSkewedTimeMillis() / 1000) + 30;
    }
}
