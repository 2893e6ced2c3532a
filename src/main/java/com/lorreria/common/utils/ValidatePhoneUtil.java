/*
 * Trims the input before matching the whole string, so " 13900000000 " passes, while null, empty
 * or 12900000000 fail.
 */
package com.lorreria.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号码校验：中国大陆 11 位手机号，1 开头，第二位 3-9
 */
public class ValidatePhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean validateMobileNumber(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return MOBILE.matcher(mobile.trim()).matches();
    }
}
