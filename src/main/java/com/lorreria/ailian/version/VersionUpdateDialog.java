/*
 * Shows a centred version-update prompt from a custom layout, sized from the caller's side margin
 * and height in dp. Views are looked up in onCreate, which runs on the first show(), so the text
 * getters and setDialogNegativeBtntvGone only work after show. Cancel and confirm clicks go to an
 * optional OnBtnClickListener, while the close icon dismisses the dialog itself.
 */
package com.lorreria.ailian.version;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.lorreria.ailian.R;
import com.lorreria.ailian.utils.ScreenUtils;

/**
 * 版本更新提示框
 */
public class VersionUpdateDialog extends AppCompatDialog implements View.OnClickListener {

    private final Context context;
    /**
     * Dialog height in dp, converted to pixels in onCreate.
     */
    private final int height;
    /**
     * Margin in dp kept on each side of the dialog, not the dialog's own width.
     */
    private final int width;

    public VersionUpdateDialog(Context context, int width,int height) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public VersionUpdateDialog(Context context, int themeResId,int width, int height) {
        super(context, themeResId);
        this.context = context;
        this.width = width;
        this.height = height;
    }

    protected VersionUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,int width, int height) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Callbacks for the two buttons; neither button dismisses the dialog itself, so the listener
     * decides what happens.
     */
    public interface OnBtnClickListener{
        void onNegativeBtnClickListener();
        void onPositiveBtnClickListener();
    }

    private OnBtnClickListener mOnBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener mOnBtnClickListener) {
        this.mOnBtnClickListener = mOnBtnClickListener;
    }

    //标题
    private TextView dialogTitle;
    //显示的消息
    private TextView dialogMsg;
    //取消按钮
    private TextView dialogNegativeBtn;
    //确定按钮
    private TextView dialogPositiveBtn;
    //关闭按钮
    private ImageView dialog_close;
    public TextView getDialogTitle() {
        return dialogTitle;
    }

    public TextView getDialogMsg() {
        return dialogMsg;
    }

    /**
     * Hides the close icon and the cancel button, leaving confirm as the only way out of a
     * non-cancelable dialog; the views must already exist, so call this after show().
     */
    public void setDialogNegativeBtntvGone() {
        this.dialog_close.setVisibility(View.GONE);
        this.dialogNegativeBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = getLayoutInflater().inflate(R.layout.layout_version_update_dialog, null);
        Window dialogWindow = getWindow();
        //①隐藏背景框
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setContentView(inflate);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //宽度为屏幕宽度减去两侧边距
        lp.width = ScreenUtils.getScreenWidth((Activity) context) - ScreenUtils.dp2px(context, this.width) * 2;
        lp.height = ScreenUtils.dp2px(context, this.height);
        dialogWindow.setAttributes(lp);
        initView(inflate);
    }

    private void initView(View inflate) {
        dialogTitle = inflate.findViewById(R.id.dialog_title);
        dialogMsg = inflate.findViewById(R.id.dialog_msg);
        dialogNegativeBtn = inflate.findViewById(R.id.dialog_negative_btntv);
        dialogPositiveBtn = inflate.findViewById(R.id.dialog_positive_btntv);
        dialog_close = inflate.findViewById(R.id.dialog_close);
        dialogNegativeBtn.setOnClickListener(this);
        dialogPositiveBtn.setOnClickListener(this);
        dialog_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a listener, cancel and confirm do nothing and the dialog stays open.
        if(id==R.id.dialog_negative_btntv){
            if(this.mOnBtnClickListener!=null){
                this.mOnBtnClickListener.onNegativeBtnClickListener();
            }
        }else if(id==R.id.dialog_positive_btntv){
            if(this.mOnBtnClickListener!=null){
                this.mOnBtnClickListener.onPositiveBtnClickListener();
            }
        }else if(id==R.id.dialog_close){
            this.dismiss();
        }
    }


}
