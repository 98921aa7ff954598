/*
 * Null-safe string helpers: isEmpty treats null and a zero-length string alike, and getNotNullStr
 * turns null into a zero-length string.
 */
package com.zenbevia.utils;

public class AbStrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String getNotNullStr(String str) {
        return str == null ? "" : str;
    }
}
