/*
 * Shows the account-and-security screen: real-name status read from stored preferences, and the
 * bound state of two withdrawal accounts fetched from the server. onResume reruns initView and
 * posts two independent account-info requests, type "2" then "1", so the labels refresh each time
 * the user comes back from a binding or verification screen. Each response updates only the label
 * for its own type, and the two responses may arrive in either order. setClick routes row taps to
 * verification and phone screens, to WriteOffActivity, or to a ConfirmDialog whose confirm button
 * opens the matching binding screen.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivitySetAccountBinding;
import com.lorreria.ailian.dialog.ConfirmDialog;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

/**
 * 类描述：账号与安全
 */
public class SetAccountActivity extends BaseActivity {

    /**
     * Static entry point that starts the screen from any context with no extras.
     */
    public static void forward(Context context){
        context.startActivity(new Intent(context, SetAccountActivity.class));
   }
    private ActivitySetAccountBinding binding;
    private Context mContext;

    /**
     * Lets content run under a transparent status bar with dark icons; the background-drawing flag
     * is needed for setStatusBarColor to apply.
     */
    private void setStatusBar() {
        Window window = getWindow();
        // Clear translucent status bar, draw behind it with light icons
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // When the build flag is on, the window blocks screenshots and display on non-secure
        // screens.
        if (BuildConfig.FLAG_SECURE) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivitySetAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        // The title view is looked up by id from the inflated root and given this screen's title.
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("账号与安全");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume rather than onCreate so statuses changed on screens opened from here
        // show up on return.
        initView();
        initAccount("2");
        initAccount("1");
    }

    private void initView() {
        // Status "1" shows red unverified text, "2" green verified text, and any other value
        // clears the label.
        String real_status = SpUtil.getInstance().getStringValue("real_status");
        // 认证标识 1未验证 2已验证
        if (TextUtils.equals(real_status, "1")) {
            binding.shimingTv.setText("未认证");
            binding.shimingTv.setTextColor(Color.parseColor("#F72222"));
        } else if (TextUtils.equals(real_status, "2")) {
            binding.shimingTv.setText("已认证");
            binding.shimingTv.setTextColor(Color.parseColor("#28C445"));
        } else {
            binding.shimingTv.setText("");
        }
    }



    /**
     * Fetches the bound account for one type and paints only that type's label.
     */
    private void initAccount(String type) {
        // type 类型：1支付宝 2微信
        PostRequest<String> postRequest = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.CASH_GETUSERACCOUNTINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", type)
                ;

        postRequest.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Ignores a response that arrives after the screen is finishing or destroyed.
                if (isFinishing() || isDestroyed()) return;
                JSONObject jsonObject = JSON.parseObject(response.body());
                // Read from a raw JSONObject; getIntValue yields 0 for a missing key, so a body
                // without ret lands in the final logging branch.
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (ret == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String msgData = data.getString("msg");
                        if (code == 0) {
                            JSONObject info = data.getJSONObject("info");
                            // A missing info object leaves the label with whatever text it had
                            // before.
                            if (info != null) {
                                String id = info.getString("id");
                                String account = info.getString("account");
                                // Bound only when both id and account are non-empty; e.g. id "5"
                                // with an empty account counts as unbound and shows the red
                                // prompt.
                                boolean isBanging = !TextUtils.isEmpty(id) && !TextUtils.isEmpty(account);
                                if (isBanging) {
                                    // The type captured by this callback decides the label: "2"
                                    // updates wxTv, "1" updates aliTv.
                                    if (TextUtils.equals(type, "2")) {
                                        binding.wxTv.setText("已绑定");
                                        binding.wxTv.setTextColor(Color.parseColor("#28C445"));
                                    } else if (TextUtils.equals(type, "1")) {
                                        binding.aliTv.setText("已绑定");
                                        binding.aliTv.setTextColor(Color.parseColor("#28C445"));
                                    }
                                } else {
                                    if (TextUtils.equals(type, "2")) {
                                        binding.wxTv.setText("去绑定");
                                        binding.wxTv.setTextColor(Color.parseColor("#F72222"));
                                    } else if (TextUtils.equals(type, "1")) {
                                        binding.aliTv.setText("去绑定");
                                        binding.aliTv.setTextColor(Color.parseColor("#F72222"));
                                    }
                                }
                            }
                        } else if (code == 700) {
                            // Clears all stored preferences, uid and token included, then opens
                            // login without finishing this screen.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            // Other codes are only logged, so no message is shown and the label
                            // keeps its previous text.
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msgData));
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors are passed to the base callback only; nothing is shown and the labels
                // stay unchanged.
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * Public with a single View parameter, the form an android:onClick layout attribute calls.
     */
    public void backClick(View view) {
        finish();
    }


    public void setClick(View view) {
        if (view.getId() == R.id.shimingLay) {
            // The real-name row navigates only while status is "1"; a verified or unknown status
            // makes the tap do nothing.
            String real_status = SpUtil.getInstance().getStringValue("real_status");
            // 认证标识 1未验证 2已验证
            if (TextUtils.equals(real_status, "1")) {
                AuthenShiMingActivity.forward(this);
            }
        } else if (view.getId() == R.id.phoneLay) {
            AuthenPhoneActivity.forward(this);
        } else if (view.getId() == R.id.wxLay) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            // The dialog reads its title, body and button labels from these argument keys.
            Bundle bundle = new Bundle();
            bundle.putString("title", "提示");
            bundle.putString("content", "微信可用于零钱提现，请务必绑定本人实名的微信，否则将无法提现");
            bundle.putString("cancel", "取消");
            bundle.putString("confirm", "绑定微信");
            confirmDialog.setArguments(bundle);
            confirmDialog.show(getSupportFragmentManager(), "ConfirmDialog");
            confirmDialog.setDialogCallback(new ConfirmDialog.DialogCallback(){
                @Override
                public void onConfirm() {
                    // Confirm opens the WeChat binding screen; onCancel does nothing here.
                    SetAccountWxActivity.forward(mContext);
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (view.getId() == R.id.aliLay) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", "提示");
            bundle.putString("content", "支付宝可用于零钱提现，请务必绑定本人实名的支付宝，否则将无法提现");
            bundle.putString("cancel", "取消");
            bundle.putString("confirm", "绑定支付宝");
            // Same dialog layout as the WeChat row, with Alipay text in its arguments.
            confirmDialog.setArguments(bundle);
            confirmDialog.show(getSupportFragmentManager(), "ConfirmDialog");
            confirmDialog.setDialogCallback(new ConfirmDialog.DialogCallback(){
                @Override
                public void onConfirm() {
                    // Confirm opens the Alipay binding screen; onCancel does nothing here.
                    SetAccountAliActivity.forward(mContext);
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (view.getId() == R.id.accLay) {
            // The accLay row opens WriteOffActivity with no extras.
            WriteOffActivity.forward(this);
        }
    }


}
