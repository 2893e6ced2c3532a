/*
 * Only writes the page and event to the Android log under the ReportUtils tag; the context is not
 * used.
 */
package com.netease.yunxin.kit.entertainment.common.utils;

import android.content.Context;
import android.util.Log;

/**
 * 埋点上报：记录页面和事件
 */
public class ReportUtils {
    private static final String TAG = "ReportUtils";

    public static void report(Context context, String page, String event) {
        Log.i(TAG, String.format("page: %s, event: %s", page, event));
    }
}
