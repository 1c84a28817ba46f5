/*
 * Turns a comma-separated string into a mutable LinkedList and checks collections for content;
 * splitToList never returns null, giving an empty list for null, empty or failing input.
 */
package com.obteria.macyandlarry.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * 集合工具类
 */
public class CollectionUtil {
	private static final String SEPARATOR = ",";

	/**
	 * 将逗号分隔的字符串分割成列表
	 * 
	 * @return 字符串集合
	 */
	public static List<String> splitToList(String str) {
		List<String> list = null;
		try {
			if (TextUtils.isEmpty(str)) {
				list = new LinkedList<String>();
			} else {
				List<String> ids = Arrays.asList(TextUtils.split(str, SEPARATOR));
				list = new LinkedList<String>();
				list.addAll(ids);
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = new LinkedList<String>();
		}
		return list;
	}

	/**
	 * False both for null and for a collection of size zero.
	 */
	public static boolean isNotEmpty(Collection<?> colletion) {
		return (colletion != null && colletion.size() > 0);
	}

}
