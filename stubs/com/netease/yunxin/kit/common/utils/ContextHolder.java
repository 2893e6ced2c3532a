// Part of the stand-in for the NetEase kit common library: the application context the kit utilities use.
package com.netease.yunxin.kit.common.utils;

import android.content.Context;

/** Application context given by IMKitClient.init, else the process's current Application. */
public final class ContextHolder {
    private static volatile Context context;

    private ContextHolder() {
    }

    public static void set(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context get() {
        Context ctx = context;
        if (ctx == null) {
            try {
                ctx = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                context = ctx;
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return ctx;
    }
}
