/*
 * Shows a centered notice that the account has been blocked, filled from fragment arguments: the
 * account in the header line, then the reason, the blocking period and a contact string. The
 * arguments are read once in onActivityCreated, after the base class has inflated mRootView. The
 * confirm button and the close button both only dismiss the dialog.
 */
package com.lorreria.ailian.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.lorreria.ailian.R;
import com.lorreria.common.dialog.AbsDialogFragment;

public class AccountBlockingDialog extends AbsDialogFragment implements View.OnClickListener{
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_blocking;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Turns off back-button and outside-touch cancelling, so only the two buttons can close
        // the notice.
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both buttons share one onClick, which never checks which view was tapped.
        mRootView.findViewById(R.id.confirm).setOnClickListener(this);
        mRootView.findViewById(R.id.close_dialog).setOnClickListener(this);
        TextView topTv = mRootView.findViewById(R.id.topTv);
        TextView blocking_reason = mRootView.findViewById(R.id.blocking_reason);
        TextView blocking_time = mRootView.findViewById(R.id.blocking_time);
        TextView blocking_kefu = mRootView.findViewById(R.id.blocking_kefu);
        Bundle arguments = getArguments();
        // Without arguments, every text view keeps whatever the layout gives it.
        if(arguments != null){
            // A missing userAccount falls back to an empty string, so the header still formats
            // with an empty pair of parentheses.
            topTv.setText(String.format("当前账户(%s)存在违规行为，已被官方封停。如有疑问，请联系星语客服。", arguments.getString("userAccount", "")));
            // startTime and endTime must both be present as decimal digits, because they are
            // parsed with Long.parseLong and multiplied by 1000 (for example "60" becomes 60000
            // ms) before formatting. The two formatted times are joined with a line break between
            // them.
            String startTime = arguments.getString("startTime");
            String endTime = arguments.getString("endTime");
            String reason = arguments.getString("reason");
            String qq = arguments.getString("qq");
            blocking_reason.setText(reason);
            // start and end times arrive in seconds
            blocking_time.setText(TimeUtils.millis2String(Long.parseLong(startTime) * 1000) + "至\n" + TimeUtils.millis2String(Long.parseLong(endTime) * 1000));
            // The qq value is shown as given. A missing key yields null.
            blocking_kefu.setText(qq);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // When the base class's canClick() returns false, the tap is ignored and the dialog stays
        // open.
        if (!canClick()) {
            return;
        }
        dismiss();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
