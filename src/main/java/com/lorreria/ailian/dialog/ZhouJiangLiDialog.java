/*
 * Displays a full-width centred dialog whose heading text is taken from the "header" argument and
 * which closes when its confirm button is tapped. Arguments are read in onActivityCreated, so they
 * have to be set before the dialog is shown.
 */
package com.lorreria.ailian.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorreria.ailian.R;
import com.lorreria.common.dialog.AbsDialogFragment;

public class ZhouJiangLiDialog extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_zhoujiangli_rule;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.confirm).setOnClickListener(this);
        TextView topTv = mRootView.findViewById(R.id.topTv);
        // Without an arguments bundle the heading keeps the text from the layout; with a bundle
        // lacking "header" it is set to an empty string.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String type = arguments.getString("header", "");
            topTv.setText(type);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // No callback is reported; the confirm tap only closes the dialog, and it is ignored while
        // canClick() is false.
        if (!canClick()) return;
        dismiss();
    }
}
