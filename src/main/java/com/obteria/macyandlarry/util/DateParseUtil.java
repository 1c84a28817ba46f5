package com.obteria.macyandlarry.util;

import java.util.Date;

/**
 * 日期解析
 */
public class DateParseUtil {

	/** "yyyy-MM-dd HH:mm:ss" text to a date; null when unparsable. */
	public static Date parseDateTime(String text) {
		return StringUtil2.parseDate(text, "yyyy-MM-dd HH:mm:ss");
	}
}
