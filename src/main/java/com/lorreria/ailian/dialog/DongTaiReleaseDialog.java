/*
 * Offers a bottom sheet with five choices and reports the tapped one to a callback that the caller
 * supplies. The caller sets the callback with setDialogCallback before showing the sheet. Each tap
 * must first pass the base class's canClick check; it then calls the matching callback method if
 * one is set, and dismisses the sheet.
 */
package com.lorreria.ailian.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorreria.ailian.R;
import com.lorreria.common.dialog.AbsDialogFragment;

public class DongTaiReleaseDialog extends AbsDialogFragment implements View.OnClickListener {

    /**
     * Null until setDialogCallback runs; while it is null, taps only dismiss the sheet.
     */
    private DialogCallback mCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dongtai_release;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    public void setDialogCallback(DialogCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.lorreria.common.R.style.BottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, content height and pinned to the bottom of the screen, entering with the
        // bottom-to-top animation.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRootView.findViewById(R.id.release).setOnClickListener(this);
        mRootView.findViewById(R.id.boyfriend).setOnClickListener(this);
        mRootView.findViewById(R.id.girlfriend).setOnClickListener(this);
        mRootView.findViewById(R.id.applause).setOnClickListener(this);
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // A tap that canClick rejects returns before both the callback and the dismiss.
        if (!canClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.release) {
            if (mCallback != null) {
                mCallback.onRelease();
            }
        } else if (viewId == R.id.boyfriend) {
            if (mCallback != null) {
                mCallback.onBoyfriend();
            }
        } else if (viewId == R.id.girlfriend) {
            if (mCallback != null) {
                mCallback.onGirlfriend();
            }
        } else if (viewId == R.id.applause) {
            if (mCallback != null) {
                mCallback.onApplause();
            }
        } else if (viewId == R.id.cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
        }
        // Runs after every accepted tap, so each choice closes the sheet whether or not a callback
        // was set.
        dismiss();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * One method per button; cancel reports through onCancel just like the others, and the sheet
     * closes after each.
     */
    public interface DialogCallback {
        void onRelease();

        void onBoyfriend();

        void onGirlfriend();

        void onApplause();

        void onCancel();
    }

}
