/*
 * Joins its arguments in order with no separator; a null element is appended as "null".
 */
package com.lorreria.common.utils;

public class StringUtil {
    /**
     * 拼接字符串
     */
    public static String concat(String... args) {
        StringBuilder sb = new StringBuilder();
        for (String s : args) {
            sb.append(s);
        }
        return sb.toString();
    }
}
