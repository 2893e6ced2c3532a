/*
 * Generic two-button confirmation dialog whose title, content and button labels come from optional
 * arguments; empty or absent values keep the layout's own text. Each button reports to the
 * optional callback (cancel calls onCancel, confirm calls onConfirm), and then the dialog
 * dismisses itself. The confirm label is drawn with a gradient built from two fixed colors.
 */
package com.lorreria.ailian.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorreria.ailian.R;
import com.lorreria.common.dialog.AbsDialogFragment;
import com.lorreria.common.utils.ViewUtil;

public class ConfirmDialog extends AbsDialogFragment implements View.OnClickListener{
    
    private DialogCallback mCallback;
    
    public interface DialogCallback {
        void onCancel();
        void onConfirm();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    public void setDialogCallback(DialogCallback callback) {
        mCallback = callback;
    }

    /**
     * Full screen width, centred, with the height following the layout content.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
    
    /**
     * The two colors handed to ViewUtil.setLinearGradient for the confirm label's gradient.
     */
    private final int [] color = {
            Color.parseColor("#FC3CA4"), Color.parseColor("#FF768A")
    };
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each string defaults to "" and TextUtils.isEmpty skips it, so a missing key and an
            // empty value both leave the layout's text in place.
            String title = bundle.getString("title", "");
            if (!TextUtils.isEmpty(title)) {
                ((TextView)mRootView.findViewById(R.id.title)).setText(title);
            }
            String content = bundle.getString("content", "");
            if (!TextUtils.isEmpty(content)) {
                ((TextView)mRootView.findViewById(R.id.content)).setText(content);
            }
            String cancel = bundle.getString("cancel", "");
            if (!TextUtils.isEmpty(cancel)) {
                ((TextView)mRootView.findViewById(R.id.cancel)).setText(cancel);
            }
            String confirm = bundle.getString("confirm", "");
            if (!TextUtils.isEmpty(confirm)) {
                ((TextView)mRootView.findViewById(R.id.confirm)).setText(confirm);
            }
        }
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);
        mRootView.findViewById(R.id.confirm).setOnClickListener(this);
        ViewUtil.setLinearGradient((TextView) mRootView.findViewById(R.id.confirm), color); // 设置渐变
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) return;
        int id = v.getId();
        if (id == R.id.cancel) {
            if (mCallback != null) mCallback.onCancel();
        } else if (id == R.id.confirm) {
            if (mCallback != null) mCallback.onConfirm();
        }
        // Reached after either button, so the dialog closes even when no callback was set.
        dismiss();
    }
}
