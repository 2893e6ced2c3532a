/*
 * Privacy settings. The location row is shown or hidden depending on the stored sex, and the
 * location switch starts from the stored islocate flag. Every toggle saves the new flag locally
 * and posts it to the server with uid and token. A reply whose data.code is 700 clears all stored
 * preferences and opens LoginActivity; any other non-zero code shows the server message. The
 * permission row opens a system permission page through PermissionPageUtil.
 */
package com.lorreria.ailian.activity;

import static com.chrishui.snackbar.SnackbarKt.make;
import static com.lorreria.ailian.HttpConst.API_HOST;
import static com.lorreria.ailian.HttpConst.SHOW_OR_HIDE_LOCATION_URL;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivitySetPrivacyBinding;
import com.lorreria.ailian.utils.PermissionPageUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

public class SetPrivacyActivity extends BaseActivity {

    private ActivitySetPrivacyBinding binding;
    private Context mContext;
    /**
     * The value sent as islocate: "0" while the switch is checked and "1" while it is unchecked;
     * it holds "1" until the first toggle.
     */
    private String isShowOrHide = "1";

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SetPrivacyActivity.class));
    }

    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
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
        binding = ActivitySetPrivacyBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        mContext = this;
        TextView titleTextView = binding.getRoot().findViewById(R.id.titleView);
        titleTextView.setText("隐私设置");

        // Sex "1" hides the location row and "2" shows it; any other value leaves the visibility
        // set in the layout.
        String sex = SpUtil.getInstance().getStringValue("sex");
        if (sex.equals("1")) {
            binding.locationHide.setVisibility(View.GONE);
        } else if (sex.equals("2")) {
            binding.locationHide.setVisibility(View.VISIBLE);
        }
        String islocate = SpUtil.getInstance().getStringValue("islocate");
        // The switch is unchecked when islocate is empty or "1"; any other value, for example "0",
        // checks it. It is set before the listener is attached, so the first state sends no
        // request.
        binding.lvSwitch.setChecked(!islocate.equals("") && !islocate.equals("1"));
        binding.lvSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isShowOrHide = "0";
                } else {
                    isShowOrHide = "1";
                }
                // The local preference is written before the request goes out, so it keeps the new
                // value even if the request fails.
                SpUtil.getInstance().setStringValue("islocate", isShowOrHide);
                setShowOrHideLocation();
            }
        });
    }

    public void backClick(View view) {
        finish();
    }

    public void learnMore(View view) {
        if (view.getId() == R.id.notification) {

        } else if (view.getId() == R.id.camera) {

        } else if (view.getId() == R.id.storage) {

        } else if (view.getId() == R.id.microphone) {

        } else if (view.getId() == R.id.phone) {

        }
    }

    /**
     * Hands off to PermissionPageUtil to open a system permission settings page for this app.
     */
    public void jumpPermissionPage(View view) {
        PermissionPageUtil permissionPageUtil = new PermissionPageUtil(this);
        permissionPageUtil.jumpPermissionPage();
    }

    private void setShowOrHideLocation() {
        // Multipart POST with the stored uid and token and the current isShowOrHide value.
        PostRequest<String> setShowOrHideLocationRequest = OkGo.<String>post(String.format("%s%s", API_HOST, SHOW_OR_HIDE_LOCATION_URL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"), new boolean[0])
                .params("token", SpUtil.getInstance().getStringValue("token"), new boolean[0])
                .params("islocate",isShowOrHide, new boolean[0]);
        setShowOrHideLocationRequest.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Skips the reply when the activity is finishing or destroyed, so its views are
                // not touched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                // Success needs ret 200 and data.code 0, and then nothing more is done; a missing
                // data or a ret other than 200 shows the top-level msg.
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                        } else if (data.getCode() == 700) {
                            // Code 700 wipes every stored preference, including uid and token, and
                            // opens the login screen; this activity itself is not finished here.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            make(SetPrivacyActivity.this.getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        make(SetPrivacyActivity.this.getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    make(SetPrivacyActivity.this.getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure logs the body and shows a fixed network-error snackbar; the
                // local islocate value already saved is not rolled back.
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                make(SetPrivacyActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
