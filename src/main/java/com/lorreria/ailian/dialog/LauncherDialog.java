/*
 * Shows the startup privacy consent dialog. Two paragraphs each contain clickable user agreement
 * and privacy policy titles that open WebviewActivity. The cancel and confirm buttons report to
 * DialogCallback and then close the dialog. SpannableStringUtil builds each link span from the
 * title's start and end offsets in the formatted text.
 */
package com.lorreria.ailian.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.WebviewActivity;
import com.lorreria.ailian.utils.SpannableStringUtil;
import com.lorreria.common.dialog.AbsDialogFragment;

/**
 * 启动你隐私协议
 */
public class LauncherDialog extends AbsDialogFragment implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_launcher;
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
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        // With setCancelable(false) the only exits are cancel and confirm, and both report to the
        // callback.
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);
        mRootView.findViewById(R.id.confirm).setOnClickListener(this);

        TextView topTv = mRootView.findViewById(R.id.topTv);
        TextView bottomTv = mRootView.findViewById(R.id.bottomTv);

        // The titles are inserted with %s and found again with indexOf, which returns the first
        // occurrence. The span end is the start plus the title's length.
        String topText = String.format("我们重视并致力于保障您的个人隐私，根据监管要求更新了%s和%s，特说明如下:", "《用户协议》", "《隐私政策》");
        // Builds the spannable with the first link over the user agreement title, coloured
        // #174AD4. The link opens WebviewActivity with the "1" argument.
        SpannableString topSpannableString = SpannableStringUtil.getSpannableString(topText, topText.indexOf("《用户协议》"), topText.indexOf("《用户协议》") + "《用户协议》".length(), 1, Color.parseColor("#174AD4"),
                view -> WebviewActivity.start(requireActivity(), "", "1", "用户协议"));
        // Passes in the existing SpannableString for the privacy policy link, which opens with
        // "9". The return value is not kept, and topSpannableString is what gets displayed.
        SpannableStringUtil.getSpannableString(topSpannableString, topText.indexOf("《隐私政策》"), topText.indexOf("《隐私政策》") + "《隐私政策》".length(), 1, Color.parseColor("#174AD4"),
                view -> WebviewActivity.start(requireActivity(), "", "9", "隐私协议"));
        topTv.setText(topSpannableString);
        // LinkMovementMethod makes the clickable spans in a TextView respond to taps. Without it
        // the titles still show but do nothing.
        topTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight colour hides the default tap highlight on the link text.
        topTv.setHighlightColor(Color.TRANSPARENT);

        // Built the same way as the top paragraph, with the same two links and the same arguments.
        String bottomText = String.format("我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以点击:%s和%s进行了解。", "《用户协议》", "《隐私政策》");
        SpannableString bottomSpannableString = SpannableStringUtil.getSpannableString(bottomText, bottomText.indexOf("《用户协议》"), bottomText.indexOf("《用户协议》") + "《用户协议》".length(), 1, Color.parseColor("#174AD4"),
                view -> WebviewActivity.start(requireActivity(), "", "1", "用户协议"));
        SpannableStringUtil.getSpannableString(bottomSpannableString, bottomText.indexOf("《隐私政策》"), bottomText.indexOf("《隐私政策》") + "《隐私政策》".length(), 1, Color.parseColor("#174AD4"),
                view -> WebviewActivity.start(requireActivity(), "", "9", "隐私协议"));
        bottomTv.setText(bottomSpannableString);
        bottomTv.setMovementMethod(LinkMovementMethod.getInstance());
        bottomTv.setHighlightColor(Color.TRANSPARENT);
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
        if (id == R.id.cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
        } else if (id == R.id.confirm) {
            if (mCallback != null) {
                mCallback.onConfirm();
            }
        }
        // Dismisses after either button, once the callback has been told.
        dismiss();
    }

    public interface DialogCallback {
        void onCancel();

        void onConfirm();
    }
}
