package com.obteria.macyandlarry.util;

/**
 * MD5 工具
 */
public class Md5Util {

	/** Lower-case hex MD5 of the UTF-8 text; "" for null. */
	public static String md5(String text) {
		if (text == null) {
			return "";
		}
		return DigestUtil.digest(text, "MD5");
	}
}
