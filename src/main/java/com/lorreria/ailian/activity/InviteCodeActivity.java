/*
 * Binds an invitation code entered by the user. A text watcher keeps the save button enabled only
 * while the field is non-empty. Tapping save posts the code with the stored uid and token. A
 * server code of 0 closes the screen, 700 clears every stored preference and opens login, and any
 * other failure shows the server's message.
 */
package com.lorreria.ailian.activity;

import static com.chrishui.snackbar.SnackbarKt.make;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityInviteCodeBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

public class InviteCodeActivity extends BaseActivity {

    private ActivityInviteCodeBinding binding;

    private Context mContext;

    public static void forward(Context context) {
        Intent intent = new Intent(context, InviteCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same window setup as the invite screen: content under a transparent status bar with dark
     * icons, and screenshots blocked when the build flag is set.
     */
    private void setStatusBar() {
        Window window = getWindow();
        // 取消透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 显示状态
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 设置状态栏背景色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // 防截屏
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar();

        binding = ActivityInviteCodeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        mContext = this;

        // 设置标题
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("绑定邀请码");

        // Enables save on every edit while the text is non-empty and disables it when the field is
        // cleared.
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.save.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        // The watcher fires only on later changes, so the starting state is set here; an empty
        // field starts with save disabled.
        binding.save.setEnabled(!TextUtils.isEmpty(binding.etCode.getText()));
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Checks again for empty input before sending and shows the field's hint as the message in
     * that case.
     */
    public void inviteClick(View v) {
        if (v.getId() == R.id.save) {
            if (TextUtils.isEmpty(binding.etCode.getText())) {
                make(getWindow().getDecorView(), binding.etCode.getHint(), 0).show();
            } else {
                setInviteCode();
            }
        }
    }

    // 设置邀请码
    private void setInviteCode() {
        // Posts uid, token and the trimmed-free raw field text as multipart; the reply is parsed
        // into JsonBean and handled below.
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.AGENT_SETAGENT))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("code", String.valueOf(binding.etCode.getText()))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Ignores the reply once the activity is finishing or destroyed.
                        if (!isFinishing() && !isDestroyed()) {
                            JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                            Logger.e("OkHttp", jsonBean.toString());
                            if (jsonBean.getRet() == 200) {
                                Data data = jsonBean.getData();
                                if (data != null) {
                                    // Code 0 means the code was bound, so the screen closes and no
                                    // message is shown.
                                    if (data.getCode() == 0) {
                                        finish();
                                    } else if (data.getCode() == 700) {
                                        // 登录失效，清除本地数据并重新登录
                                        SpUtil.getInstance().clear();
                                        LoginActivity.forward(InviteCodeActivity.this.mContext);
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                        make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                    }
                                } else {
                                    // ret was 200 but data was missing, so the top-level msg is
                                    // shown.
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                    make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Logs the response body and shows a generic network error message without
                        // the finishing check.
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
