/*
 * Shows a centered, non-cancelable prompt when the user tries to leave, with a sender's avatar,
 * name and unread-message badge taken from the arguments. Its wording and placeholder image depend
 * on the "sex" value stored in SpUtil. The cancel button closes every activity and exits the app.
 * Confirm tells the host through DialogCallback.onStay, and the close button only dismisses.
 */
package com.lorreria.ailian.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.utils.GlideUtils;
import com.lorreria.common.dialog.AbsDialogFragment;
import com.lorreria.common.utils.SpUtil;

public class BackBtnDialog extends AbsDialogFragment implements View.OnClickListener{

    public interface DialogCallback {
        void onStay();
    }

    /**
     * Set by the host through setDialogCallback. When it is null, confirm just dismisses.
     */
    private DialogCallback mCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_back_btn;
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
        // Disables back-button and outside-touch cancelling, so the user must pick one of the
        // three buttons.
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.confirm).setOnClickListener(this);
        mRootView.findViewById(R.id.close_dialog).setOnClickListener(this);
        mRootView.findViewById(R.id.cancle).setOnClickListener(this);
        ImageView portrait = mRootView.findViewById(R.id.portrait);
        TextView name = mRootView.findViewById(R.id.name);
        TextView content = mRootView.findViewById(R.id.content);
        TextView messageNums = mRootView.findViewById(R.id.messageNums);
        Bundle arguments = getArguments();
        if(arguments != null){
            // Avatar defaults to an empty string so the startsWith check below never sees null.
            String avatar = arguments.getString("Avatar", "");
            String unreadCount = arguments.getString("UnreadCount");
            name.setText(arguments.getString("Name"));
            // Relative avatar paths are prefixed with API_HOST, for example "/img/a.png" becomes
            // API_HOST + "/img/a.png". Values starting with "http" and empty values pass through
            // unchanged. The placeholder resource is R.mipmap.nv when the stored "sex" is "1", and
            // R.mipmap.nan otherwise.
            GlideUtils.loadCircleImg(!TextUtils.isEmpty(avatar) && !avatar.startsWith("http") ? String.format("%s%s",  HttpConst.API_HOST, avatar) : avatar, portrait, SpUtil.getInstance().getStringValue("sex").equals("1") ? R.mipmap.nv : R.mipmap.nan);
            // The badge shows only for a present, non-"0" count. For example "3" is displayed,
            // while null or "0" hide the view entirely so it takes no space.
            if(unreadCount != null && !unreadCount.equals("0")){
                messageNums.setVisibility(View.VISIBLE);
                messageNums.setText(unreadCount);
            }else{
                messageNums.setVisibility(View.GONE);
            }

            // Uses the same stored "sex" check as the placeholder above to pick one of two fixed
            // prompt texts.
            if (SpUtil.getInstance().getStringValue("sex").equals("1")){
                content.setText("小姐妹发来消息了，不去看看吗？");
            }else{
                content.setText("小哥哥发来消息了，不去看看吗？");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        if (!canClick()) {
            return;
        }

        // The exit branch still falls through to dismiss() below after requesting the app exit.
        if(view.getId() == R.id.cancle){
            ActivityUtils.finishAllActivities();
            AppUtils.exitApp();
        }else if(view.getId() == R.id.confirm){
            // The close button matches neither branch, so it only reaches dismiss().
            if(mCallback != null){
                mCallback.onStay();
            }
        }
        dismiss();
    }

    public void setDialogCallback(DialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
