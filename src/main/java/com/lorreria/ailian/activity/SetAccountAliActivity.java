/*
 * Loads the user's saved account of type "1" from the server, shows it in two text fields, and
 * sends either a new binding or an update when the user taps the edit action. onCreate calls
 * initAccount once. Its reply sets isUpdate and stores the record id as the account field's tag.
 * editClick later reads isUpdate to choose doUpdate or doBinding, and doUpdate sends that tag back
 * as "id". Every request carries uid and token from SpUtil, and every reply is checked on two
 * levels: the outer "ret" must be 200, then the inner "data.code" means success (0), a return to
 * login (700) or an error message.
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
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivitySetAccountAliBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

public class SetAccountAliActivity extends BaseActivity {

    /**
     * Created in onCreate; the network callbacks read and write its etAccount and etName fields.
     */
    private ActivitySetAccountAliBinding binding;
    private Context mContext;
    /**
     * Set to true only when initAccount finds a stored record whose id, account and name are all
     * non-empty. It stays false if the reply has no such record or the request fails, so editClick
     * then creates a new binding instead of updating.
     */
    private boolean isUpdate = false;

    /**
     * Starts this screen with no extras, so every value it shows comes from the server in
     * initAccount.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, SetAccountAliActivity.class);
        context.startActivity(intent);
    }

    /**
     * Makes the status bar transparent with dark icons and lets the layout draw under it.
     * FLAG_TRANSLUCENT_STATUS is cleared first because setStatusBarColor has no effect while that
     * flag is set.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // When the build flag is on, FLAG_SECURE keeps the window's content out of screenshots and
        // off non-secure displays.
        if (BuildConfig.FLAG_SECURE)
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivitySetAccountAliBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("绑定支付宝账号");
        // The fetch runs on every creation, including after a configuration change, and fills the
        // fields asynchronously. A tap on edit before the reply arrives finds isUpdate still false
        // and goes to doBinding.
        initAccount();
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Checks the account first and then the name, and shows the hint text of the first empty field
     * as the message. A request is sent only when both fields have text, and isUpdate chooses
     * which one.
     */
    public void editClick(View view) {
        if (TextUtils.isEmpty(binding.etAccount.getText())) {
            SnackbarKt.make(getWindow().getDecorView(), binding.etAccount.getHint(), 0).show();
        } else if (TextUtils.isEmpty(binding.etName.getText())) {
            SnackbarKt.make(getWindow().getDecorView(), binding.etName.getHint(), 0).show();
        } else if (isUpdate) {
            doUpdate();
        } else {
            doBinding();
        }
    }

    /**
     * Asks for the stored account of type "1". On inner code 0 with an "info" object it copies id,
     * account and name into the form. Code 0 without "info" leaves the form empty and isUpdate
     * false. A network failure is only logged, so the user sees empty fields and no message.
     */
    private void initAccount() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s",
                HttpConst.API_HOST, HttpConst.CASH_GETUSERACCOUNTINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "1")
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply can arrive after the user has left the screen; returning here avoids
                // touching views or showing snackbars on a finished Activity.
                if (isFinishing() || isDestroyed()) return;
                JSONObject json = JSON.parseObject(response.body());
                int ret = json.getIntValue("ret");
                String msg = json.getString("msg");
                // For example, {"ret":200,"data":{"code":0,"info":{...}}} fills the form,
                // {"ret":200} with no data shows the outer msg, and {"ret":500,"msg":"x"} shows
                // "x".
                if (ret == 200) {
                    JSONObject data = json.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String msg2 = data.getString("msg");
                        if (code == 0) {
                            JSONObject info = data.getJSONObject("info");
                            if (info != null) {
                                String id = info.getString("id");
                                String account = info.getString("account");
                                String name = info.getString("name");
                                // For example, id "12", account "a" and name "" give isUpdate
                                // false, so the next edit tap posts a new binding even though the
                                // fields were filled.
                                isUpdate = !(TextUtils.isEmpty(id) || TextUtils.isEmpty(account) || TextUtils.isEmpty(name));
                                // The record id is kept as the view's tag, and doUpdate reads it
                                // back from there as its "id" parameter.
                                binding.etAccount.setTag(id);
                                binding.etAccount.setText(account);
                                // Puts the cursor after the last character, e.g. position 3 for
                                // "abc". A null account leaves the field empty, so the position
                                // falls back to 0.
                                binding.etAccount.setSelection(account != null ? account.length() : 0);
                                binding.etName.setText(name);
                            }
                        } else if (code == 700) {
                            // Code 700 wipes every value SpUtil holds, including uid and token,
                            // and opens LoginActivity; this screen itself is not finished here.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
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
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                // Unlike doBinding and doUpdate, a failed fetch shows nothing to the user, only a
                // log line.
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Posts a new account of type "1" with the current texts of both fields. On inner code 0 it
     * shows the server message and closes after one second; on any other result the screen stays
     * open so the user can try again.
     */
    private void doBinding() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s",
                HttpConst.API_HOST, HttpConst.CASH_SETUSERACCOUNT))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "1")
                .params("account", String.valueOf(binding.etAccount.getText()))
                .params("name", String.valueOf(binding.etName.getText()))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) return;
                JSONObject json = JSON.parseObject(response.body());
                int ret = json.getIntValue("ret");
                String msg = json.getString("msg");
                if (ret == 200) {
                    JSONObject data = json.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String msg2 = data.getString("msg");
                        if (code == 0) {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
                            // The one-second delay keeps the server's message on screen before
                            // finish() removes the Activity. The runnable is posted on the decor
                            // view, so it runs on the main thread.
                            getWindow().getDecorView().postDelayed(() -> {
                                finish();
                            }, 1000);
                        } else if (code == 700) {
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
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
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Builds the same request as doBinding, but for the update endpoint and with the record "id"
     * added. It runs only when isUpdate is true, which requires a non-empty id, so the tag holds
     * that id here.
     */
    private void doUpdate() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s",
                HttpConst.API_HOST, HttpConst.CASH_UPUSERACCOUNT))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "1")
                .params("account", String.valueOf(binding.etAccount.getText()))
                .params("name", String.valueOf(binding.etName.getText()))
                .params("id", String.valueOf(binding.etAccount.getTag()))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) return;
                JSONObject json = JSON.parseObject(response.body());
                int ret = json.getIntValue("ret");
                String msg = json.getString("msg");
                if (ret == 200) {
                    JSONObject data = json.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String msg2 = data.getString("msg");
                        if (code == 0) {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
                            getWindow().getDecorView().postDelayed(() -> {
                                finish();
                            }, 1000);
                        } else if (code == 700) {
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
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
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
