/*
 * Shows a centred, full-width dialog with cancel and confirm buttons, and reports which one was
 * tapped through an optional DialogCallback before closing itself. The layout, style and window
 * size come from the hooks the base dialog class asks for, and the buttons are wired once the
 * activity is created.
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

public class VisitorDialog extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_visitor;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * The callback is read only when a button is tapped, so it can be set before or after the
     * dialog is shown; leaving it null just closes the dialog.
     */
    public void setDialogCallback(DialogCallback mCallback) {
        this.mCallback = mCallback;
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);
        mRootView.findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    private DialogCallback mCallback;

    @Override
    public void onClick(View view) {
        // Returns without closing when canClick() is false; otherwise either button notifies the
        // callback, if any, and then dismisses.
        if (!canClick()) return;
        int id = view.getId();
        if (id == R.id.cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
        } else if (id == R.id.confirm) {
            if (mCallback != null) {
                mCallback.onConfirm();
            }
        }
        dismiss();
    }
}
