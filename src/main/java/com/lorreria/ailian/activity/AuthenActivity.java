/*
 * Verification hub that lists the phone, real-name and real-person checks. Status text for the
 * last two comes from the "real_status" and "real_face_status" preference strings. It is refreshed
 * in onResume, so returning from a verification screen shows any change written to those
 * preferences. Taps on those two checks are blocked with a snackbar when the stored value is
 * already "2". The phone row always opens AuthenPhoneActivity.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chrishui.snackbar.SnackbarKt;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityAuthenBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

/**
 * 类描述：我的认证
 * 手机认证、实名认证、真人认证三项的入口，并显示实名和真人认证的状态。
 * 实名认证在 AuthenShiMingActivity（姓名身份证号 + 人脸核验），真人认证在 AuthenZhenRenActivity（拍照上传）。
 */
public class AuthenActivity extends BaseActivity implements View.OnClickListener {

    public static void forward(Context context) {
        Intent intent = new Intent(context, AuthenActivity.class);
        context.startActivity(intent);
    }

    private ActivityAuthenBinding binding;
    private Context mContext;

    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // With BuildConfig.FLAG_SECURE false the secure flag is never set on this window.
        if (BuildConfig.FLAG_SECURE) {
            //防截屏
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityAuthenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("我的认证");

        binding.authenSj.setOnClickListener(this);
        binding.authenSm.setOnClickListener(this);
        binding.authenZr.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从认证页返回时刷新状态
        initView();
    }

    private void initView() {
        // 认证标识 1未验证 2已验证
        setStatus(binding.shimingTv, SpUtil.getInstance().getStringValue("real_status"));
        // Both statuses are read straight from preferences on each resume; nothing here asks the
        // server.
        setStatus(binding.realFaceTv, SpUtil.getInstance().getStringValue("real_face_status"));
    }

    private void setStatus(TextView textView, String status) {
        // Only the exact string "2" counts as verified. "1", an empty string, null or any other
        // value shows the red unverified text, and TextUtils.equals accepts null without throwing.
        if (TextUtils.equals(status, "2")) {
            textView.setText("已认证");
            textView.setTextColor(Color.parseColor("#28C445"));
        } else {
            textView.setText("未认证");
            textView.setTextColor(Color.parseColor("#F72222"));
        }
    }

    public void backClick(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.authenSj) {
            //手机认证
            AuthenPhoneActivity.forward(mContext);
        } else if (view.getId() == R.id.authenSm) {
            //实名认证
            if (TextUtils.equals(SpUtil.getInstance().getStringValue("real_status"), "2")) {
                // This reads the same preference as setStatus, so the label and this guard always
                // agree. If the stored value is stale, re-entry stays blocked until something else
                // updates it.
                SnackbarKt.make(getWindow().getDecorView(), "您已完成实名认证", 0).show();
            } else {
                AuthenShiMingActivity.forward(mContext);
            }
        } else if (view.getId() == R.id.authenZr) {
            //真人认证：拍照上传
            if (TextUtils.equals(SpUtil.getInstance().getStringValue("real_face_status"), "2")) {
                SnackbarKt.make(getWindow().getDecorView(), "您已完成真人认证", 0).show();
            } else {
                // Mirrors the real-name branch, keyed on real_face_status instead of real_status.
                AuthenZhenRenActivity.forward(mContext);
            }
        }
    }
}
