/*
 * Centered, full-width prompt with a cancel button and a confirm button. Both share one click
 * handler, which reports to the optional callback and then dismisses the dialog. Back press and
 * outside taps also close it, but they call neither callback method, because this class overrides
 * no cancel hook.
 */
package com.lorreria.common.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorreria.common.R;
import com.lorreria.common.utils.ViewUtil;

/**
 * 实名认证提示：未完成实名 + 真人认证时弹出，"去认证"走 onConfirm（页面打开认证），"取消"走 onCancel。
 * 点哪个按钮都会关闭弹窗。
 */
public class AuthDialog extends AbsDialogFragment implements View.OnClickListener {

    private DialogCallback mCallback;

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    public void setDialogCallback(DialogCallback callback) {
        mCallback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auth;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has set mRootView.
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);
        mRootView.findViewById(R.id.confirm).setOnClickListener(this);
        ViewUtil.setLinearGradient((TextView) mRootView.findViewById(R.id.confirm),
                new int[]{Color.parseColor("#FC3CA4"), Color.parseColor("#FF768A")}); // 设置渐变
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // A rejected click returns before the callback runs and leaves the dialog open.
        if (!canClick()) return;
        int id = v.getId();
        if (id == R.id.confirm) {
            // A null callback is allowed, and the dialog still closes.
            if (mCallback != null) mCallback.onConfirm();
        } else if (id == R.id.cancel) {
            if (mCallback != null) mCallback.onCancel();
        }
        // Runs after the callback, so the callback acts while the dialog is still showing.
        dismiss();
    }
}
