/*
 * Confirms a call before it starts: it shows the other user's avatar, name and per-minute coin
 * cost from the arguments, and lets the user toggle the camera on or off. The useCamera flag is
 * shared by both branches of onClick. The toggle branch flips it and updates the label and icon,
 * and the call branch passes it to DialogCallback and then dismisses. A callback set after the
 * user presses call is never reached, and the press only dismisses.
 */
package com.lorreria.ailian.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.common.dialog.AbsDialogFragment;

public class HomeImitateDialog extends AbsDialogFragment implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_imitate;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    /**
     * Optional listener. While it is null, a press on call just dismisses the dialog.
     */
    private DialogCallback mCallback;

    public void setDialogCallback(DialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private TextView cameraState;
    private ImageView cameraState_iv;
    /**
     * Starts true, so a call uses the camera unless the user toggles it. It is not saved in
     * savedInstanceState, so each new instance starts at true again.
     */
    private boolean useCamera = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String header = arguments.getString("header", "");
            if (!TextUtils.isEmpty(header)) {
                ImageView headerIv = mRootView.findViewById(R.id.headerIv);

                // Relative paths are prefixed with HttpConst.API_HOST, so "/a.jpg" becomes
                // API_HOST + "/a.jpg". Any value starting with "http", https included, is loaded
                // unchanged.
                if (!TextUtils.isEmpty(header) && !header.startsWith("http")) {
                    header = String.format("%s%s", HttpConst.API_HOST, header);
                }
                // Glide shows a gray placeholder while the image loads, then center-crops the
                // bitmap to fill the ImageView.
                Glide.with(headerIv).asBitmap().load(header).placeholder(new ColorDrawable(Color.GRAY)).centerCrop().into(headerIv);
            }

            String name = arguments.getString("name", "");
            if (!TextUtils.isEmpty(name)) {
                ((TextView) mRootView.findViewById(R.id.nameTv)).setText(name);
            }

            // The value is put into a fixed per-minute coin cost label, so "10" shows a cost of 10
            // coins per minute. An empty or missing value leaves the layout's text.
            String spend = arguments.getString("spend", "");
            if (!TextUtils.isEmpty(spend)) {
                ((TextView) mRootView.findViewById(R.id.spend)).setText(String.format("需花费 %s金币/分钟", spend));
            }
        }

        mRootView.findViewById(R.id.cameraLay).setOnClickListener(this);
        mRootView.findViewById(R.id.callLay).setOnClickListener(this);
        // Kept in fields because the toggle branch of onClick updates both on every press.
        cameraState = mRootView.findViewById(R.id.cameraState);
        cameraState_iv = mRootView.findViewById(R.id.cameraState_iv);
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
        if (id == R.id.cameraLay) {
            // Each press flips the flag. The first press from the default sets it false and shows
            // the "open camera" text with the _open icon. A second press restores the first label
            // and icon.
            useCamera = !useCamera;
            cameraState.setText(useCamera ? "关闭摄像头" : "打开摄像头");
            cameraState_iv.setImageResource(useCamera ? R.mipmap.ic_jt_simi : R.mipmap.ic_jt_simi_open);
        } else if (id == R.id.callLay) {
            // The current flag is passed as it is. The dialog is dismissed even when no callback
            // is set.
            if (mCallback != null) {
                mCallback.onCall(useCamera);
            }
            dismiss();
        }
    }

    public interface DialogCallback {
        void onCall(boolean useCamera);
    }
}
