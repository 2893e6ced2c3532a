// Stand-in for the NetEase kit common library toast helper.
package com.netease.yunxin.kit.common.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.netease.yunxin.kit.common.utils.ContextHolder;

/** Toasts with the application context, shown on the main thread. */
public final class ToastX {
    private ToastX() {
    }

    public static void showShortToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId, Object... args) {
        Context ctx = ContextHolder.get();
        if (ctx != null) {
            show(args == null || args.length == 0 ? ctx.getString(resId) : ctx.getString(resId, args), Toast.LENGTH_SHORT);
        }
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        Context ctx = ContextHolder.get();
        if (ctx == null || text == null) {
            return;
        }
        Runnable r = () -> Toast.makeText(ctx, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
