package com.obteria.macyandlarry.util;

import java.util.Date;

/**
 * 日期格式转换
 */
public class DateFormatUtil {

	/** Re-formats date text from one pattern to another; the text as it was when it does not parse. */
	public static String convertFormat(String text, String fromPattern, String toPattern) {
		Date date = StringUtil2.parseDate(text, fromPattern);
		if (date == null) {
			return text;
		}
		return StringUtil2.formatDate(date, toPattern);
	}
}
