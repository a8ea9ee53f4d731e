/*
 * Converts between millisecond timestamps, second timestamps and formatted date strings, and
 * classifies a timestamp as today, yesterday or another day in local time. All formatting uses
 * SimpleDateFormat with the default time zone and locale, created per call. The day checks share
 * localDay, which shifts a timestamp by the zone offset before dividing by a day, so day numbers
 * change at local midnight. DataInfoTransitionUtil uses checkDayTime and the 24-hour formatters to
 * build chat time tips.
 */
package com.syvibex.mproduct.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    public static final String yyyy_MM_dd = "yyyy-MM-dd";

    public static final String MM_dd = "MM-dd";

    /**
     * 24 小时制
     */
    public static final String HH_mm = "HH:mm";

    /**
     * 将时间戳转换为时间
     *
     * @param s
     * @return
     */
    public static String timeStampToDate(String s, String format) {
        // Accepts a millisecond timestamp as text. Null, empty and the literal "null" give an
        // empty string, while other non-numeric text throws NumberFormatException from the Long
        // constructor.
        if (s == null || s.isEmpty() || "null".equals(s)) {
            return "";
        }
        String res;
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long lt = new Long(s);
        Date date = new Date(lt);
        res = sdf.format(date);

        return res;
    }

    public static String timeStampToDate(String s) {
        return DateUtil.timeStampToDate(s, null);
    }

    /**
     * 将时间转换为时间戳(秒)，失败时返回空字符串
     */
    public static String dateToTimeStamp(String time, String format) {
        String re_time = "";
        Date d;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            d = sdf.parse(time);
            // Dividing by 1000 gives whole seconds and drops the milliseconds. A parse error, a
            // null time or an invalid pattern is caught and leaves an empty string.
            long l = d.getTime() / 1000;
            re_time = String.valueOf(l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 获取当天日期
     *
     * @param format
     * @return
     */
    public static String getTodayDate(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    /**
     * 获取聊天时间提示信息
     *
     * @param time
     * @return
     */
    public static String getChatTime(String time) {
        String date = timeStampToDate(time, MM_dd);
        // Only month and day are compared. A timestamp whose month-day matches today shows HH:mm,
        // and any other shows MM-dd.
        if (date.equals(getTodayDate(MM_dd))) {
            // 同一天：获取时间
            date = timeStampToDate(time, HH_mm);
        }
        return date;
    }


    public static enum DayTime {
        NowDay,//今天内
        LastDay,//昨天内
        OtherDay;//昨天之前的时间
    }

    /**
     * 天时间间隔
     */
    private static final Long daySp = 1000L * 60 * 60 * 24;

    /**
     * Adding the zone offset at t turns UTC milliseconds into local wall-clock milliseconds, so
     * integer division counts local calendar days, including any daylight-saving shift in force at
     * that instant.
     */
    private static long localDay(long t) {
        return (t + TimeZone.getDefault().getOffset(t)) / daySp;
    }

    public static DayTime checkDayTime(Long time) {
        Long now_l = System.currentTimeMillis();

        // Day numbers come from local-time milliseconds divided by whole days, so day boundaries
        // are at local midnight.
        if (localDay(time) == localDay(now_l)) {
            return DayTime.NowDay;
        }

        // A difference of exactly one day is LastDay. Larger gaps, and timestamps on days after
        // today (a negative difference), are OtherDay.
        Long sp = localDay(now_l) - localDay(time);

        if ((sp) == 1) {
            return DayTime.LastDay;
        } else {

            return DayTime.OtherDay;
        }
    }

    /**
     * 此刻是不是时间戳的同一天
     *
     * @param time
     * @return
     */
    public static Boolean isToday(Long time) {
        Boolean isToday = false;
        Long now_l = System.currentTimeMillis();

        if (localDay(time) == localDay(now_l)) {
            //同一天
            isToday = true;
        }

        return isToday;
    }

    /**
     * 此刻是不是时间戳的前一天
     *
     * @param time
     * @return
     */
    public static Boolean isLastDay(Long time) {
        Boolean isLastDay = false;

        Long sp = localDay(System.currentTimeMillis()) - localDay(time);

        if (sp == 1) {
            //刚好间隔一天
            isLastDay = true;
        }

        return isLastDay;
    }

    /**
     * 12小时时间显示
     *
     * @param time
     * @return
     */
    public static CharSequence getTimeDate12(Long time) {
        Date date = new Date(time);
        //今天的小时
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(date));
        //时间
        String dateString = new SimpleDateFormat("hh:mm").format(date);
        // The hour is read on the 24-hour clock to choose 上午 or 下午, while the shown text uses the
        // 12-hour hh form: 13:05 gives "下午 01:05".
        if (hour >= 0 && hour < 12) {
            return "上午 " + dateString;
        } else if (hour >= 12 && hour < 24) {
            return "下午 " + dateString;
        } else {
            return dateString;
        }
    }

    /**
     * 24小时时间显示
     *
     * @param time 时间戳
     * @return
     */
    public static CharSequence getTimeDate24(Long time) {
        Date date = new Date(time);
        //今天的小时
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(date));
        //时间
        String dateString = new SimpleDateFormat(HH_mm).format(date);
        // Same marker rule, but the time keeps the 24-hour form: 13:05 gives "下午 13:05".
        if (hour >= 0 && hour < 12) {
            return "上午 " + dateString;
        } else if (hour >= 12 && hour < 24) {
            return "下午 " + dateString;
        } else {
            return dateString;
        }
    }

    /**
     * 获取时间
     *
     * @param time     时间戳
     * @param showYear 是否显示年份
     * @return
     */
    public static CharSequence getTimeDate24(Long time, boolean showYear) {
        Date date = new Date(time);
        //今天的小时
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(date));
        //时间
        String half = " ";
        if (hour >= 12 && hour < 24) {
            half = " 下午 ";
        } else if (hour >= 0 && hour < 12) {
            half = " 上午 ";
        }
        String pattern = MM_dd;
        if (showYear) {
            pattern = yyyy_MM_dd;
        }
        // The marker is built into the pattern. Its Chinese characters are not pattern letters, so
        // SimpleDateFormat copies them literally, giving month-day (with the year first when
        // showYear is true), then the marker, then HH:mm.
        return new SimpleDateFormat(pattern + half + HH_mm).format(date);
    }

    /**
     * 获取时间月日
     *
     * @param time
     * @return
     */
    public static CharSequence getTimeMonthDay(Long time) {
        Date date = new Date(time);
        return new SimpleDateFormat(MM_dd).format(date);
    }

}
