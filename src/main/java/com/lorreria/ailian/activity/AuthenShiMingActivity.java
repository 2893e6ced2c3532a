/*
 * Runs identity verification: the user enters a name and an ID number, and the server and the
 * ZIMFacade face SDK confirm them. The submit button is enabled only while both fields are
 * non-empty. On click, doVerify posts the inputs and the SDK meta info to get a certifyId, then
 * starts face verification. On SDK success, getVerifyResult asks the server for the final outcome,
 * stores the status flags in SpUtil and closes the screen after one second. doAuthen takes a
 * separate ID-only route to another endpoint, with a typed JsonBean reply and different success
 * codes.
 */
package com.lorreria.ailian.activity;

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
import com.alibaba.fastjson.JSONObject;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.chrishui.snackbar.SnackbarKt;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityAuthenShimingBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

public class AuthenShiMingActivity extends BaseActivity {
    /**
     * Assigned in onCreate. Used inside doAuthen's callback, where this would refer to the
     * anonymous StringCallback rather than the activity.
     */
    private Context mContext;

    /**
     * Set in onCreate before any listener is attached; every view access goes through it, so no
     * other method may run before onCreate.
     */
    private ActivityAuthenShimingBinding binding;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, AuthenShiMingActivity.class));
    }

    /**
     * Clears the translucent flag and lays content out behind the status bar with dark icons.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect. When the
     * build flag is on, FLAG_SECURE keeps the window out of screenshots.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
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
        // Runs before setContentView, so the window flags are in place when the layout is first
        // drawn.
        setStatusBar();
        binding = ActivityAuthenShimingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        // The title view is looked up by id from the inflated root instead of through a binding
        // field.
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("真人认证");
        binding.etName.addTextChangedListener(getTextWatcher());
        binding.etCardid.addTextChangedListener(getTextWatcher());
        // The watchers only react to later edits, so the starting enabled state is computed here
        // from whatever text the fields already hold.
        binding.authen.setEnabled(!TextUtils.isEmpty(binding.etName.getText()) && !TextUtils.isEmpty(binding.etCardid.getText()));
        // Must run before getMetaInfos and verify in doVerify.
        ZIMFacade.install(this);
    }

    /**
     * Returns a new watcher on each call, one per field, with the same rule: the button is enabled
     * only if both fields are non-empty. Whitespace-only text counts as non-empty.
     */
    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.authen.setEnabled(!TextUtils.isEmpty(binding.etName.getText()) && !TextUtils.isEmpty(binding.etCardid.getText()));
            }
        };
    }

    /**
     * Has the public (View) signature that android:onClick handlers require.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Re-checks both fields even though the button is disabled while either is empty. The empty
     * field's hint is shown as the message, name first, and only the authen button proceeds to
     * doVerify.
     */
    public void authenClick(View view) {
        if (view.getId() == R.id.authen) {
            if (TextUtils.isEmpty(binding.etName.getText())) {
                SnackbarKt.make(getWindow().getDecorView(), binding.etName.getHint(), BaseTransientBottomBar.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(binding.etCardid.getText())) {
                SnackbarKt.make(getWindow().getDecorView(), binding.etCardid.getHint(), BaseTransientBottomBar.LENGTH_LONG).show();
                return;
            }

            doVerify();
        }
    }

    private void doVerify() {
        // The SDK's device meta info is sent as meta_info so the server can issue a certifyId for
        // this device.
        String metaInfos = ZIMFacade.getMetaInfos(this);
        Logger.e("Face", "metaInfos: " + metaInfos);
        String name = String.valueOf(binding.etName.getText());
        String cardId = String.valueOf(binding.etCardid.getText());
        // The URL is API_HOST followed by the endpoint path; uid and token come from SpUtil and go
        // with the inputs as multipart form fields.
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETCERTIFYID))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("meta_info", metaInfos)
                .params("cert_name", name)
                .params("cert_no", cardId)
                .isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Drops the reply if the activity is closing or gone, so no snackbar is shown on a
                // dead window.
                if (isFinishing() || isDestroyed()) return;
                // Expected envelope: ret and msg at the top, then data.info.code, data.info.msg
                // and data.info.data.certifyId. For example, ret 200 with info.code 200 starts
                // face verification; ret 200 with info.code 500 shows info.msg; ret 401 shows the
                // top-level msg.
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (ret == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        JSONObject info = data.getJSONObject("info");
                        // info is used without a null check; a missing code reads as 0 through
                        // getIntValue and takes the error branch.
                        int code = info.getIntValue("code");
                        String msg2 = info.getString("msg");
                        if (code == 200) {
                            JSONObject data1 = info.getJSONObject("data");
                            String certifyId = data1.getString("certifyId");
                            // Launches the SDK face check for the certifyId the server just
                            // issued; the lambda runs once it reports back.
                            ZIMFacadeBuilder.create(AuthenShiMingActivity.this)
                                    .verify(certifyId, true, null, (ZIMResponse zimResponse) -> {
                                        // Code 1000 is the branch the inline comment marks as
                                        // success. The result is then confirmed with the server
                                        // using the same certifyId; any other code only shows a
                                        // failure message.
                                        if (1000 == zimResponse.code) {
                                            // 刷脸成功
                                            Logger.e("Face", "认证成功");
                                            getVerifyResult(certifyId);
                                        } else {
                                            // 刷脸失败
                                            Logger.e("Face", "认证失败");
                                            SnackbarKt.make(getWindow().getDecorView(), "认证失败", BaseTransientBottomBar.LENGTH_LONG).show();
                                        }
                                        return true;
                                    });
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), BaseTransientBottomBar.LENGTH_LONG).show();
                        }
                    } else {
                        // The data object was missing, so the top-level ret and msg are reported.
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), BaseTransientBottomBar.LENGTH_LONG).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), BaseTransientBottomBar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            // Runs on network or request failure. The body may be null here, in which case the log
            // shows the text null; the user always sees the fixed network-error message.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", BaseTransientBottomBar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Second server step after a successful face scan. The server's info.msg is shown whatever
     * info.code is; only code 200 writes "2" to both real_status and real_face_status and
     * schedules finish.
     */
    private void getVerifyResult(String certifyId) {
        Logger.e("Face", "certifyId: " + certifyId);
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETFACEVERIFYRESULT))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("certify_id", certifyId)
                .isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Same lifecycle guard as doVerify, since this reply also arrives asynchronously.
                if (isFinishing() || isDestroyed()) return;
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (ret == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        JSONObject info = data.getJSONObject("info");
                        int code = info.getIntValue("code");
                        String msg2 = info.getString("msg");
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), BaseTransientBottomBar.LENGTH_LONG).show();
                        // Both status keys are written before finish is scheduled, so screens
                        // shown after this one can read the new values.
                        if (code == 200) {
                            SpUtil.getInstance().setStringValue("real_status", "2");
                            SpUtil.getInstance().setStringValue("real_face_status", "2");

                            // Finishing is delayed 1000 ms on the decor view so the snackbar above
                            // stays visible briefly before the screen closes.
                            getWindow().getDecorView().postDelayed(AuthenShiMingActivity.this::finish, 1000);
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), BaseTransientBottomBar.LENGTH_LONG).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), BaseTransientBottomBar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same handling as doVerify's onError: log the raw body and show the fixed network
                // message.
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", BaseTransientBottomBar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * ID-only check against a separate endpoint, using real_name and id_card fields. The reply is
     * parsed into JsonBean, and success here is data code 0 with inner code 0, not 200. Data code
     * 700 clears all stored preferences and opens the login screen.
     */
    private void doAuthen() {
        String name = String.valueOf(binding.etName.getText());
        String cardId = String.valueOf(binding.etCardid.getText());
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_CARDAUTHENTICATION))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("real_name", name)
                .params("id_card", cardId)
                .isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) return;
                // Typed parse; getRet, getData and getInfo come from the shared JsonBean and Data
                // beans.
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // info is an array: its first element is serialized and re-parsed into
                            // a JSONObject, and an empty array becomes "{}". For "{}", code reads
                            // as 0 through getIntValue and msg2 is null, so that case takes the
                            // code == 0 branch.
                            String info = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}";
                            JSONObject jsonObject = JSON.parseObject(info);

                            int code = jsonObject.getIntValue("code");
                            String msg2 = jsonObject.getString("msg");
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), BaseTransientBottomBar.LENGTH_LONG).show();
                            if (code == 0) {
                                // Only real_status is set on this route; real_face_status is left
                                // as it was.
                                SpUtil.getInstance().setStringValue("real_status", "2");

                                getWindow().getDecorView().postDelayed(AuthenShiMingActivity.this::finish, 1000);
                            }
                        } else if (data.getCode() == 700) {
                            // clear removes every stored value, uid and token included, before the
                            // login screen starts; this activity itself is not finished here.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            // Any other data code shows the server's data message.
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), BaseTransientBottomBar.LENGTH_LONG).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), BaseTransientBottomBar.LENGTH_LONG).show();
                    }
                } else {
                    // Non-200 ret reports the envelope's own ret and msg.
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), BaseTransientBottomBar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failure handling matches the other two requests.
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", BaseTransientBottomBar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
