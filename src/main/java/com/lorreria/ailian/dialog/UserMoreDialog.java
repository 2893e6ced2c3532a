/*
 * Shows a bottom action sheet with follow, block, report, delete and cancel actions. The caller
 * chooses which of the first four appear through boolean arguments, and can relabel follow and
 * block. Each press calls the matching DialogCallback method and then closes the sheet, which
 * slides up using the BottomToTopAnim window animation.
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

public class UserMoreDialog extends AbsDialogFragment implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_more;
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

        // With no arguments, this block is skipped and all four rows keep the layout's visibility
        // and text. With arguments, any missing flag defaults to false and hides its row.
        Bundle arguments = getArguments();
        if (arguments != null) {
            TextView followTv = mRootView.findViewById(R.id.follow);
            followTv.setVisibility(arguments.getBoolean("follow", false) ? View.VISIBLE : View.GONE);
            // A missing followText or blockText falls back to the built-in label. A caller can
            // pass a different label, for example an unfollow text for a user already followed.
            followTv.setText(arguments.getString("followText", "关注"));
            TextView blockTv = mRootView.findViewById(R.id.block);
            blockTv.setVisibility(arguments.getBoolean("block", false) ? View.VISIBLE : View.GONE);
            blockTv.setText(arguments.getString("blockText", "拉黑"));
            mRootView.findViewById(R.id.report).setVisibility(arguments.getBoolean("report", false) ? View.VISIBLE : View.GONE);
            mRootView.findViewById(R.id.delete).setVisibility(arguments.getBoolean("delete", false) ? View.VISIBLE : View.GONE);
        }

        // Listeners are attached to hidden rows too. A GONE view cannot be tapped, so a hidden row
        // never reaches onClick.
        mRootView.findViewById(R.id.follow).setOnClickListener(this);
        mRootView.findViewById(R.id.block).setOnClickListener(this);
        mRootView.findViewById(R.id.report).setOnClickListener(this);
        mRootView.findViewById(R.id.delete).setOnClickListener(this);
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);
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
        if (id == R.id.follow) {
            if (mCallback != null) {
                mCallback.onFollow();
            }
        } else if (id == R.id.block) {
            if (mCallback != null) {
                mCallback.onBlock();
            }
        } else if (id == R.id.report) {
            if (mCallback != null) {
                mCallback.onReport();
            }
        } else if (id == R.id.delete) {
            if (mCallback != null) {
                mCallback.onDelete();
            }
        } else if (id == R.id.cancel) {
            // Only the cancel button calls onCancel. A back press closes the sheet without
            // reaching any branch here.
            if (mCallback != null) {
                mCallback.onCancel();
            }
        }
        // Every branch closes the sheet, so a callback that needs a follow-up dialog must open it
        // itself.
        dismiss();
    }

    public interface DialogCallback {
        void onFollow();

        void onBlock();

        void onReport();

        void onDelete();

        void onCancel();
    }
}
