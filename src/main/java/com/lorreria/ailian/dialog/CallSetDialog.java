/*
 * Bottom-sliding action sheet with edit, delete and cancel buttons. Each tap passes through the
 * base class's canClick() gate, is reported to the matching DialogCallback method when a callback
 * is set, and then dismisses the sheet. The host wires behaviour in by calling setDialogCallback
 * before the sheet is shown, or at least before a tap.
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

public class CallSetDialog extends AbsDialogFragment implements View.OnClickListener{

    public interface DialogCallback {
        void onEdit();
        void onDelete();
        void onCancel();
    }

    /**
     * Optional listener. When it is null, every button still dismisses the sheet without notifying
     * anyone.
     */
    private DialogCallback mCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_set;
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
        // Slides the sheet in from below, pinned to the bottom edge at full width and wrapped
        // height.
        window.setWindowAnimations(com.lorreria.common.R.style.BottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.edit).setOnClickListener(this);
        mRootView.findViewById(R.id.delete).setOnClickListener(this);
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // A tap that canClick() rejects returns here and leaves the sheet open.
        if (!canClick()) {
            return;
        }
        
        // Ids are compared with an if-chain. Exactly one callback fires per accepted tap.
        int viewId = view.getId();
        if (viewId == R.id.edit) {
            if (mCallback != null) {
                mCallback.onEdit();
            }
        } else if (viewId == R.id.delete) {
            if (mCallback != null) {
                mCallback.onDelete();
            }
        } else if (viewId == R.id.cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
        }
        // Runs after any accepted tap, including views that match no branch.
        dismiss();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
