/*
 * Shows the phone number stored under "user_login", masked, or a prompt to bind one when nothing
 * is stored. Its single button opens BindingPhoneActivity. The display is rebuilt in onResume, so
 * a number changed there appears on return.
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

import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityAuthenPhoneBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

/**
 * 类描述：手机认证
 * 显示当前绑定的手机号（中间四位隐藏），按钮进入 BindingPhoneActivity 的更换手机号模式。
 */
public class AuthenPhoneActivity extends BaseActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, AuthenPhoneActivity.class));
    }

    private ActivityAuthenPhoneBinding binding;
    private Context mContext;

    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            //防截屏
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityAuthenPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("手机认证");

        // The same call runs whether the button reads bind or change. The label set in initView is
        // the only difference the user sees.
        binding.authen.setOnClickListener(v -> {
            // 不带参数打开即为更换绑定手机号，成功后新号码写入 user_login
            BindingPhoneActivity.forward(mContext);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 更换手机号返回后刷新显示
        initView();
    }

    private void initView() {
        // user_login 为登录账号，即绑定的手机号
        String phone = SpUtil.getInstance().getStringValue("user_login");
        // Null and empty both count as having no bound number.
        if (TextUtils.isEmpty(phone)) {
            binding.phoneTv.setText("未绑定手机号");
            binding.tips.setText("绑定手机号后可使用手机号登录，保障账号安全");
            binding.authen.setText("绑定手机号");
        } else {
            // 13812345678 显示为 138****5678
            binding.phoneTv.setText(phone.length() == 11 ? String.format("%s****%s", phone.substring(0, 3), phone.substring(7)) : phone);
            binding.tips.setText("已完成手机认证，可使用该手机号登录");
            binding.authen.setText("更换手机号");
        }
    }

    public void backClick(View view) {
        finish();
    }
}
