/*
 * Thin wrapper over the platform AlertDialog. The nested Builder forwards the title, message,
 * cancelable flag and two buttons to an AlertDialog.Builder, and create wraps the built dialog,
 * which the wrapper only exposes through show.
 */
package com.lorreria.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认弹窗：标题、内容和两个按钮
 */
public class AffirmDialog {
    private final AlertDialog mDialog;

    private AffirmDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public void show() {
        mDialog.show();
    }

    public static class Builder {
        private final AlertDialog.Builder mBuilder;

        /**
         * The builder's setters return void, so calls cannot be chained and each must be a
         * separate statement.
         */
        public Builder(Context context) {
            mBuilder = new AlertDialog.Builder(context);
        }

        public void setTitle(String title) {
            mBuilder.setTitle(title);
        }

        public void setMessage(String message) {
            mBuilder.setMessage(message);
        }

        public void setCancelable(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
        }

        /**
         * Each call builds a new AlertDialog from the builder's current settings.
         */
        public AffirmDialog create() {
            return new AffirmDialog(mBuilder.create());
        }
    }
}
