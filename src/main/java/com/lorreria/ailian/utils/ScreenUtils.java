/*
 * Static helpers that turn dp into pixels using the display density, read the window's pixel width
 * from the activity's default display, and put plain text on the system clipboard, then show a
 * short toast.
 */
package com.lorreria.ailian.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.chrishui.snackbar.ToastKt;

/**
 * 屏幕尺寸、单位换算和剪贴板
 */
public class ScreenUtils {

    /**
     * Adding 0.5 before the int cast truncates rounds to the nearest pixel. For example, 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28. This holds only for non-negative input, because negative
     * results truncate toward zero.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 页面窗口的宽度（像素）
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 把文字复制到剪贴板并提示"复制成功"
     */
    public static void copyContent(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If there is no clipboard service, nothing is copied and no toast is shown.
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastKt.make(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
