/*
 * Finds the first run of digits in a text, optionally followed by a dot and more digits, using one
 * precompiled pattern.
 */
package com.lorreria.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从文字里取出数字，如 "10金币/条" 得到 "10"
 */
public class NumberUtil {
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /**
     * 返回文字中的第一个数字（可带小数），没有数字时返回空字符串
     */
    public static String getNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = NUMBER.matcher(text);
        // For "v1.5 or 2" this returns "1.5"; for "1." it returns "1", because a dot counts only
        // when digits follow it.
        return matcher.find() ? matcher.group() : "";
    }
}
