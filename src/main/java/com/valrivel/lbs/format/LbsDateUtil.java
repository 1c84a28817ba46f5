/*
 * Formats and parses date text for the location screens and turns a parsed time into a Chinese
 * relative description. Each format is held in a ThreadLocal, so every thread uses its own
 * SimpleDateFormat, which is not safe to share. formatRelativeTime parses with the date-time
 * format, compares calendar days with the day format, and adds the time format to older entries.
 */
package com.valrivel.lbs.format;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LbsDateUtil {

    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new MinuteDateFormatHolder();
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new DayDateFormatHolder();
    private static final ThreadLocal<SimpleDateFormat> timeFormat = new TimeFormatHolder();
    private static final ThreadLocal<SimpleDateFormat> fileNameFormat = new FileNameFormatHolder();

    public static String formatDateTime(Date time) {
        return dateTimeFormat.get().format(time);
    }

    public static Date parseDateTime(String text) {
        Date date = null;
        try {
            // A ParseException leaves date null, so text that does not match gives null instead of
            // an exception; formatRelativeTime turns that null into an empty string.
            date = dateTimeFormat.get().parse(text);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * @param time
     *            2013-02-19 09:00
     * @return 相对时间描述，无法解析时返回空串
     */
    public static String formatRelativeTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        Date date = parseDateTime(time);
        if (date == null) {
            return "";
        }

        String relativeTime = "";
        Calendar currentCalendar = Calendar.getInstance();
        // On the same calendar day, the gap is counted in whole hours, rounded down: at 15:40, a
        // time of 13:10 is 150 minutes back, giving 2小时前.
        if (dateFormat.get().format(currentCalendar.getTime())
                .equals(dateFormat.get().format(date))) {
            int delta = (int) ((currentCalendar.getTimeInMillis() - date
                    .getTime()) / (1000 * 60 * 60));
            if (delta == 0) {
                long minuteDelta = (currentCalendar.getTimeInMillis() - date
                        .getTime()) / (1000 * 60);
                // A gap under five whole minutes gives 刚刚; a gap of 17 minutes gives 17分钟前.
                if (minuteDelta < 5) {
                    relativeTime = "刚刚";
                } else {
                    relativeTime = minuteDelta + "分钟前";
                }
            } else {
                relativeTime = delta + "小时前";
            }
        } else {
            // These are local day numbers in the default time zone: the zone offset is added
            // before dividing into days.
            long dateValue = (date.getTime() + currentCalendar.getTimeZone().getOffset(
                    date.getTime())) / (1000 * 60 * 60 * 24);
            long currentValue = (currentCalendar.getTimeInMillis() + currentCalendar
                    .getTimeZone().getOffset(currentCalendar.getTimeInMillis()))
                    / (1000 * 60 * 60 * 24);
            // This is the count of local days back: 1 gives 昨天 plus the time, 2 gives 前天, 3 to 10
            // give N天前 plus the time, and above 10 only the date. A negative count matches no
            // branch and leaves the empty string.
            int delta = (int) (currentValue - dateValue);

            // Reaching zero here means the day strings differed while the local day numbers agree;
            // the minutes shown are then at least 1.
            if (delta == 0) {
                int hourDelta = (int) ((currentCalendar.getTimeInMillis() - date
                        .getTime()) / (1000 * 60 * 60));

                if (hourDelta == 0) {
                    long minuteDelta = (currentCalendar.getTimeInMillis() - date
                            .getTime()) / (1000 * 60);
                    minuteDelta = Math.max(minuteDelta, 1); // 最少显示1分钟前
                    relativeTime = minuteDelta + "分钟前";
                } else {
                    relativeTime = hourDelta + "小时前";
                }
            } else if (delta == 1) {
            	relativeTime = "昨天 " + timeFormat.get().format(date);
            } else if (delta == 2) {
            	relativeTime = "前天 " + timeFormat.get().format(date);
            } else if (delta > 2 && delta <= 10) {
                relativeTime = delta + "天前 " + timeFormat.get().format(date);
            } else if (delta > 10) {
                relativeTime = dateFormat.get().format(date);
            }
        }
        return relativeTime;
    }

    public static String formatDate(Date time) {
        // This uses the file-name format, not the day format that formatRelativeTime uses.
        return fileNameFormat.get().format(time);
    }
}
