/*
 * Runs the login screen, where a user signs in with a phone number and an SMS code, or through
 * WeChat authorization via the UMeng share SDK. Phone login takes two steps: getLoginCode sends a
 * signed code request and starts a countdown on mHandler, then login sends the code. WeChat login
 * runs loginOauth, then the deleteOauth listener, then isNeedAuthOnGetUserInfo, then authListener,
 * and finally loginByWeixin. Both server callbacks need ret 200 and data code 0 before they store
 * the account in UserInfoManager and SpUtil and open SexActivity or MainActivity. No login action
 * proceeds until the agreement flag isReader is set.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.kit.entertainment.common.model.NemoAccount;
import com.netease.yunxin.kit.entertainment.common.utils.UserInfoManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.MD5Util;
import com.lorreria.common.utils.SpUtil;
import com.lorreria.common.utils.StringUtil;
import com.lorreria.common.utils.ValidatePhoneUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LoginPhoneActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; used as the start context when forwarding to SexActivity,
     * MainActivity or BindingPhoneActivity from network callbacks.
     */
    private Context mContext;

    private EditText mEditPhone;
    private EditText mEditCode;
    private TextView mBtnCode;
    private TextView mBtnLogin;
    private TextView reader;
    private Handler mHandler;
    /**
     * Length of the resend countdown in one-second ticks; mCount equals this value only while no
     * countdown is running.
     */
    private static final int TOTAL = 60;
    /**
     * Text restored on the code button when the countdown ends.
     */
    private String mGetCodeAgain;
    /**
     * Agreement consent flag, toggled by the reader view; login, code request and WeChat login
     * each return early while it is false.
     */
    private boolean isReader = false;

    /**
     * Receives the WeChat profile from getPlatformInfo; only onComplete leads on to the server
     * login, while onError shows a retry message and onCancel only logs.
     */
    protected UMAuthListener authListener =  new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.e("Login", "getPlatformInfo onStart: " + share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Logger.e("Login", "getPlatformInfo onError: " + share_media.getName());
            SnackbarKt.make(getWindow().getDecorView(), "登陆失败，请重试", 0).show();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Logger.e("Login", "getPlatformInfo onComplete: " + share_media.getName());

            // getOrDefault turns any key missing from the SDK result into an empty string, so
            // loginByWeixin always gets non-null values.
            String unionid = map.getOrDefault("unionid", "");
            String gender = map.getOrDefault("gender", "");
            String name = map.getOrDefault("screen_name", "");
            String headimgurl = map.getOrDefault("profile_image_url", "");

            loginByWeixin(unionid, gender, name, headimgurl);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logger.e("Login", "getPlatformInfo onCancel: " + share_media.getName());
        }
    };

    /**
     * Listener for clearing any earlier WeChat authorization; error, complete and cancel all fall
     * through to isNeedAuthOnGetUserInfo, so a failed clear still goes on to a fresh
     * authorization.
     */
    protected UMAuthListener deleteOauth =  new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.e("Login", "deleteOauth onStart: " + share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Logger.e("Login", "deleteOauth onError: " + share_media.getName());
            isNeedAuthOnGetUserInfo(share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Logger.e("Login", "deleteOauth onComplete: " + share_media.getName());
            isNeedAuthOnGetUserInfo(share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logger.e("Login", "deleteOauth onCancel: " + share_media.getName());
            isNeedAuthOnGetUserInfo(share_media);
        }
    };

    /**
     * Entry point for other screens; starts this activity from the given context with no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the WeChat profile fields to the server's WeChat login endpoint and handles the reply
     * the same way login does, plus code 2001, which opens phone binding with the same four
     * values.
     */
    private void loginByWeixin(String unionid, String gender, String name, String headimgurl) {

        // Device headers are read from SpUtil under the keys oaid, cpuInfo and imei, which are
        // filled elsewhere; the body is sent as multipart form fields.
        PostRequest postRequest = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.LOGIN_USERLOGINBYWEIXINTOKEN))
                .headers("OAID", SpUtil.getInstance().getStringValue("oaid"))
                .headers("UA", SpUtil.getInstance().getStringValue("cpuInfo"))
                .headers("IMEI", SpUtil.getInstance().getStringValue("imei"))
                .params("unionid", unionid)
                .params("gender", gender)
                .params("name", name)
                .params("profile_image_url", headimgurl)
                .isMultipart(true)
                ;

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply can arrive after the user has left the screen; returning here keeps
                // the callback away from a finishing or destroyed window.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                if (jsonBean.getRet() == 200) {

                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // Only the first element of the info array is used; it is turned back
                            // into JSON text and parsed as a JSONObject. An empty array parses
                            // "{}", so every getString below yields null and getIntValue yields 0.
                            JSONObject info = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");

                            // Core credentials are stored first, before the branch, so they are in
                            // SpUtil even when the user is sent to SexActivity.
                            Map<String, String> account = new HashMap<>();
                            account.put("uid", info.getString("id"));
                            account.put("token", info.getString("token"));
                            account.put("avatar", info.getString("avatar"));
                            account.put("user_nickname", info.getString("user_nickname"));
                            account.put("rongyun_token", info.getString("rongyun_token"));
                            account.put("yunxin_token", info.getString("yunxin_token"));

                            NemoAccount nemoAccount = new NemoAccount();
                            nemoAccount.userUuid = info.getString("id");
                            nemoAccount.userToken = info.getString("token");
                            nemoAccount.imToken = info.getString("yunxin_token");
                            nemoAccount.userName = info.getString("user_nickname");
                            nemoAccount.icon = info.getString("avatar");
                            nemoAccount.mobile = info.getString("mobile");
                            UserInfoManager.setUserInfo(nemoAccount.userUuid, nemoAccount.userToken, nemoAccount.imToken, nemoAccount.userName, nemoAccount.icon, nemoAccount.mobile);
                            UserInfoManager.saveUserInfoToSp(nemoAccount);

                            SpUtil.getInstance().setMultiStringValue(account);
                            int isreg= info.getIntValue("isreg");
                            int sex =info.getIntValue("sex");

                            // A new registration (isreg 1) or an unset sex (0, which includes a
                            // missing field) goes to SexActivity and this screen closes; for
                            // example, isreg 0 with sex 2 takes the else branch.
                            if (isreg ==1 || sex ==0 ){
                                SexActivity.forward(mContext);
                                finish();
                                return;
                            }else {
                                // The full profile is written into the same map, overwriting keys
                                // already set, and saved again in one setMultiStringValue call.
                                account.put("sex", info.getString("sex"));
                                account.put("level", info.getString("level"));
                                account.put("level_anchor", info.getString("level_anchor"));
                                account.put("avatar", info.getString("avatar"));
                                account.put("avatar_thumb", info.getString("avatar_thumb"));
                                account.put("signature", info.getString("signature"));
                                account.put("user_nickname", info.getString("user_nickname"));
                                account.put("real_face_status", info.getString("real_face_status"));
                                account.put("real_status", info.getString("real_status"));
                                account.put("rongyun_token", info.getString("rongyun_token"));
                                account.put("birthday", info.getString("birthday"));

                                account.put("coin", info.getString("coin"));
                                account.put("consumption", info.getString("consumption"));
                                account.put("isauth", info.getString("isauth"));
                                account.put("user_pass", info.getString("user_pass"));
                                account.put("total", info.getString("total"));
                                account.put("votes", info.getString("votes"));
                                account.put("votestotal", info.getString("votestotal"));

                                account.put("message_value", info.getString("message_value"));
                                account.put("isvoice", info.getString("isvoice"));
                                account.put("voice_value", info.getString("voice_value"));
                                account.put("isvideo", info.getString("isvideo"));
                                account.put("video_value", info.getString("video_value"));

                                account.put("isdisturb", info.getString("isdisturb"));
                                account.put("follows", info.getString("follows"));
                                account.put("fans", info.getString("fans"));

                                account.put("isvip", info.getString("isvip"));
                                account.put("user_login", info.getString("user_login"));
                                account.put("isUserauth", info.getString("isUserauth"));
                                account.put("oldauth", info.getString("oldauth"));
                                account.put("see_self_count", info.getString("see_self_count"));
                                account.put("user_dynamic_count", info.getString("user_dynamic_count"));

                                SpUtil.getInstance().setMultiStringValue(account);

                                // This branch starts MainActivity without calling finish, unlike
                                // the SexActivity branch.
                                MainActivity.forward(mContext);
                            }
                        } else if (data.getCode() == 2001) {
                            // Server code 2001 sends the user to phone binding, passing on the
                            // same unionid, gender, name and avatar URL.
                            BindingPhoneActivity.forward(mContext, unionid, gender, name, headimgurl);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    }else{
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }

                }else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            // Transport failures are logged with the raw body and shown as a generic network
            // error.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }
        });
    }

    /**
     * The UMeng SDK receives its authorization result through this callback, so the result is
     * forwarded only when an app id resource is configured.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(getString(R.string.umeng_appid))) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Makes the status bar transparent with dark icons and lays content under it; FLAG_SECURE,
     * which blocks screenshots and screen recording, is added only when the build flag enables it.
     */
    private void setStatusBar() {

        final Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);   //取消透明状态栏
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  //内容延伸到状态栏下方，状态栏使用深色图标
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  //由窗口绘制系统栏背景
        window.setStatusBarColor(0);  //设置状态栏颜色
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated under the
        // transparent status bar.
        setStatusBar();
        setContentView(R.layout.activity_login_phone);

        // The top bar is made transparent and the back icon is tinted white so both show over the
        // screen background.
        findViewById(R.id.top).setBackgroundColor(0);
        ((ImageView) findViewById(R.id.btn_back)).setColorFilter(0xffffffff);
        mContext = this;
        mGetCodeAgain = "重新获取";

        mEditPhone = findViewById(R.id.edit_phone);
        mEditCode = findViewById(R.id.edit_code);
        mBtnCode = findViewById(R.id.btn_get_code);
        mBtnLogin = findViewById(R.id.btn_login);
        reader=findViewById(R.id.reader);
        // The SDK is configured here, before any click can reach loginOauth.
        initUMengShare();
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button is enabled only when the phone field has text and no countdown
                // is running (mCount == TOTAL), so typing during a countdown cannot re-enable it.
                mBtnCode.setEnabled(s.length() > 0 && mCount == TOTAL);
                // Login needs both fields non-empty; the code watcher below uses the same rule so
                // the order of typing does not matter.
                mBtnLogin.setEnabled(mEditCode.getText().length() > 0 && s.length() > 0);
            }
        });
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnLogin.setEnabled(mEditPhone.getText().length() > 0 && s.length() > 0);
            }
        });
        // Drives the resend countdown, one message per second. After a send, the first tick takes
        // mCount from 60 to 59 and shows "59s"; at the tick that reaches 0 the button is
        // re-enabled, the text is reset and mCount goes back to TOTAL.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mCount--;
                if (mCount > 0) {
                    mBtnCode.setText(String.format(Locale.getDefault(), "%ds", mCount));
                    // The null check matters because onDestroy sets mHandler to null, which stops
                    // the chain from rescheduling.
                    if (null!=mHandler) mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    mBtnCode.setEnabled(true);
                    mBtnCode.setText(mGetCodeAgain);
                    mCount = TOTAL;
                }
            }
        };
    }

    /**
     * Click handler for the back button; it simply closes the screen.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Single click handler that dispatches on the view id; every login action is gated on
     * isReader, and only the login path also hides the soft keyboard when it refuses.
     */
    public void phoneLoginClick(View view) {
        int id = view.getId();
        if (id == R.id.reader) {
            isReader = !isReader;
            reader.setSelected(isReader);
            Logger.e("","isReader: "+isReader);
        }else if(id ==R.id.yonghu){
            // The agreement pages are opened in WebviewActivity with an empty first argument and
            // the ids "1" and "9".
            WebviewActivity.start(this, "", "1", "用户协议");
        }else if(id==R.id.yinsi){
            WebviewActivity.start(this, "", "9", "隐私协议");
        }else if (id == R.id.btn_login) {
            if (!isReader) {
                SnackbarKt.make(view, "同意用户协议和隐私协议", 0).show();
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                return;
            }
            login();
        } else if (id == R.id.btn_get_code) {
            if (!isReader) {
                SnackbarKt.make(view, "同意用户协议和隐私协议", 0).show();
                return;
            }
            getLoginCode();
        } else if (id == R.id.login_wx) {
            if (!isReader) {
                SnackbarKt.make(view, "同意用户协议和隐私协议", 0).show();
                return;
            }
            loginOauth(SHARE_MEDIA.WEIXIN);

        }

    }

    /**
     * Initializes UMeng with the app key, channel and push secret from resources, turns off SDK
     * logging and turns on encryption, then registers WeChat credentials and the file provider
     * authority.
     */
    private void initUMengShare() {

        UMConfigure.init(this,
                getString(R.string.umeng_appid), //appKey
                getString(R.string.umeng_channel), //channel
                UMConfigure.DEVICE_TYPE_PHONE, //deviceType
                getString(R.string.umeng_pushsecret)); //pushSecret友盟Push推送业务的密钥

        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
        // 微信
        PlatformConfig.setFileProvider(String.format("%s.fileprovider", getApplicationInfo().packageName));
        PlatformConfig.setWeixin(getString(R.string.umeng_weixin_appid), getString(R.string.umeng_weixin_appsecret));
        UMShareConfig config = new UMShareConfig();
        // Makes the SDK ask for authorization when fetching user info instead of reusing a cached
        // session.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    /**
     * Starts WeChat login by clearing any stored authorization first; the deleteOauth listener
     * then requests the profile.
     */
    private void loginOauth(SHARE_MEDIA platform) {
        UMShareAPI.get(this).deleteOauth(this, platform, deleteOauth);
    }

    /**
     * Reapplies the auth-on-get-user-info config and fetches the platform profile, whose result
     * reaches authListener.
     */
    private void isNeedAuthOnGetUserInfo(SHARE_MEDIA platform) {
        UMShareAPI.get(this).setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));
        UMShareAPI.get(this).getPlatformInfo(this, platform, authListener);
    }

    /**
     * Checks the phone and code locally, then posts them to the code login endpoint; on success it
     * stores the account and routes like the WeChat flow.
     */
    private void login() {
        String phone = mEditPhone.getText().toString().trim();

        // validate your phone input

        if (TextUtils.isEmpty(phone)) {
            mEditPhone.setError("输入手机号码");
            mEditPhone.requestFocus();
            return;
        }
        // Format checking is left to ValidatePhoneUtil; an invalid number puts an error on the
        // field and stops before any request.
        if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            mEditPhone.setError("请输入正确的手机号码");
            mEditPhone.requestFocus();
            return;
        }
        String code = mEditCode.getText().toString().trim();
        // validate the verification code input
        if (TextUtils.isEmpty(code)) {
            mEditCode.setError("输入验证码");
            mEditCode.requestFocus();
            return;
        }

        // The fixed source and pushid values are sent as-is alongside the phone and SMS code.
        PostRequest postRequest = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.LOGIN_LOGINBYCODE))
                .headers("OAID", SpUtil.getInstance().getStringValue("oaid"))
                .headers("UA", SpUtil.getInstance().getStringValue("cpuInfo"))
                .headers("IMEI", SpUtil.getInstance().getStringValue("imei"))
                .params("user_name", phone)
                .params("sms_code", code)
                .params("source", "1")
                .params("pushid", "2")
                .isMultipart(true)
                ;

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                if (jsonBean.getRet() == 200) {

                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            JSONObject info = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");

                            Map<String, String> account = new HashMap<>();
                            account.put("uid", info.getString("id"));
                            account.put("token", info.getString("token"));
                            account.put("avatar", info.getString("avatar"));
                            account.put("user_nickname", info.getString("user_nickname"));
                            account.put("rongyun_token", info.getString("rongyun_token"));
                            account.put("yunxin_token", info.getString("yunxin_token"));
                            // user_login is stored as the entered phone here, while the WeChat
                            // flow takes it from the server response.
                            account.put("user_login", phone);

                            NemoAccount nemoAccount = new NemoAccount();
                            nemoAccount.userUuid = info.getString("id");
                            nemoAccount.userToken = info.getString("token");
                            nemoAccount.imToken = info.getString("yunxin_token");
                            nemoAccount.userName = info.getString("user_nickname");
                            nemoAccount.icon = info.getString("avatar");
                            nemoAccount.mobile = info.getString("mobile");
                            UserInfoManager.setUserInfo(nemoAccount.userUuid, nemoAccount.userToken, nemoAccount.imToken, nemoAccount.userName, nemoAccount.icon, nemoAccount.mobile);
                            UserInfoManager.saveUserInfoToSp(nemoAccount);
                            SpUtil.getInstance().setMultiStringValue(account);
                            int isreg= info.getIntValue("isreg");
                            int sex =info.getIntValue("sex");

                            // Same routing rule as the WeChat flow: isreg 1 or sex 0 goes to
                            // SexActivity and this screen closes.
                            if (isreg ==1 || sex ==0 ){
                                SexActivity.forward(mContext);
                                finish();
                                return;
                            }else {
                                // This branch stores fewer profile fields than the WeChat branch;
                                // the map is saved again with its added keys.
                                account.put("sex", info.getString("sex"));
                                account.put("level", info.getString("level"));
                                account.put("level_anchor", info.getString("level_anchor"));
                                account.put("avatar", info.getString("avatar"));
                                account.put("avatar_thumb", info.getString("avatar_thumb"));
                                account.put("signature", info.getString("signature"));
                                account.put("user_nickname", info.getString("user_nickname"));
                                account.put("real_face_status", info.getString("real_face_status"));
                                account.put("real_status", info.getString("real_status"));
                                account.put("rongyun_token", info.getString("rongyun_token"));
                                account.put("birthday", info.getString("birthday"));

                                account.put("coin", info.getString("coin"));
                                account.put("consumption", info.getString("consumption"));
                                account.put("isauth", info.getString("isauth"));
                                account.put("user_pass", info.getString("user_pass"));
                                SpUtil.getInstance().setMultiStringValue(account);
                                MainActivity.forward(mContext);
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    }else{
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }

                }else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }
        });
    }

    /**
     * Remaining countdown ticks, shared by the handler, which decrements and resets it, and the
     * phone watcher, which compares it to TOTAL.
     */
    private int mCount = TOTAL;

    /**
     * Requests an SMS code for the entered phone; only a server reply with ret 200 and code 0
     * disables the button and starts the countdown.
     */
    private void getLoginCode() {
        String phone = mEditPhone.getText().toString().trim();

        // validate your phone input

        if (TextUtils.isEmpty(phone)) {
            mEditPhone.setError("输入手机号码");
            mEditPhone.requestFocus();
            return;
        }
        if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            mEditPhone.setError("请输入正确的手机号码");
            mEditPhone.requestFocus();
            return;
        }
        // Focus moves to the code field before the request is sent, so the user can start typing
        // the code straight away.
        mEditCode.requestFocus();
        String mobile = "mobile=";
        String and = "&";
        // The signature is the MD5 of "mobile=" + phone + "&" + HttpConst.SALT; for the phone
        // 13800000000 the hashed text begins "mobile=13800000000&".
        String sign = MD5Util.getMD5(StringUtil.concat(mobile, phone, and, HttpConst.SALT));
        PostRequest postRequest = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.LOGIN_GETCODE))
                .params("mobile", phone)
                .params("sign", sign)
                .isMultipart(true)
                ;

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {

                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {

                            if (mBtnCode != null) {
                                mBtnCode.setEnabled(false);
                            }
                            if (mHandler != null) {
                                // Pending ticks are removed first so a repeated success cannot run
                                // two chains at once; the first tick is sent with no delay.
                                mHandler.removeMessages(0);
                                mHandler.sendEmptyMessage(0);
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    }else{
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }

                }else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }
        });


    }

    /**
     * Clears any pending countdown ticks and sets the handler to null before destroying the
     * screen, so no further tick can reach the views.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        super.onDestroy();
    }
}
