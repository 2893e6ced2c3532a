/*
 * Bottom-sliding sheet offering camera, album or cancel when picking a photo. Each accepted tap
 * calls the matching DialogCallback method, if the host has set one with setDialogCallback, and
 * then dismisses. The sheet itself opens neither the camera nor the gallery; the host does that in
 * its callback.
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

public class ChoosePhotoDialog extends AbsDialogFragment implements View.OnClickListener{

    public interface DialogCallback {
        void onCamera();
        void onAlbum();
        void onCancel();
    }

    /**
     * When it is null, every button still closes the sheet but nothing else happens.
     */
    private DialogCallback mCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_photo;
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
        // Animation, bottom gravity and full width together make the window slide up from the
        // screen's lower edge.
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
        mRootView.findViewById(R.id.album).setOnClickListener(this);
        mRootView.findViewById(R.id.camera).setOnClickListener(this);
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Clicks rejected by the base class's canClick() leave the sheet open and fire no
        // callback.
        if (!canClick()) {
            return;
        }

        // Album is checked first, but the ids are distinct, so at most one branch runs per tap.
        int viewId = view.getId();
        if (viewId == R.id.album) {
            if (mCallback != null) {
                mCallback.onAlbum();
            }
        } else if (viewId == R.id.camera) {
            if (mCallback != null) {
                mCallback.onCamera();
            }
        } else if (viewId == R.id.cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
        }
        // Dismisses after the callback returns, so the host starts its camera or gallery flow
        // while the sheet is still attached.
        dismiss();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
