/*
 * Static helpers for null-safe string conversion, emptiness checks and lenient int parsing.
 */
package com.valrivel.common.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 转为 ""，其他对象取 toString()
     */
    public static String getNotNullStr(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 转为 int，空串或非数字返回 0；前后空格忽略
     */
    public static int parseInt(String str) {
        try {
            // Trim lets " 42 " parse as 42. Null input, non-digits and values beyond int range
            // such as "3000000000" throw here and so return 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
