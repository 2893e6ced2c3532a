/*
 * Gets the process Application by reflection on ActivityThread.currentApplication, so callers need
 * not pass a Context in.
 */
package com.netease.yunxin.app.oneonone.ui.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * 一对一模块取全局 Application 的入口
 */
public class AppGlobals {

    /**
     * 当前进程的 Application（ActivityThread 持有的那个）
     */
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // Any reflection failure is rethrown as an unchecked IllegalStateException that keeps
            // the cause.
            throw new IllegalStateException("no application", e);
        }
    }
}
