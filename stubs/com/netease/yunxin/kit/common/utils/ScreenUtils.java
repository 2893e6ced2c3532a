// Stand-in for the NetEase kit common library screen helper.
package com.netease.yunxin.kit.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Display size in pixels. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static DisplayMetrics metrics() {
        Context ctx = ContextHolder.get();
        return ctx != null ? ctx.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }
}
