/*
 * Centered two-button confirmation dialog. Cancel and confirm are each forwarded to
 * DialogCallback, which the host sets with setDialogCallback, and then the dialog dismisses
 * itself. Unlike the blocking and back-button dialogs, it does not call setCancelable(false), so
 * the fragment's default cancel behaviour applies.
 */
package com.lorreria.ailian.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.lorreria.ailian.R;
import com.lorreria.common.dialog.AbsDialogFragment;

public class ChatEvaluateDialog extends AbsDialogFragment implements View.OnClickListener{
    public interface DialogCallback {
        void onCancel();
        void onConfirm();
    }

    /**
     * May stay null, in which case the buttons only dismiss.
     */
    private DialogCallback mCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_evaluate;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    public void setDialogCallback(DialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);
        mRootView.findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Taps the base class's canClick() rejects are dropped without dismissing.
        if (!canClick()) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
        } else if (viewId == R.id.confirm) {
            if (mCallback != null) {
                mCallback.onConfirm();
            }
        }
        // Runs for both buttons, after the callback, so the host's handler runs while the dialog
        // is still showing.
        dismiss();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
