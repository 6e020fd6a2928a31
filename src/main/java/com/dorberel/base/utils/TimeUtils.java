/*
 * Formats and parses dates with SimpleDateFormat patterns and turns durations into text. One path
 * builds a zero-padded H:MM:SS countdown from three helpers, each taking one unit of a millisecond
 * value. Another builds a Chinese relative-age label from a difference in seconds. Each formatting
 * call creates its own SimpleDateFormat with the default locale, so no formatter is shared between
 * calls.
 */
package com.dorberel.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final String TIME_YYYY_MM_DD = "yyyy/MM/dd";//设置日期格式
    public static final String TIME_YYYY_M_DD = "yyyy-M-d";//设置日期格式
    public static final String TIME_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";//设置日期格式
    public static final String TIME_YYYY_M_D_HH_MM = "yyyy.M.d HH:mm";//设置日期格式
    public static final String TIME_YYYY_M_D_HH_MM_SS = "yyyy-M-d HH:mm:ss";//设置日期格式
    public static final String TIME_YYYY_MM_D = "yyyy年M月d日";
    public static final String TIME_YYYY_MM = "yyyy年M月";

    /**
     * The durations below are in milliseconds: ONE_MIN is 60,000 and ONE_HOUR is 3,600,000.
     */
    public static final long ONE_SEC = 1000;
    public static final long ONE_MIN = ONE_SEC * 60;
    public static final long ONE_HOUR = ONE_MIN * 60;
    public static final long MIN_15 = 15 * ONE_MIN;
    public static final String TIME_HH_MM_SS = "HH:mm:ss";//设置日期格式
    public static final String TIME_YYYY_M_D = "yyyy-M-d";//设置日期格式

    public TimeUtils() {

    }

    public static String transferLongToDate(String dateFormat, Long millSec) {
        // A null millSec throws NullPointerException when it is unboxed for the Date constructor.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Date date = new Date(millSec);

        return sdf.format(date);
    }

    /**
     * 一天的毫秒数减去一秒
     */
    public static long getDayMinute() {
        // 24 × 3,600,000 − 1,000 gives 86,399,000 ms, which is 23:59:59 as an offset from
        // midnight.
        return ONE_HOUR * 24 - ONE_SEC;
    }

    /**
     * 获取倒计时
     *
     * @return EG: 01:01:01
     */
    public static String getDownTimeStr(long timeStamp) {
        // For 3,725,000 ms the parts are "01" hours, "02" from the 125,000 ms remainder, and "05"
        // from 5,000 ms, giving "01:02:05". Negative input yields "00:00:00".
        StringBuffer sb = new StringBuffer();
        sb.append(getDownHour(timeStamp));
        sb.append(":");
        sb.append(getDownMin(timeStamp));
        sb.append(":");
        sb.append(getDownSec(timeStamp));
        return sb.toString();

    }

    private static String getDownHour(long timeStamp) {
        // Hours do not wrap at 24, so 100 hours prints "100". One to nine hours get a leading
        // zero, and under an hour prints "00".
        if (timeStamp >= ONE_HOUR * 10) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(timeStamp / ONE_HOUR);
            return stringBuilder.toString();
        } else if (timeStamp >= ONE_HOUR) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(0);
            stringBuilder.append(timeStamp / ONE_HOUR);
            return stringBuilder.toString();
        } else {
            return "00";
        }
    }

    private static String getDownMin(long timeStamp) {
        // Only the remainder within the current hour counts, which keeps minutes in 0–59.
        long mod = timeStamp % ONE_HOUR;
        if (mod >= ONE_MIN * 10) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(mod / ONE_MIN);
            return stringBuilder.toString();
        } else if (mod >= ONE_MIN) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(0);
            stringBuilder.append(mod / ONE_MIN);
            return stringBuilder.toString();
        } else {
            return "00";
        }
    }

    private static String getDownSec(long timeStamp) {
        // Sub-second leftovers are dropped, so 999 ms prints "00".
        long mod = timeStamp % ONE_MIN;
        if (mod >= ONE_SEC * 10) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(mod / ONE_SEC);
            return stringBuilder.toString();
        } else if (mod >= ONE_SEC) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(0);
            stringBuilder.append(mod / ONE_SEC);
            return stringBuilder.toString();
        } else {
            return "00";
        }
    }


    /**
     * 时间转换(单位: 秒)
     * 刚刚
     * 1分钟前
     * N分钟前
     * N小时前
     * N天前
     * N个月前
     * N年前
     *
     * @param zhStrTime 判断的时间
     * @param nowTime   当前的时间
     */
    public static String getTimeStr(long zhStrTime, long nowTime) {


        // Both arguments are in seconds. A zhStrTime later than nowTime makes sub negative, which
        // lands in the "刚刚" branch.
        long sub = nowTime - zhStrTime;
        String zhTime;
        long count;
        if (sub < 30) {
            zhTime = "刚刚";
        } else if (sub < 60) {
            zhTime = "1分钟前";
        } else if (sub < 60 * 60) {
            // Above ten minutes the count is floored to tens: sub = 1,500 gives 1,500 / 600 = 2,
            // printed as "20分钟前". Exactly 600 takes the else branch and prints "10分钟前".
            if (sub > 10 * 60) {
                count = sub / (10 * 60);
                zhTime = count + "0分钟前";
            } else {
                count = sub / 60;
                zhTime = count + "分钟前";
            }
        } else if (sub < 24 * 60 * 60) {
            count = sub / 3600;
            zhTime = count + "小时前";
        } else if (sub < 30 * 24 * 60 * 60) {
            count = sub / (24 * 60 * 60);
            zhTime = count + "天前";
        } else if (sub < 365 * 24 * 60 * 60) {
            // A month is counted as 30 days and a year as 365 days. These int products fit, for
            // example 365 × 86,400 = 31,536,000.
            count = sub / (30 * 24 * 60 * 60);
            zhTime = count + "个月前";
        } else {
            count = sub / (365 * 24 * 60 * 60);
            zhTime = count + "年前";
        }
        return zhTime;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long stringToLong(String str, String formatStr) {
        // A ParseException is printed rather than thrown, and 0 is returned whenever no Date is
        // produced.
        Date date = null;
        try {
            date = stringToDate(str, formatStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0;
        } else {
            return date.getTime();
        }
    }

    /**
     * 将字符串转位日期类型
     */
    public static Date stringToDate(String str, String formatStr) throws ParseException {
        // The parse reads from the start of str and ignores trailing text, and it throws
        // ParseException when the beginning does not match formatStr.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.getDefault());
        return sdf.parse(str);
    }
}
