/*
 * Shows an AlertDialog with a title, message and two buttons and reports the choice to the
 * callback at most once: true for the positive button, false for the negative one or a cancel.
 */
package com.netease.yunxin.kit.entertainment.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * 通用确认框
 */
public class DialogUtil {

    public interface ConfirmCallback {
        /** 点确定为 true，点取消或返回关闭为 false */
        void onResult(Boolean confirmed);
    }

    public static void showECConfirmDialog(Context context, String title, String content, String cancel, String ok, ConfirmCallback callback) {
        // A null context or a finishing or destroyed activity gets no dialog and no callback at
        // all.
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // A one-element array lets the lambdas change the flag; it keeps a cancel that follows a
        // button press from reporting a second result.
        boolean[] answered = new boolean[1];
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancel, (d, which) -> {
                    answered[0] = true;
                    if (callback != null) {
                        callback.onResult(false);
                    }
                })
                .setPositiveButton(ok, (d, which) -> {
                    answered[0] = true;
                    if (callback != null) {
                        callback.onResult(true);
                    }
                })
                .create();
        // Back press or a touch outside cancels the dialog, and that counts as false.
        dialog.setOnCancelListener(d -> {
            if (!answered[0] && callback != null) {
                answered[0] = true;
                callback.onResult(false);
            }
        });
        dialog.show();
    }
}
