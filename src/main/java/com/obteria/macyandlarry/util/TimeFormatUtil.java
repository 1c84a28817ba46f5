package com.obteria.macyandlarry.util;

import java.util.Date;

/**
 * 时间格式化与比较
 */
public class TimeFormatUtil {
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";

	/** Milliseconds as "yyyy-MM-dd HH:mm:ss". */
	public static String formatTime(long millis) {
		return StringUtil2.formatDate(new Date(millis), DATE_TIME);
	}

	public static String formatDateTime(long millis) {
		return formatTime(millis);
	}

	public static String format(long millis) {
		return formatTime(millis);
	}

	/** Milliseconds as "yyyy-MM-dd HH:mm", the form of the times users pick. */
	public static String formatDate(long millis) {
		return StringUtil2.formatDate(new Date(millis), DATE_MINUTE);
	}

	/**
	 * Compares two "yyyy-MM-dd HH:mm" times (seconds, if present, are left out): 1 when time1 is
	 * later, -1 when earlier, 0 when equal or when either cannot be read.
	 */
	public static int compareDate(String time1, String time2) {
		Date d1 = StringUtil2.parseDate(time1, DATE_MINUTE);
		Date d2 = StringUtil2.parseDate(time2, DATE_MINUTE);
		if (d1 == null || d2 == null) {
			return 0;
		}
		return d1.compareTo(d2);
	}
}
