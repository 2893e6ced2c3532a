/*
 * Throttles clicks app-wide: one timestamp is shared by all callers, and a rejected call does not
 * restart the 500 ms window.
 */
package com.lorreria.common.utils;

/**
 * 防止重复点击
 */
public class ClickUtil {
    private static final long INTERVAL = 500;
    private static long sLastClickTime;

    public static boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
