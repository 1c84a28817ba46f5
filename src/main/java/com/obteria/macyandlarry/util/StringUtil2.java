/*
 * Static helpers that turn loose values into ints, longs and strings, check phone numbers, pull
 * file extensions from paths, parse and format dates, and colour a name in front of text. Most int
 * and string methods are aliases that forward to toInt or toStr, so they share one parse rule and
 * one null rule. The date helpers build a new SimpleDateFormat with the China locale on each call,
 * and the other files' time helpers go through them.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.zzvcom.eduxin.hunan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil2 {
	/**
	 * The whole trimmed text must be a 1 followed by exactly ten digits, e.g. "10000000000"
	 * matches, while "+8610000000000" or a ten-digit number does not.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	// ---- numbers: one parse body, several caller names ----

	/** Number or numeric text to int; null, empty or unparsable gives 0. */
	public static int toInt(Object value) {
		// The narrowing cast keeps only the low 32 bits, so a value past the int range wraps, e.g.
		// 4294967297 becomes 1.
		return (int) toLong(value);
	}

	public static int toInt(String value) {
		return toInt((Object) value);
	}

	public static int parseInt(String value) {
		return toInt((Object) value);
	}

	public static int parseCode(String value) {
		return toInt((Object) value);
	}

	public static int parseCheckedId(String value) {
		return toInt((Object) value);
	}

	public static int toHashId(String value) {
		return toInt((Object) value);
	}

	public static int parseIntValue(Integer value) {
		return toInt((Object) value);
	}

	public static int asInt(Integer value) {
		return toInt((Object) value);
	}

	/** 平均用时 (minutes) as int */
	public static int parseCostTime(String value) {
		return toInt((Object) value);
	}

	public static int formatTime(String value) {
		return toInt((Object) value);
	}

	/** Number or numeric text to long; null, empty or unparsable gives 0. */
	public static long toLong(Object value) {
		if (value == null) {
			return 0;
		}
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		// Any other type is read through its toString and trimmed, so " 42 " parses as 42.
		String s = value.toString().trim();
		if (s.length() == 0) {
			return 0;
		}
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			try {
				// Text such as "3.9" fails Long.parseLong and falls back here; the cast truncates
				// toward zero (3.9 gives 3, -3.9 gives -3), and a double past the long range
				// clamps to Long.MAX_VALUE or Long.MIN_VALUE.
				return (long) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	public static long parseLongId(String value) {
		return toLong(value);
	}

	// ---- text: one body, several caller names ----

	/** Value as text; null gives "". */
	public static String toStr(Object value) {
		return value == null ? "" : value.toString();
	}

	public static String toStr(int value) {
		return String.valueOf(value);
	}

	public static String valueOf(int value) {
		return String.valueOf(value);
	}

	public static String asString(Integer value) {
		return toStr(value);
	}

	public static String toStringValue(Object value) {
		return toStr(value);
	}

	public static String objectToString(Object value) {
		return toStr(value);
	}

	public static String toStringSafe(Object value) {
		return toStr(value);
	}

	public static String toSafeString(String value) {
		return toStr(value);
	}

	public static String generateId(String value) {
		return toStr(value);
	}

	public static String toId(String value) {
		return toStr(value);
	}

	public static String formatId(String value) {
		return toStr(value);
	}

	public static String parseNumber(String value) {
		return toStr(value);
	}

	public static String nullToEmpty(String value) {
		// Unlike toStr, this takes only Strings and leaves surrounding whitespace as it is.
		return value == null ? "" : value;
	}

	/** Trimmed text; null gives "". */
	public static String normalize(String value) {
		return value == null ? "" : value.trim();
	}

	public static boolean isEmpty(String value) {
		// Whitespace-only text counts as empty here, unlike TextUtils.isEmpty, which only treats
		// null and "" as empty.
		return value == null || value.trim().length() == 0;
	}

	public static boolean isPhoneNumber(String value) {
		return value != null && PHONE.matcher(value.trim()).matches();
	}

	public static boolean isValidNumber(String value) {
		return isPhoneNumber(value);
	}

	/** Lower-case file extension of a path or url ("" when none), query and fragment left out. */
	public static String getFileSuffix(Object path) {
		if (path == null) {
			return "";
		}
		String s = path.toString();
		// The query is cut before the fragment, e.g. "a/b.MP3?v=1#t" becomes "a/b.MP3" and gives
		// "mp3".
		int cut = s.indexOf('?');
		if (cut >= 0) {
			s = s.substring(0, cut);
		}
		cut = s.indexOf('#');
		if (cut >= 0) {
			s = s.substring(0, cut);
		}
		int dot = s.lastIndexOf('.');
		// A dot in a folder name does not count: for "dir.v2/file" the last dot lies before the
		// last slash, so the result is "". A trailing dot, as in "file.", also gives "".
		if (dot < 0 || dot < s.lastIndexOf('/')) {
			return "";
		}
		return s.substring(dot + 1).toLowerCase(Locale.US);
	}

	public static String getFileFormat(String url) {
		return getFileSuffix(url);
	}

	// ---- dates ----

	/** Parses text with the pattern; null when empty or unparsable. */
	public static Date parseDate(String text, String pattern) {
		// Only null and "" stop here; whitespace goes on to the parser, fails there and also gives
		// null.
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		try {
			// A fresh formatter per call, because SimpleDateFormat is not thread-safe; parsing is
			// lenient by default, so an out-of-range field rolls over instead of failing.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (Exception e) {
			return null;
		}
	}

	/** Formats a date with the pattern; "" for null. */
	public static String formatDate(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** "name text" with the name coloured, e.g. "张三 已批阅". */
	public static CharSequence buildNameText(Context context, String name, String text) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String n = nullToEmpty(name);
		builder.append(n);
		// The span covers only the name, from 0 to its length, and is exclusive at both ends, so
		// the text appended after it stays uncoloured; an empty name gives an empty span.
		builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.util_name_text)), 0, n.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The space is added even when the name or the text is empty.
		builder.append(' ');
		builder.append(nullToEmpty(text));
		return builder;
	}
}
