/*
 * Turns raw resume, salary, price, address and timestamp values into the Chinese display strings
 * shown in the app. Most methods return an empty string, or "0.00" for prices, when their input is
 * missing. The education overloads chain together: a resume overload picks the highest-degree
 * entry, the (String, Boolean) overload chooses between 在校生 and the graduation-year form, and the
 * String overload builds that year label. The chat and comment time methods rely on DateUtil for
 * day classification and formatting, and on the millisecond constants at the bottom of the class
 * for their thresholds.
 */
package com.syvibex.mproduct.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DataInfoTransitionUtil {

    /**
     * 获取工作经验
     *
     * @param months 工作经验
     * @return
     */
    public static String getDisplayWorkExp(Integer months) {
        if (months == null) {
            return "";
        }

        // Zero and negative counts both mean no experience.
        if (months < 1) {
            return "无工作经验";
        } else {
            // Exactly 12 months stays in the month form ("12个月工作经验"), 13 gives "1年1个月工作经验" and 24
            // gives "2年工作经验".
            if (months > 12) {
                int year = months / 12;
                Integer m = months % 12;
                if (m != 0) {
                    return year + "年" + m + "个月工作经验";
                } else {
                    return year + "年工作经验";
                }
            } else {
                return months + "个月工作经验";
            }
        }
    }

    /**
     * 学历页，判断是否为 +'int'届学生
     *
     * @param str 最小毕业时间
     * @return
     */
    public static String getDisplayEduTimeInfo(String str) {
        String res = "";
        if (!TextUtils.isEmpty(str)) {
            try {
                // Keeps the text before the first dash as the class year, so a year-dash-month
                // value gives that year followed by 届应届生. Text without a dash is used whole.
                res = str.split("-")[0] + "届应届生";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Empty or null input means no graduation time is known, shown as 学生 rather than an
            // empty string.
            res = "学生";
        }
        return res;
    }

    /**
     * Values of an education entry's isEndToday flag: 1 leads to 在校生, and 0 leads to the class
     * year taken from the end time.
     */
    private static final Integer notEnd = 0;
    private static final Integer isEnd = 1;

    /**
     * 学历页，获取字符串
     *
     * @param experience 教育经历
     * @return
     */
    public static String getDisplayEduTimeInfo(EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean experience) {
        String res = "";
        try {
            List<EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean.EducationExpBean> list = experience.getList();
            EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean.EducationExpBean bean = null;
            // Picks the entry with the largest degree value. The strict comparison keeps the
            // earliest entry when several share the top degree, and an empty list leaves bean null
            // so the result stays empty.
            if (!list.isEmpty()) {
                bean = list.get(0);
                for (EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean.EducationExpBean eb : list) {
                    if (bean.getDegree() < eb.getDegree()) {
                        bean = eb;
                    }
                }
            }
            if (bean != null) {
                // Flag 1 shows 在校生 and flag 0 shows the class year. Any other value, including
                // null, leaves the result empty.
                if (isEnd.equals(bean.getIsEndToday())) {
                    res = getDisplayEduTimeInfo(bean.getEndTime(), true);
                } else if (notEnd.equals(bean.getIsEndToday())) {
                    res = getDisplayEduTimeInfo(bean.getEndTime(), false);
                }
            }
        } catch (Exception e) {
            // Any exception while reading the list, such as a null experience or list, is
            // swallowed and the method returns an empty string.
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 学历页，获取字符串
     *
     * @param experience 教育经历
     * @return
     */
    public static String getDisplayEduTimeInfo(BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean experience) {
        String res = "";
        try {
            List<BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean.EduBean> list = experience.getList();
            BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean.EduBean bean = null;
            // Same selection rule as the preview-bean overload: the highest degree wins, and the
            // earliest entry wins on ties.
            if (!list.isEmpty()) {
                bean = list.get(0);
                for (BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean.EduBean eb : list) {
                    if (bean.getDegree() < eb.getDegree()) {
                        bean = eb;
                    }
                }
            }
            if (bean != null) {
                if (isEnd.equals(bean.getIsEndToday())) {
                    res = getDisplayEduTimeInfo(bean.getEndTime(), true);
                } else if (notEnd.equals(bean.getIsEndToday())) {
                    res = getDisplayEduTimeInfo(bean.getEndTime(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * @param res       最高学历的毕业时间
     * @param isEndToday 是否至今
     * @return
     */
    public static String getDisplayEduTimeInfo(String res, Boolean isEndToday) {
        String result = "";
        // true shows 在校生 whatever the end time. false defers to the String overload, which falls
        // back to 学生 when the time is empty.
        if (isEndToday) {
            result = "在校生";
        } else {
            result = getDisplayEduTimeInfo(res);
        }
        return result;
    }

    /**
     * 地点，拼接城市与市区(以 - 连接)
     *
     * @param bCity 信息中城市
     * @param aCity 信息中市区
     * @return
     */
    public static String getDisplayAddress(String bCity, String aCity) {
        String res = "";

        // Both parts must be non-empty or the result is empty. Identical names collapse to one so
        // the same value isn't shown twice.
        if (!TextUtils.isEmpty(bCity) && !TextUtils.isEmpty(aCity)) {
            if (bCity.equals(aCity)) {
                res = bCity;
            } else {
                res = bCity + "-" + aCity;
            }
        }

        return res;
    }

    /**
     * 地点，拼接城市与市区(以 · 连接)
     *
     * @param bCity 信息中城市
     * @param aCity 信息中市区
     * @return
     */
    public static String getDisplayPointAddress(String bCity, String aCity) {
        String res = "";

        // Same rules as getDisplayAddress; only the separator differs.
        if (!TextUtils.isEmpty(bCity) && !TextUtils.isEmpty(aCity)) {
            if (bCity.equals(aCity)) {
                res = bCity;
            } else {
                res = bCity + "·" + aCity;
            }
        }

        return res;
    }

    /**
     * 薪资期望
     *
     * @param expectationSalary 期望薪资水平（低）
     * @param maxExpSalary      期望薪资水平（高）
     * @param salaryMonths      月薪薪资月数
     * @return
     */
    public static String getDisplayExpectationSalary(Integer expectationSalary, Integer maxExpSalary, Integer salaryMonths) {
        String res = "";
        if (expectationSalary == null || maxExpSalary == null || salaryMonths == null) {
            return res;
        }
        // -1 in any of the three values marks a negotiable salary (面议).
        if (expectationSalary == -1 || maxExpSalary == -1 || salaryMonths == -1) {
            res = "面议";
        } else {
            // For example, 10, 15 and 13 give "10k~15k x 13月".
            res = expectationSalary + "k" + "~" + maxExpSalary + "k" + " x " + salaryMonths + "月";
        }

        return res;
    }


    /**
     * 将服务端传回的年月补全为日期(追加 -01)
     *
     * @return
     */
    public static String getSaDateFromServerData(String date) {
        // Appending a day turns a year-month value into a full year-month-day string; empty input
        // stays empty.
        return TextUtils.isEmpty(date) ? "" : date + "-01";
    }

    /**
     * “至今”对应的日期
     *
     * @return
     */
    public static String getSaDateSoFarFromServerDataSoFar() {
        // A fixed far-future date is returned as the date form of 至今.
        return "2199-01-01";
    }

    /**
     * 价格转换-传递Double类型以分为单位整数价格，返回以元为单位，保留两位小数
     *
     * @param price
     * @return
     */
    public static String getDisplayPrice(Double price) {

        // Null and negative amounts are clamped to zero, so the output is never negative.
        if (price == null) {
            price = 0D;
        }

        if (price < 0) {
            price = 0D;
        }

        // Input is in fen, so dividing by 100 gives yuan: 12345 becomes "123.45" and 5 becomes
        // "0.05".
        price = price / 100; // 以元为单位

        // The pattern keeps a zero before the point and exactly two decimals. DecimalFormat rounds
        // half-even by default, so extra digits are rounded, not cut.
        DecimalFormat df = new DecimalFormat("#0.00");

        return df.format(price);
    }

    /**
     * 价格格式化-传递BigDecimal类型价格，保留两位小数
     *
     * @param price
     * @return
     */
    public static String getDisplayPrice(BigDecimal price) {

        // A null price shows "0.00", like the other overloads.
        if (price == null) {
            return "0.00";
        }
        // No unit conversion here, because the value is already in yuan: 12.5 gives "12.50".
        DecimalFormat df = new DecimalFormat("#0.00");

        return df.format(price);
    }

    /**
     * 价格格式化-传递String类型价格，保留两位小数，无法解析时返回0.00
     *
     * @param price
     * @return
     */
    public static String getDisplayPrice(String price) {

        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }

        BigDecimal nPrice = null;
        try {
            // Parsing into BigDecimal keeps the text's exact decimal value, so "7" gives "7.00".
            // Non-numeric text throws NumberFormatException, which the catch turns into "0.00".
            nPrice = new BigDecimal(price);
            DecimalFormat df = new DecimalFormat("#0.00");
            return df.format(nPrice);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }

    }

    /**
     * 学习-通知频率显示
     *
     * @param context
     * @param desc
     * @return
     */
    public static String getDisplayLearnNotificationFrequency(Context context, String desc) {
        if (TextUtils.isEmpty(desc)) {
            return "";
        }

        String res = "";

        // The two resource arrays are parallel. desc is matched against the result array, and the
        // label at the same index in the display array is returned, so both arrays must keep the
        // same order and length.
        String[] frequencys = context.getResources().getStringArray(R.array.picker_learn_notification_frequency);
        String[] frequencys_results = context.getResources().getStringArray(R.array.picker_learn_notification_frequency_result);

        int index = -1;
        for (int i = 0; i < frequencys_results.length; i++) {
            if (frequencys_results[i].equals(desc)) {
                index = i;
                break;
            }
        }

        // A value not found in the result array yields an empty string.
        if (index != -1) {
            res = frequencys[index];
        }


        return res;
    }

    /**
     * 日期转为 月日 显示
     *
     * @param result
     * @return
     */
    public static String getDisplayMonthAndDay(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        // Expects a dash-separated date with at least three parts. The month and day parts are
        // used as written, so zero padding is kept.
        String[] result_list = result.split("-");

        return result_list[1] + "月" + result_list[2] + "日";
    }

    /**
     * 显示时间
     *
     * @param desc
     * @return
     */
    public static String getDisplayTime(String desc) {
        if (TextUtils.isEmpty(desc)) {
            return "";
        }

        String[] day_sub = desc.split(" ");

        // The time is taken from the text after the first space and cut to hours and minutes: a
        // time part of 09:30:15 gives "09:30".
        String[] result_list = day_sub[1].split(":");

        return result_list[0] + ":" + result_list[1];
    }

    /**
     * 日期时间转为 月日 显示，非今年时带上年份
     *
     * @param text
     * @return
     */
    public static String getDisplayMonthAndDayFromDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // Only the date before the first space is used. Fewer than three dash-separated parts
        // produce an empty string.
        String[] day_sub = text.split(" ");

        String[] result_list = day_sub[0].split("-");

        String result = "";
        if (result_list.length > 2) {
            // 返回显示年份
            String currentYear = getNowYear();
            result = result_list[1] + "月" + result_list[2] + "日";
            // The year is compared as text with getNowYear, so the year prefix appears only when
            // the two year strings differ.
            if (currentYear.equals(result_list[0])) {
                // 同年
                return result;
            } else {
                return result_list[0] + "年" + result;
            }
        }

        return result;
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static String getNowYear() {
        String res = "";
        try {
            Long timestamp = System.currentTimeMillis();
            Date date = new Date(timestamp);
            // Formats the current time in the device's default time zone as a four-digit year
            // string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            res = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 聊天,显示带日期的时间
     *
     * @param time     时间戳
     * @param showYear 是否显示年份
     * @return
     */
    public static CharSequence getChatTimeTipString(Long time, boolean showYear) {
        if (time == null) {
            return "";
        }
        // Formatting, including the 上午/下午 marker, is done by DateUtil.getTimeDate24.
        return DateUtil.getTimeDate24(time, showYear);
    }

    /**
     * 聊天,拼接时间
     *
     * @param last 上一次消息
     * @param now  当前消息
     * @return
     */
    public static CharSequence getChatTimeTipString(Long last, Long now) {
        if (now == null) {
            return "";
        }

        // A tip is suppressed only when now is later than last by less than five minutes. An exact
        // five-minute gap, a missing last, or a now not after last all show the time. For example,
        // messages 4 minutes apart give "", while 6 minutes apart show a tip.
        if (last != null) {
            if (now > last) {
                if (timeSp.compareTo(now - last) > 0) {
                    // 至少间隔五分钟
                    return "";
                }
            }
        }

        // Today shows only the time, yesterday gets 昨天 in front, and older or later days get the
        // month and day first.
        DateUtil.DayTime dayTime = DateUtil.checkDayTime(now);

        if (DateUtil.DayTime.NowDay.equals(dayTime)) {
            return DateUtil.getTimeDate24(now);
        } else if (DateUtil.DayTime.LastDay.equals(dayTime)) {
            return "昨天 " + DateUtil.getTimeDate24(now);
        } else if (DateUtil.DayTime.OtherDay.equals(dayTime)) {
            return DateUtil.getTimeMonthDay(now) + " " + DateUtil.getTimeDate24(now);
        }

        return "";
    }

    /**
     * 时间获取，不足两位补0
     *
     * @param time
     * @return
     */
    public static CharSequence getTimeDate60(int time) {

        String dateString = "";

        // Pads single digits with a leading zero for two-digit clock fields: 7 gives "07" and 42
        // gives "42".
        if (time < 10) {
            dateString = "0" + time;
        } else {
            dateString = time + "";
        }

        return dateString;
    }

    /**
     * 评论时间显示
     *
     * @param time 时间字符串(yyyy-MM-dd HH:mm:ss)
     * @return
     */
    public static String getCommentTime(String time) {
        Long time_l = getTimeStampFromTimeString(time);
        // An empty or unparseable time string leaves a null timestamp and an empty result.
        if (EmptyHelper.isEmpty(time_l)) {
            return "";
        }
        // Elapsed milliseconds since the given time. A time in the future makes this negative,
        // which ends in 刚刚.
        long indCurTime = System.currentTimeMillis() - time_l;
        // Anything older than three days falls back to a calendar date via
        // getDisplayMonthAndDayFromDate.
        if (indCurTime > (threeTime)) {
            return getDisplayMonthAndDayFromDate(time);
        }
        if (indCurTime > (dayTime)) {
            // Below three days the modulo leaves the elapsed time unchanged, and the division
            // counts whole days: 50 hours gives "2天前".
            return ((int) ((indCurTime % (threeTime)) / (dayTime))) + "天前";
        } else {
            if (indCurTime > (hourTime)) {
                // Same scheme for hours: 5 h 40 min gives "5小时前".
                return ((int) ((indCurTime % (dayTime)) / (hourTime))) + "小时前";
            } else {
                // Under one minute shows 刚刚; otherwise whole minutes are shown, so 150 s gives
                // "2分钟前".
                if (((indCurTime % (hourTime)) / (minTime)) < 1) {
                    return "刚刚";
                }
                return ((int) ((indCurTime % (hourTime)) / (minTime))) + "分钟前";
            }
        }
    }

    /**
     * 提问卡片时间显示
     *
     * @param time 时间字符串(yyyy-MM-dd HH:mm:ss)
     * @return
     */
    public static String getQuestionCardTime(String time) {
        // Question cards use exactly the comment-time rules.
        return getCommentTime(time);
    }

    /**
     * 获取时间的时间戳
     *
     * @param time
     * @return
     */
    public static Long getTimeStampFromTimeString(String time) {
        if (EmptyHelper.isEmpty(time)) {
            return null;
        }

        Long time_l = null;
        // Parses in the default time zone. Text that does not start in this form throws
        // ParseException, which is caught, so null is returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date_ = null;

        try {
            date_ = simpleDateFormat.parse(time);
            time_l = date_.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time_l;
    }

    /**
     * 5分钟
     */
    private static final Long timeSp = 5 * 60 * 1000L;
    /**
     * 1分钟
     */
    private static final Long minTime = 1 * 60 * 1000L;
    /**
     * 1小时
     */
    private static final Long hourTime = 1 * 60 * 60 * 1000L;

    /**
     * 1天
     */
    private static final Long dayTime = 24 * hourTime;
    /**
     * 3天
     */
    private static final Long threeTime = 3 * dayTime;

}
