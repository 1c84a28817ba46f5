/*
 * Static helpers that parse, format, shift and compare dates with SimpleDateFormat and Calendar in
 * the default time zone and locale. A failed parse prints a stack trace and yields null, and a
 * failed format yields an empty string. Most helpers chain: a null Date from parsing makes the
 * formatting step return "". Day counts divide millisecond gaps by 86400000 and truncate toward
 * zero.
 */
package com.valrivel.common.utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class DateUtil implements Serializable {
    private static final long serialVersionUID = -3098985139095632110L;

    private DateUtil() {
    }

    /**
     * If oldDateStr does not match oldPattern, the parsed date is null and the result is "".
     */
    public static String convert(String oldDateStr, String oldPattern, String newPattern) {
        return getDateStrFromDate(getDateFromStr(oldDateStr, oldPattern), newPattern);
    }

    /**
     * Steps forward from today over |difference| + 1 days, even when otherday is earlier. For
     * example, Friday to the next Monday gives a difference of 3, checks Fri, Sat, Sun and Mon,
     * and returns 2.
     */
    public static int countWeekend(Date today, Date otherday) {
        int count = 0;
        int betweenDays = Math.abs(getDiffDays(today, otherday));

        for (int i = 0; i <= betweenDays; i++) {
            Date date = getDateAdd(today, i);
            int dayOfWeek = getDayOfWeek(date);
            if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                ++count;
            }
        }

        return count;
    }

    /**
     * A negative date_num moves backward; the result keeps only the yyyy-MM-dd part.
     */
    public static String dateSub(Date adjusted_date, int date_num) {
        String str = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(adjusted_date);
        calendar.add(Calendar.DATE, date_num);
        return sdf.format(calendar.getTime());
    }

    public static int getBetweenDate(Date start, Date end) {
        // Truncates toward zero: 36 hours gives 1, and -36 hours gives -1. A 23-hour span across a
        // daylight-saving change gives 0.
        return (int) ((end.getTime() - start.getTime()) / 86400000L);
    }

    public static String getChinaDayOfWeek(String curDate) {
        String[] week = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Date date = getDateFromStr(curDate, "yyyy-MM-dd");
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the Sunday-first array.
        // A string not matching yyyy-MM-dd gives a null date, and setTime then throws.
        return week[getDayOfWeek(date) - 1];
    }

    public static String getCurDate(long ms) {
        Date date = new Date(ms);
        return getDateStrFromDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date getDateAdd(Date today, int interval) {
        GregorianCalendar gl = new GregorianCalendar();
        gl.setTime(today);
        gl.add(Calendar.DATE, interval);
        return gl.getTime();
    }

    /**
     * Returns null instead of throwing when parsing fails.
     */
    public static Date getDateFromStr(String str, String pattern) {
        Date date = null;
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);

        try {
            date = fmt.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Any failure, such as a null date or a bad pattern, is swallowed and gives "".
     */
    public static String getDateStrFromDate(Date date, String str) {
        String fmtStr = "";

        try {
            String pattern = str;
            SimpleDateFormat fmt = new SimpleDateFormat(pattern);
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(date);
            fmtStr = fmt.format(rightNow.getTime());
        } catch (Exception e) {
            ;
        }
        return fmtStr;
    }

    public static int getDayOfWeek(Date day) {
        GregorianCalendar gl = new GregorianCalendar();
        gl.setTime(day);
        return gl.get(Calendar.DAY_OF_WEEK);
    }

    public static int getDaysOfMonth(String date) {
        String[] ymArr = date.split("-");
        // Expects the string to start with year-month, such as "2024-02" or "2024-02-15"; a
        // missing or non-numeric part throws.
        int yearOfMonth = new Integer(ymArr[0]);
        int curMonth = new Integer(ymArr[1]);
        int[] aa = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not, so "2024-02" returns 29.
        if (yearOfMonth % 400 == 0 || yearOfMonth % 100 != 0 && yearOfMonth % 4 == 0) {
            aa[1] = 29;
        }

        int days;
        // December reads aa[0], which is 31, the same as aa[11]; a month outside 1..12 throws.
        if (curMonth == 12) {
            days = aa[0];
        } else {
            days = aa[curMonth - 1];
        }

        return days;
    }

    public static int getDiffDays(Date start, Date end) {
        long values = 0L;

        try {
            // A null argument throws inside the try, so the method returns 0.
            values = end.getTime() - start.getTime();
            values /= 86400000L;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) values;
    }

    public static int getDiffHour(String startHour, String endHour) {
        long values = 0L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date start = format.parse(startHour);
            Date end = format.parse(endHour);
            // Computes start minus end, so the result is positive when start is later. For
            // example, start 10:00 and end 08:30 give 5400000 / 3600000 = 1.
            values = start.getTime() - end.getTime();
            values /= 3600000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Long LongValues = new Long(values);
        return LongValues.intValue();
    }

    public static String monthSub(Date adjusted_date, int month_num) {
        String str = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(adjusted_date);
        // Calendar clamps the day to the target month, so Jan 31 plus one month becomes Feb 28 or
        // 29.
        calendar.add(Calendar.MONTH, month_num);
        return sdf.format(calendar.getTime());
    }

    public static String secondSub(Date adjusted_date, int sec_num) {
        String str = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(adjusted_date);
        calendar.add(Calendar.SECOND, sec_num);
        return sdf.format(calendar.getTime());
    }

}
