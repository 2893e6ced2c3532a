/*
 * Decides whether a context counts as in the foreground, using lifecycle state for lifecycle-aware
 * contexts and process importance otherwise.
 */
package com.lorreria.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Activity / 应用状态工具
 */
public class ActUtil {

    /**
     * 是否在前台：传入的是页面时看该页面是否处于可交互（resumed）状态，
     * 否则看应用进程是否为前台进程
     */
    public static boolean isForground(Context context) {
        if (context == null) {
            return false;
        }
        // Covers contexts such as AndroidX activities; only RESUMED counts, so a paused but
        // visible page returns false.
        if (context instanceof LifecycleOwner) {
            return ((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        // Only the process named exactly like the package is checked, and it must be
        // IMPORTANCE_FOREGROUND; a null service or process list also gives false.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (packageName.equals(info.processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
