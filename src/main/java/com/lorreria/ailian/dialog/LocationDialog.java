/*
 * Shows a bottom-anchored location prompt that cannot be cancelled, with confirm, cancle and
 * close_dialog buttons. Only confirm notifies DialogCallback, through onCall, and every button
 * closes the dialog.
 */
package com.lorreria.ailian.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorreria.ailian.R;
import com.lorreria.common.dialog.AbsDialogFragment;

/**
 * 地理位置
 */
public class LocationDialog extends AbsDialogFragment implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_location;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    private DialogCallback mCallback;

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        // The back key and outside touches do not close this dialog.
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.confirm).setOnClickListener(this);
        mRootView.findViewById(R.id.cancle).setOnClickListener(this);
        mRootView.findViewById(R.id.close_dialog).setOnClickListener(this);

        TextView topTv = mRootView.findViewById(R.id.topTv);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) return;

        int id = v.getId();
        // cancle and close_dialog skip the callback and go straight to dismiss.
        if (id == R.id.confirm) {
            if (mCallback != null) {
                mCallback.onCall();
            }
        }
        dismiss();
    }

    /**
     * Must be set before the user presses confirm. Until then, confirm just dismisses the dialog.
     */
    public void setDialogCallback(DialogCallback callback) {
        this.mCallback = callback;
    }

    /**
     * onCall takes no arguments, and the dialog passes no state to it.
     */
    public interface DialogCallback {
        void onCall();
    }
}
