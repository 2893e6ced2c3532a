/*
 * Shows a centered, full-width notice whose top text comes from the "header" argument. It has a
 * confirm button and a close button, and both only dismiss the dialog. setWindowAttributes sizes
 * the window, and onActivityCreated wires the views.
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
 * 去电视
 */
public class GoTvDialog extends AbsDialogFragment implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shangdianshi;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        // setCancelable(false) stops the back key and outside touches from closing the dialog, so
        // the two buttons are the only way out.
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.confirm).setOnClickListener(this);
        mRootView.findViewById(R.id.close_dialog).setOnClickListener(this);

        TextView topTv = mRootView.findViewById(R.id.topTv);

        // With no arguments the top text keeps the layout's text. With arguments that lack a
        // "header" key, the text is set to the empty string.
        Bundle arguments = getArguments();
        if (arguments != null) {
            topTv.setText(arguments.getString("header", ""));
        }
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
        // Every click that passes canClick() dismisses the dialog, whichever button was pressed.
        if (!canClick()) return;
        dismiss();
    }
}
