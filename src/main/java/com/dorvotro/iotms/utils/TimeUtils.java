/*
 * Formats and parses times for display: relative "ago" strings, second or millisecond counts as
 * clock strings, epoch values and 10-digit second stamps as dates, trimmed RFC-style strings, and
 * helpers that move a Date to a chosen time of day. Each method builds its own SimpleDateFormat,
 * mostly in the default locale and time zone, so no formatter is shared between calls. Failed
 * parses fall back instead of failing: getDateFromRFC and getDateFromYYMMdd return the current
 * time, getTimeFromHHmm returns 0, and getAlreadyDriverTime returns an empty string. The
 * setTimeForDate family truncates a Date to local midnight by formatting and re-parsing it as
 * yyyy-MM-dd.
 */
package com.dorvotro.iotms.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * 格式化创建时间
     */
    public static String getCreateTimeStr(long createTime) {
        // Elapsed milliseconds become whole seconds, then whole minutes; for 90 minutes the value
        // is below 1440, so the result is 90 / 60 = 1 followed by the hour suffix.
        int deltaMinutes = (int) ((System.currentTimeMillis() - createTime) / 1000) / 60;
        // A creation time in the future gives a negative delta and an empty string.
        if (deltaMinutes < 0) {
            return "";
        } else if (deltaMinutes == 0) {
            return "刚刚";
        } else if (deltaMinutes < 60) {
            return deltaMinutes + "分钟前";
        } else if (deltaMinutes < 1440) {
            return (deltaMinutes / 60) + "小时前";
        } else {
            Date createDate = new Date(createTime);
            Date nowDate = new Date();
            String formatStr = "MM-dd HH:mm";
            // Compares calendar years in the default zone, so anything from an earlier year shows
            // its year even if only a day or two old.
            if (createDate.getYear() != nowDate.getYear()) {
                formatStr = "yyyy-MM-dd HH:mm";
            }
            SimpleDateFormat formatter = new SimpleDateFormat(
                    formatStr, Locale.CHINA);
            return formatter.format(createDate);
        }
    }

    /**
     * Hours appear only when nonzero and are not padded; 3725 gives minute 62, then hour 1, minute
     * 2, second 5, so "1:02:05", while 65 gives "01:05".
     */
    public static String formatBySecond(int second) {
        StringBuilder result = new StringBuilder();
        int minute = 0;
        int hour = 0;
        if (second >= 60) {
            minute = second / 60;
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
            second = second % 60;
        }
        if (hour > 0) {
            result.append(hour);
            result.append(":");
        }
        result.append(getTimeStr(minute));
        result.append(":");
        result.append(getTimeStr(second));
        return result.toString();
    }

    /**
     * Always prints three fields; 3725 gives "01:02:05", and hours of 100 or more print in full.
     */
    public static String formatBySecondHHMMSS(int second) {
        StringBuilder result = new StringBuilder();
        int minute = 0;
        int hour = 0;
        if (second >= 60) {
            minute = second / 60;
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
            second = second % 60;
        }

        result.append(getTimeStr(hour));
        result.append(":");

        result.append(getTimeStr(minute));
        result.append(":");

        result.append(getTimeStr(second));
        return result.toString();
    }

    /**
     * Pads values below 10 with one leading zero; larger values are unchanged.
     */
    private static StringBuilder getTimeStr(int time) {
        StringBuilder result = new StringBuilder(String.valueOf(time));
        if (time < 10) {
            result.insert(0, "0");
        }
        return result;
    }

    /*
     * 将日期字符串格式化为 yyyy-MM-dd
     */
    public static String getDateStr(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Parsing from position 0 reads only the leading yyyy-MM-dd and ignores any text after it,
        // so a date with a time suffix is cut down to the date.
        return simpleDateFormat.format(simpleDateFormat.parse(timeStamp, new ParsePosition(0)));
    }

    /*
     * 将系统时间转为字符串
     */
    public static String getDateStr() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }


    public static String getDateStr(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Works from milliseconds; 3725000 gives 3725 seconds, so seconds 5, minutes 2, hours 1 and
     * "01:02:05", while 65000 gives "01:05". Hours are not wrapped at 24.
     */
    public static String generateTime(int time) {
        //time为毫秒
        int totalSeconds = time / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0)
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        else
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static String dateStrFormat1(String RFCStringData) {
        if (TextUtils.isEmpty(RFCStringData)) return "";
        // Replaces every "T" with a space and keeps only the text before the first ".", so an
        // input shaped yyyy-MM-ddTHH:mm:ss.SSSZ becomes yyyy-MM-dd HH:mm:ss.
        RFCStringData = RFCStringData.replace("T", " ");
        String[] temp = RFCStringData.split("\\.");
        return temp[0];
    }

    public static String dateStrFormatN(String RFCStringData) {
        if (TextUtils.isEmpty(RFCStringData)) return "";
        // Puts the date and the time on separate lines, turns "Z" into a space and keeps only the
        // text before the first "+", dropping a +hh:mm offset.
        RFCStringData = RFCStringData.replace("T", "\n");
        RFCStringData = RFCStringData.replace("Z", " ");
        String[] temp = RFCStringData.split("\\+");
        return temp[0];
    }

    public static String dateStrFormat(String RFCStringData) {
        if (TextUtils.isEmpty(RFCStringData)) return "";
        // Same trimming as dateStrFormatN but joins the date and time with a space instead of a
        // line break.
        RFCStringData = RFCStringData.replace("T", " ");
        RFCStringData = RFCStringData.replace("Z", " ");
        String[] temp = RFCStringData.split("\\+");
        return temp[0];

    }

    /**
     * 获取Date 从RFC格式字符串
     */
    @NonNull
    public static Date getDateFromRFC(String RFCStringData) {
        // The pattern ends in Z, a numeric zone offset; on a parse failure the current time is
        // returned so the result is never null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        try {
            return simpleDateFormat.parse(RFCStringData);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * 获取Date 从yyyy-MM-dd格式字符串
     */
    @NonNull
    public static Date getDateFromYYMMdd(String YYMMdd) {
        // Like getDateFromRFC, a string that does not parse yields the current time rather than
        // null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return simpleDateFormat.parse(YYMMdd);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * 将 10位数的时间戳转为String
     */
    public static String timeStamp2Date(String timeStamp) {
        if (timeStamp == null || timeStamp.isEmpty()) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Appending "000" turns seconds into milliseconds; a non-numeric string makes Long.valueOf
        // throw NumberFormatException, which is not caught here.
        Date date = new Date(Long.valueOf(timeStamp + "000"));
        return sdf.format(date);
    }

    public static String getAlreadyTime(String createTime) {
        // Treats createTime as seconds like timeStamp2Date; 135 minutes elapsed gives 135 / 60 = 2
        // hours and 135 % 60 = 15 minutes, neither padded, and a future time gives "".
        long diff = System.currentTimeMillis() - Long.valueOf(createTime + "000");
        long minutes
                = diff / 1000 / 60;
        if (minutes < 0) {
            return "";
        } else if (minutes < 60) {
            return minutes + "分钟";
        } else {
            String hour = minutes / 60 + "";
            String min = minutes % 60 + "";
            return hour + "小时" + min + "分钟";

        }
    }

    public static String getAlreadyDriverTime(String createTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date startTime = null;
        try {
            // The string is read as yyyy-MM-dd HH:mm:ss in the default zone; a parse failure
            // leaves startTime null and the method returns "".
            startTime = simpleDateFormat.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (startTime == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - startTime.getTime();
        long minutes = diff / 1000 / 60;
        if (minutes < 0) {
            return "";
        } else if (minutes < 60) {
            return minutes + "分钟"
                    ;
        } else {
            String hour = minutes / 60 + "";
            String min = minutes % 60 + "";
            return hour + "小时" + min + "分钟";

        }
    }


    public static int getToday() {
        Calendar calendar = Calendar.getInstance();
        // Day of the month, 1 to 31, in the default time zone.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    public static String getYear(@NonNull Date date) {
        // These formatters use the device's default time zone, so one Date can give different
        // fields on devices set to different zones.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getYearMonth(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getYearMonthDay(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getYearMonthDayTime(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getMonthDayTime(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getHHmmss(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getHHmm(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getMMddHHmm(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getHHmmssFromRFC(String rfcTimeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // Inherits getDateFromRFC's fallback, so an unparseable string shows the current time of
        // day rather than failing.
        return simpleDateFormat.format(getDateFromRFC(rfcTimeStr));
    }

    public static String getHHmmFromRFC(String rfcTimeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return simpleDateFormat.format(getDateFromRFC(rfcTimeStr));
    }

    public static String getHH(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getdd(@NonNull Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getMM(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getCurrentTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    public static long getTimeFromHHmm(String timeStr) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // Date fields missing from the pattern default to the epoch day in the default zone,
            // so the result is the time of day minus the zone's UTC offset; with a zero offset
            // "01:30" gives 5400000. A failed parse returns null, and the resulting exception is
            // caught to give 0.
            return simpleDateFormat.parse(timeStr, new ParsePosition(0)).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static Date setTimeForDate(@NonNull Date date, long time) {
        // Formatting then re-parsing as yyyy-MM-dd gives a new Date at local midnight of that day,
        // to which time is added; time 5400000 lands at 01:30.
        Date dayStart = getDateFromYYMMdd(getYearMonthDay(date));
        dayStart.setTime(dayStart.getTime() + time);
        return dayStart;
    }

    public static Date setTimeForDate(@NonNull Date date, int hour, int minute) {
        int minutes = hour * 60 + minute;
        // Computed in int before widening; 23:59 gives 1439 * 60000 = 86340000, well within int
        // range.
        long time = minutes * 1000 * 60;
        return setTimeForDate(date, time);
    }

    public static Date setDateForDate(@NonNull Date date, Date timeFrom) {
        // The result keeps the calendar day of date and the time of day of timeFrom.
        Date dayStart = getDateFromYYMMdd(getYearMonthDay(timeFrom));
        // Milliseconds since local midnight of timeFrom; a timeFrom at 08:15 gives 29700000.
        long timeDiff = timeFrom.getTime() - dayStart.getTime();
        return setTimeForDate(date, timeDiff);
    }

    public static Date setTimeAfterDate(@NonNull Date date, long time) {
        // Changes and returns the caller's own Date, unlike setTimeForDate, which builds a new
        // one.
        date.setTime(date.getTime() + time);
        return date;
    }

    public static String getRFCFromDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // The offset is the platform's fixed +08:00, so the fields are formatted in that zone
        // rather than the default one.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        String dateStr = simpleDateFormat.format(date);
        // Appended as text because the pattern has no zone letter; the result is shaped
        // yyyy-MM-ddTHH:mm:ss+08:00.
        dateStr += "+08:00";
        return dateStr;
    }

}
