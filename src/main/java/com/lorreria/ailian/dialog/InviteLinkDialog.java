/*
 * Shows a bottom sheet with four share buttons. Each button is mapped to a numeric share type,
 * handed to DialogCallback, and then the sheet closes. It sits full width at the bottom of the
 * screen and uses the BottomToTopAnim window animation.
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

public class InviteLinkDialog extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invite_link;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    private DialogCallback mCallback;

    public void setDialogCallback(DialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // The BottomToTopAnim style supplies this window's enter and exit animations.
        window.setWindowAnimations(com.lorreria.common.R.style.BottomToTopAnim);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.shareWx).setOnClickListener(this);
        findViewById(R.id.shareWxcir).setOnClickListener(this);
        findViewById(R.id.shareImage).setOnClickListener(this);
        findViewById(R.id.shareLink).setOnClickListener(this);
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
        // Codes 1 to 4 follow the button order shareWx, shareWxcir, shareImage, shareLink, and the
        // callback must read them the same way.
        if (!canClick()) return;

        int id = v.getId();
        if (id == R.id.shareWx) {
            if (mCallback != null) {
                mCallback.onShare(1);
            }
        } else if (id == R.id.shareWxcir) {
            if (mCallback != null) {
                mCallback.onShare(2);
            }
        } else if (id == R.id.shareImage) {
            if (mCallback != null) {
                mCallback.onShare(3);
            }
        } else if (id == R.id.shareLink) {
            if (mCallback != null) {
                mCallback.onShare(4);
            }
        }
        // Any click that passes canClick() dismisses the sheet, even when no callback is set.
        dismiss();
    }

    /**
     * shareType is one of the four codes set in onClick, from 1 to 4. No other value is sent.
     */
    public interface DialogCallback {
        void onShare(int shareType);
    }
}
