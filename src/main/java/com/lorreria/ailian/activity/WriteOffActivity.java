/*
 * Shows the account cancellation screen. The action button is enabled by a confirmation checkbox,
 * and pressing it posts the stored uid and token to the logout endpoint. The reply is read as a
 * plain JSON object with two status levels: ret must be 200, and then data.code decides the
 * outcome. When a data object is present its message is always shown, and a code of 0 opens
 * MainActivity after a 1000 ms delay.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityWriteOffBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

public class WriteOffActivity extends BaseActivity {

    private Context mContext;

    private ActivityWriteOffBinding binding;

    public static void forward(Context context) {
        Intent intent = new Intent(context, WriteOffActivity.class);
        context.startActivity(intent);
    }

    //全屏透明状态栏
    private void setStatusBar() {
        // Same window setup as the other screens: a transparent status bar with dark icons, plus
        // FLAG_SECURE when the build flag is set.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityWriteOffBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("注销账号");

        // The button's enabled state follows the checkbox, so the request can be sent only while
        // the box is ticked; its state before the first toggle comes from the layout.
        binding.cbKnow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.writeoff.setEnabled(isChecked);
        });

    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Checks the id, so only the cancel button triggers the request even if other views use this
     * handler.
     */
    public void writeoffClick(View view) {
        if (view.getId() == R.id.writeoff) {
            doLogout();
        }
    }

    private void doLogout() {
        String URL = String.format("%s%s", HttpConst.API_HOST, HttpConst.LOGIN_LOGOUT);
        // Sends only uid and token as multipart form fields; the checkbox state is not part of the
        // request.
        PostRequest<String> postRequest = OkGo.<String>post(URL).params("uid", SpUtil.getInstance().getStringValue("uid")).params("token", SpUtil.getInstance().getStringValue("token"));
        postRequest.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Skips all view work if the activity has already left by the time the reply
                // arrives.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                // getIntValue yields 0 when ret is missing, so such a reply falls through to the
                // error branch and shows the top-level message.
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (ret == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String msg1 = data.getString("msg");
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg1));
                        // The message from data is shown for every business code, success or
                        // failure, before the success check.
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg1), 0).show();
                        if (code == 0) {
                            // Navigation is posted on the decor view with a 1000 ms delay, which
                            // leaves the notice visible before MainActivity starts.
                            getWindow().getDecorView().postDelayed(() -> {
                                MainActivity.forward(WriteOffActivity.this);
                            }, 1000);
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                // Transport failures show a fixed network-error notice, and the screen stays open
                // so the user can retry.
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }
}
