/*
 * Runs the login screen, which offers three ways in: one-tap phone-number login through
 * PhoneNumberAuthHelper, WeChat login through UMShareAPI, and a hand-off to LoginPhoneActivity.
 * The one-tap path runs doNumberAuth, then tokenListener, then loginByNumberToken. The WeChat path
 * runs loginOauth, deleteOauth, isNeedAuthOnGetUserInfo, authListener and then loginByWeixin. Both
 * server calls parse the same JsonBean reply and store the account in UserInfoManager and SpUtil
 * before opening SexActivity or MainActivity. Both SDK helpers are configured in onCreate, and the
 * click handlers rely on that having happened. The static hasStart flag is set here and cleared in
 * onDestroy so that shouldJumpToLoginActivity can tell other screens whether this page is alive.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.chrishui.snackbar.SnackbarKt;
import com.chrishui.snackbar.ToastKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.yunxin.kit.entertainment.common.model.NemoAccount;
import com.netease.yunxin.kit.entertainment.common.utils.UserInfoManager;
import com.netease.yunxin.nertc.ui.CallKitUI;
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
import com.lorreria.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    // 是否已经启动登录页
    private static Boolean hasStart = false;

    /**
     * Static entry point for screens that must send the user back to login. It sets hasStart
     * before the activity exists, so a shouldJumpToLoginActivity call made in the gap already
     * returns false.
     */
    public static void forward(Context context) {
        // 标志已经启动登录页
        hasStart = true;
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so both
        // flags are needed to drop every activity of the old task. NEW_TASK also lets a
        // non-Activity context start this screen.
        Intent intent = new Intent(context, LoginActivity.class);
        // 新建任务并清空原有任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Created in initAuthNumber. doNumberAuth, the token listener and loginByNumberToken's
     * onFinish all use it, so none of them may run before onCreate.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * Set to this in onCreate. The network callbacks pass it to the next screen's forward method.
     */
    private Context mContext;

    /**
     * Passed to checkEnvAvailable. The side comment marks 2 as one-click login.
     */
    private final int numType = 2;// 2 : 一键登录


    /**
     * The agreement toggle view; its selected state always mirrors isReader after a click.
     */
    private TextView reader;

    /**
     * Whether the user has agreed to the terms. phoneLoginClick flips it, and the WeChat button
     * reads it.
     */
    private boolean isReader = false;

    /**
     * Lets content draw behind a transparent status bar with dark icons. setStatusBarColor only
     * takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and FLAG_TRANSLUCENT_STATUS is
     * cleared, which is why the flags change before the color is set.
     */
    private void setStatusBar() {
        Window window = this.getWindow();
        //修改显示顶部状态条的背景颜色为透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE places the layout under the status bar.
        // LIGHT_STATUS_BAR switches the icons to dark so they stay visible on a light background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //上面已经完成了内容的全屏，下面就是设置状态栏的背景颜色为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // When the build flag is on, FLAG_SECURE keeps this window out of screenshots, screen
        // recordings and the recent-apps preview.
        if (BuildConfig.FLAG_SECURE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before the window and views are touched below.
        super.onCreate(savedInstanceState);
        // 标志已经启动登录页
        hasStart = true;
        // 登录页接管：结束上一个账号的 IM 会话和呼叫组件，下一个账号登录后在首页重新建立
        NIMClient.getService(AuthService.class).logout();
        // The IM logout and CallKitUI teardown run before any new credentials can be written by
        // the login callbacks.
        CallKitUI.INSTANCE.destroy();
        setStatusBar();
        setContentView(R.layout.activity_login);
        mContext = this;
        // This needs the layout set on the line above; otherwise findViewById returns null and the
        // reader toggle fails on the first click.
        reader = findViewById(R.id.reader);
        // UMeng is configured here, before any WeChat click can reach loginOauth, and the auth
        // helper is built right after, before login_onekey can call doNumberAuth.
        initUMengShare();
        initAuthNumber();
    }

    /**
     * Passes activity results on to UMShareAPI so the WeChat authorization started by loginOauth
     * can deliver its callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skipped when the umeng_appid string resource is empty; otherwise every result is
        // forwarded, whatever the request code.
        if (!TextUtils.isEmpty(getString(R.string.umeng_appid))) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the one-tap helper. The token listener turns SDK replies into actions, the
     * environment check and accelerateLoginPage run before any click, and AuthUIConfig lays out
     * the auth page as a dialog sized from the screen.
     */
    private void initAuthNumber() {
        TokenResultListener tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Logger.e("Token", "onTokenSuccess");
                // The SDK reply is a JSON string. Only its code is read, plus the token for the
                // success code.
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getIntValue("code");
                jsonObject.getString("msg");
                // Code 600024 calls doNumberAuth again to request a token. 600008 shows a snackbar
                // saying mobile data is off. 600000 carries the token used for the server login.
                // Any other code is ignored silently.
                if (code == 600024) {
                    doNumberAuth();
                } else if (code == 600008) {
                    SnackbarKt.make(getWindow().getDecorView(), "移动网络未开启", 0).show();
                } else if (code == 600000) {
                    String token = jsonObject.getString("token");
                    // Only the loading indicator is hidden here. The auth page stays open until
                    // loginByNumberToken's onFinish calls quitLoginPage.
                    authHelper.hideLoginLoading();
                    loginByNumberToken(token);
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Failures are only logged, so the user sees no message from this path.
                Logger.e("Token", "onTokenFailed: " + s);
            }
        };
        // Receives the outcome of accelerateLoginPage; both callbacks only log.
        PreLoginResultListener preLoginListener = new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Logger.e("PreLogin", "onTokenSuccess: " + s);
            }

            @Override
            public void onTokenFailed(String s, String s1) {
                Logger.e("PreLogin", "onTokenFailed: " + s);
            }
        };
        // The same tokenListener is passed both to getInstance and to setAuthListener.
        // accelerateLoginPage is given a 5000 ms limit and reports to preLoginListener.
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        authHelper.checkEnvAvailable(numType);
        authHelper.expandAuthPageCheckedScope(true);
        authHelper.setAuthListener(tokenListener);
        authHelper.accelerateLoginPage(5000, preLoginListener);
        // Dialog size in density-independent units: pixels divided by density, then 80% of the
        // width and 50% of the height. Example: a 1080×2340 px screen at density 3.0 gives
        // 360×780, so 288 wide and 390 high. The int casts in the builder drop any fraction.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        float mWidth = dm.widthPixels;
        float mHeight = dm.heightPixels;
        float dialogWidth = mWidth / density * 0.8f;
        float dialogHeight = mHeight / density * 0.5f;

        // The vertical offsets stack the slogan, number, login button, switch link and privacy
        // line at 0, 50, 110, 180 and 240. The two privacy entries use the same ids, 1 and 9, that
        // phoneLoginClick passes to WebviewActivity for the same titles. Taps on them go out as
        // the android.intent.action.WEBVIEW action.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setLogoHidden(true)
                .setSloganOffsetY(0)
                .setNumFieldOffsetY(50)
                .setLogBtnOffsetY(110)
                .setSwitchOffsetY(180)
                .setPrivacyOffsetY(240)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.grad_bg_btn))
                .setAppPrivacyOne("用户协议", "1")
                .setAppPrivacyTwo("隐私协议", "9")
                .setProtocolAction("android.intent.action.WEBVIEW")
                .setAppPrivacyColor(Color.parseColor("#AFAFAF"), Color.parseColor("#333333"))
                .setDialogWidth((int) dialogWidth)
                .setDialogHeight((int) dialogHeight)
                .create();
        authHelper.setAuthUIConfig(config);
    }

    /**
     * Single click handler for the layout's views, told apart by view id. The reader view only
     * toggles the agreement flag. The WeChat button is gated on isReader: when it is false, a
     * prompt asks the user to accept the terms and the method returns before loginOauth.
     */
    public void phoneLoginClick(View view) {
        if (view.getId() == R.id.reader) {
            isReader = !isReader;
            reader.setSelected(isReader);
            Logger.e("", "isReader: " + isReader);
        } else if (view.getId() == R.id.yonghu) {
            // The empty second argument and the ids 1 and 9 match the privacy entries configured
            // on the auth dialog.
            WebviewActivity.start(LoginActivity.this, "", "1", "用户协议");
        } else if (view.getId() == R.id.yinsi) {
            WebviewActivity.start(LoginActivity.this, "", "9", "隐私协议");
        } else if (view.getId() == R.id.login_onekey) {
            doNumberAuth();
        } else if (view.getId() == R.id.login_wx) {
            if (!isReader) {
                SnackbarKt.make(view, "同意用户协议和隐私协议", 0).show();
                return;
            }
            loginOauth(SHARE_MEDIA.WEIXIN);
        } else if (view.getId() == R.id.login_phone) {
            LoginPhoneActivity.forward(this);
        }
    }

    /**
     * Closes any open auth page first, then asks for a login token with a 5000 ms timeout. The
     * result comes back through tokenListener, whose 600000 branch continues to
     * loginByNumberToken.
     */
    private void doNumberAuth() {
        authHelper.quitLoginPage();
        authHelper.getLoginToken(LoginActivity.this, 5000);
    }

    /**
     * Registers the app with UMConfigure using ids from string resources. It then gives
     * PlatformConfig the FileProvider authority, built as the package name plus .fileprovider, and
     * the WeChat app id and secret. Finally it installs a share config that asks for authorization
     * when platform user info is fetched.
     */
    private void initUMengShare() {
        UMConfigure.init(this, getString(R.string.umeng_appid), getString(R.string.umeng_channel), UMConfigure.DEVICE_TYPE_PHONE, getString(R.string.umeng_pushsecret));
        // 关闭日志
        UMConfigure.setLogEnabled(false);
        // 开启加密传输
        UMConfigure.setEncryptEnabled(true);
        // 微信参数配置
        PlatformConfig.setFileProvider(String.format("%s.fileprovider", getApplicationInfo().packageName));
        PlatformConfig.setWeixin(getString(R.string.umeng_weixin_appid), getString(R.string.umeng_weixin_appsecret));
        // 配置第三方登录时获取第三方平台详细信息
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    // 重新认证
    private void loginOauth(SHARE_MEDIA share_media) {
        // Any cached WeChat authorization is deleted first. deleteOauth's error, complete and
        // cancel callbacks all move on to isNeedAuthOnGetUserInfo, so login continues even when
        // the delete fails or is cancelled.
        UMShareAPI.get(this).deleteOauth(this, share_media, deleteOauth);
    }

    // 获取平台详细信息
    private void isNeedAuthOnGetUserInfo(SHARE_MEDIA share_media) {
        // The share config is installed again right before getPlatformInfo, so the
        // authorize-on-user-info setting holds even if it changed after initUMengShare.
        // authListener receives the profile.
        UMShareAPI.get(this).setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));
        UMShareAPI.get(this).getPlatformInfo(this, share_media, authListener);
    }

    // 授权回调
    protected UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.e("Login", "getPlatformInfo onStart: " + share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Logger.e("Login", "getPlatformInfo onError: " + share_media.getName());
            // An error shows a generic retry message. onCancel below only logs, so a cancelled
            // authorization leaves the screen unchanged.
            SnackbarKt.make(getWindow().getDecorView(), "登陆失败，请重试", 0).show();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Logger.e("Login", "getPlatformInfo onComplete: " + share_media.getName());
            // Keys absent from the profile map become empty strings. The unionid entry travels on
            // under the name openid and is posted as the unionid parameter.
            String openid = map.getOrDefault("unionid", "");
            String sex = map.getOrDefault("gender", "");
            String name = map.getOrDefault("screen_name", "");
            String avatar = map.getOrDefault("profile_image_url", "");
            loginByWeixin(openid, sex, name, avatar);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logger.e("Login", "getPlatformInfo onCancel: " + share_media.getName());
        }
    };

    /**
     * The result of the delete is not inspected. Every callback except onStart goes on to fetch
     * the profile for the same platform.
     */
    protected UMAuthListener deleteOauth = new UMAuthListener() {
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
     * 再按一次返回键退出的标志
     */
    private boolean isExit = false;

    /**
     * Back never leaves this screen on the first press. It shows a toast and arms isExit for 1500
     * ms. Example: presses at 0 ms and 1000 ms exit the app, while at 0 ms and 2000 ms the flag
     * was already reset at 1500 ms, so the second press shows the toast again. Other keys go to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                // Finishing every activity before exitApp closes the whole app, not just this
                // screen.
                ActivityUtils.finishAllActivities();
                AppUtils.exitApp();
            } else {
                ToastKt.make(this, String.format("再按一次退出%s", getString(R.string.app_name)), Toast.LENGTH_LONG).show();
                isExit = true;
                // The delayed reset is posted on the decor view, so it runs on the UI thread like
                // the key handler.
                getWindow().getDecorView().postDelayed(() -> isExit = false, 1500);
            }
            // Returning true consumes Back, so the default finish never runs for this key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loginByWeixin(String openid, String sex, String name, String avatar) {
        // Posts the WeChat profile as multipart form data, with device values from SpUtil as
        // headers. With ret 200 and data code 0, the session is stored. Data code 2001 opens
        // BindingPhoneActivity with the same four values. Anything else shows the server's
        // message.
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.LOGIN_USERLOGINBYWEIXINTOKEN))
                .headers("OAID", SpUtil.getInstance().getStringValue("oaid"))
                .headers("UA", SpUtil.getInstance().getStringValue("cpuInfo"))
                .headers("IMEI", SpUtil.getInstance().getStringValue("imei"))
                .params("unionid", openid)
                .params("gender", sex)
                .params("name", name)
                .params("profile_image_url", avatar)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can arrive after the screen is closed; in that case it is
                        // dropped, so nothing touches a finished window or starts a screen.
                        if (!isFinishing() && !isDestroyed()) {
                            String data = response.body();
                            JsonBean jsonBean = JSON.parseObject(data, JsonBean.class);
                            Logger.e("OkHttp", "ret: " + jsonBean.getRet());
                            if (jsonBean.getRet() == 200) {
                                Data bd = jsonBean.getData();
                                if (bd != null) {
                                    if (bd.getCode() == 0) {
                                        // Only the first info element is used. An empty array
                                        // becomes {}, for which every getString returns null and
                                        // getIntValue returns 0, so the sex check below sends the
                                        // user to SexActivity.
                                        String infoData = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}";
                                        JSONObject jsonObject = JSON.parseObject(infoData);
                                        // This map first holds the six keys written before
                                        // branching. The SexActivity path stores only these six.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("uid", jsonObject.getString("id"));
                                        map.put("token", jsonObject.getString("token"));
                                        map.put("avatar", jsonObject.getString("avatar"));
                                        map.put("user_nickname", jsonObject.getString("user_nickname"));
                                        map.put("rongyun_token", jsonObject.getString("rongyun_token"));
                                        map.put("yunxin_token", jsonObject.getString("yunxin_token"));
                                        NemoAccount account = new NemoAccount();
                                        account.userUuid = jsonObject.getString("id");                        // 用户ID
                                        account.userToken = jsonObject.getString("token");                       // 用户token
                                        account.imToken = jsonObject.getString("yunxin_token");                         // IM的token
                                        account.userName = jsonObject.getString("user_nickname");                        // 用户昵称
                                        account.icon = jsonObject.getString("avatar");                      // 用户头像
                                        account.mobile = jsonObject.getString("mobile");
                                        // UserInfoManager gets the same values in memory and in
                                        // its own preferences. mobile is the only account field
                                        // not also put in map, and rongyun_token is the only map
                                        // key not in the account.
                                        UserInfoManager.setUserInfo(
                                                account.userUuid,
                                                account.userToken,
                                                account.imToken,
                                                account.userName,
                                                account.icon,
                                                account.mobile
                                        );
                                        UserInfoManager.saveUserInfoToSp(account);
                                        SpUtil.getInstance().setMultiStringValue(map);
                                        // isreg equal to 1, or sex equal to 0 (which includes a
                                        // missing sex field), sends the user to SexActivity and
                                        // finishes this screen. Example: isreg 0 with sex 2 goes
                                        // to MainActivity instead.
                                        int isReg = jsonObject.getIntValue("isreg");
                                        int sex = jsonObject.getIntValue("sex");
                                        if (isReg == 1 || sex == 0) {
                                            SexActivity.forward(mContext);
                                            finish();
                                        } else {
                                            // The same map gets the full profile added, with
                                            // avatar, user_nickname and rongyun_token put again,
                                            // and the whole map is written a second time.
                                            map.put("sex", jsonObject.getString("sex"));
                                            map.put("level", jsonObject.getString("level"));
                                            map.put("level_anchor", jsonObject.getString("level_anchor"));
                                            map.put("avatar", jsonObject.getString("avatar"));
                                            map.put("avatar_thumb", jsonObject.getString("avatar_thumb"));
                                            map.put("signature", jsonObject.getString("signature"));
                                            map.put("user_nickname", jsonObject.getString("user_nickname"));
                                            map.put("real_face_status", jsonObject.getString("real_face_status"));
                                            map.put("real_status", jsonObject.getString("real_status"));
                                            map.put("rongyun_token", jsonObject.getString("rongyun_token"));
                                            map.put("birthday", jsonObject.getString("birthday"));
                                            map.put("coin", jsonObject.getString("coin"));
                                            map.put("consumption", jsonObject.getString("consumption"));
                                            map.put("isauth", jsonObject.getString("isauth"));
                                            map.put("user_pass", jsonObject.getString("user_pass"));
                                            map.put("total", jsonObject.getString("total"));
                                            map.put("votes", jsonObject.getString("votes"));
                                            map.put("votestotal", jsonObject.getString("votestotal"));
                                            map.put("message_value", jsonObject.getString("message_value"));
                                            map.put("isvoice", jsonObject.getString("isvoice"));
                                            map.put("voice_value", jsonObject.getString("voice_value"));
                                            map.put("isvideo", jsonObject.getString("isvideo"));
                                            map.put("video_value", jsonObject.getString("video_value"));
                                            map.put("isdisturb", jsonObject.getString("isdisturb"));
                                            map.put("follows", jsonObject.getString("follows"));
                                            map.put("fans", jsonObject.getString("fans"));
                                            map.put("isvip", jsonObject.getString("isvip"));
                                            map.put("user_login", jsonObject.getString("user_login"));
                                            map.put("isUserauth", jsonObject.getString("isUserauth"));
                                            map.put("oldauth", jsonObject.getString("oldauth"));
                                            map.put("see_self_count", jsonObject.getString("see_self_count"));
                                            map.put("user_dynamic_count", jsonObject.getString("user_dynamic_count"));
                                            SpUtil.getInstance().setMultiStringValue(map);
                                            // Only the SexActivity branch calls finish. This
                                            // branch relies on MainActivity.forward for what
                                            // happens to the login screen.
                                            MainActivity.forward(mContext);
                                        }
                                    } else if (bd.getCode() == 2001) {
                                        // sex here is the String parameter from authListener. The
                                        // int sex declared inside the code 0 block is not in scope
                                        // in this branch.
                                        BindingPhoneActivity.forward(mContext, openid, sex, name, avatar);
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bd.getCode(), bd.getMsg()));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bd.getMsg()), 0).show();
                                    }
                                } else {
                                    // ret 200 with no data object shows the top-level msg.
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                                }
                            } else {
                                // Any ret other than 200 also shows the top-level msg, even when a
                                // data object is present.
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport errors log the raw body and show a generic network error.
                        // onFinish here adds nothing, so no dialog needs closing.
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

    private void loginByNumberToken(String token) {
        // Exchanges the one-tap token for a session. The reply is handled as in loginByWeixin,
        // except there is no 2001 branch, so every non-zero data code shows its message.
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.LOGIN_USERLOGINBYTOKEN))
                .headers("OAID", SpUtil.getInstance().getStringValue("oaid"))
                .headers("UA", SpUtil.getInstance().getStringValue("cpuInfo"))
                .headers("IMEI", SpUtil.getInstance().getStringValue("imei"))
                .params("token", token)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // As in loginByWeixin, a reply that arrives after the screen is gone is
                        // dropped.
                        if (!isFinishing() && !isDestroyed()) {
                            String data = response.body();
                            JsonBean jsonBean = JSON.parseObject(data, JsonBean.class);
                            Logger.e("OkHttp", "ret: " + jsonBean.getRet());
                            if (jsonBean.getRet() == 200) {
                                Data bd = jsonBean.getData();
                                if (bd != null) {
                                    if (bd.getCode() == 0) {
                                        // The same first-element rule applies: an empty info array
                                        // yields nulls and sex 0, which leads to SexActivity.
                                        String infoData = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}";
                                        JSONObject jsonObject = JSON.parseObject(infoData);
                                        Map<String, String> map = new HashMap<>();
                                        map.put("uid", jsonObject.getString("id"));
                                        map.put("token", jsonObject.getString("token"));
                                        map.put("avatar", jsonObject.getString("avatar"));
                                        map.put("user_nickname", jsonObject.getString("user_nickname"));
                                        map.put("rongyun_token", jsonObject.getString("rongyun_token"));
                                        map.put("yunxin_token", jsonObject.getString("yunxin_token"));
                                        NemoAccount account = new NemoAccount();
                                        account.userUuid = jsonObject.getString("id");                        // 用户ID
                                        account.userToken = jsonObject.getString("token");                       // 用户token
                                        account.imToken = jsonObject.getString("yunxin_token");                         // IM的token
                                        account.userName = jsonObject.getString("user_nickname");                        // 用户昵称
                                        account.icon = jsonObject.getString("avatar");                      // 用户头像
                                        account.mobile = jsonObject.getString("mobile");
                                        UserInfoManager.setUserInfo(
                                                account.userUuid,
                                                account.userToken,
                                                account.imToken,
                                                account.userName,
                                                account.icon,
                                                account.mobile
                                        );
                                        UserInfoManager.saveUserInfoToSp(account);
                                        // The six base keys are saved before the branch, so the
                                        // SexActivity path still has uid, token and both IM tokens
                                        // in SpUtil.
                                        SpUtil.getInstance().setMultiStringValue(map);
                                        int isReg = jsonObject.getIntValue("isreg");
                                        int sex = jsonObject.getIntValue("sex");
                                        // isreg 1 or sex 0 marks an unfinished profile. Every
                                        // other case stores the full profile and opens
                                        // MainActivity.
                                        if (isReg == 1 || sex == 0) {
                                            SexActivity.forward(mContext);
                                            finish();
                                        } else {
                                            map.put("sex", jsonObject.getString("sex"));
                                            map.put("level", jsonObject.getString("level"));
                                            map.put("level_anchor", jsonObject.getString("level_anchor"));
                                            map.put("avatar", jsonObject.getString("avatar"));
                                            map.put("avatar_thumb", jsonObject.getString("avatar_thumb"));
                                            map.put("signature", jsonObject.getString("signature"));
                                            map.put("user_nickname", jsonObject.getString("user_nickname"));
                                            map.put("real_face_status", jsonObject.getString("real_face_status"));
                                            map.put("real_status", jsonObject.getString("real_status"));
                                            map.put("rongyun_token", jsonObject.getString("rongyun_token"));
                                            map.put("birthday", jsonObject.getString("birthday"));
                                            map.put("coin", jsonObject.getString("coin"));
                                            map.put("consumption", jsonObject.getString("consumption"));
                                            map.put("isauth", jsonObject.getString("isauth"));
                                            map.put("user_pass", jsonObject.getString("user_pass"));
                                            map.put("total", jsonObject.getString("total"));
                                            map.put("votes", jsonObject.getString("votes"));
                                            map.put("votestotal", jsonObject.getString("votestotal"));
                                            map.put("message_value", jsonObject.getString("message_value"));
                                            map.put("isvoice", jsonObject.getString("isvoice"));
                                            map.put("voice_value", jsonObject.getString("voice_value"));
                                            map.put("isvideo", jsonObject.getString("isvideo"));
                                            map.put("video_value", jsonObject.getString("video_value"));
                                            map.put("isdisturb", jsonObject.getString("isdisturb"));
                                            map.put("follows", jsonObject.getString("follows"));
                                            map.put("fans", jsonObject.getString("fans"));
                                            map.put("isvip", jsonObject.getString("isvip"));
                                            map.put("user_login", jsonObject.getString("user_login"));
                                            map.put("isUserauth", jsonObject.getString("isUserauth"));
                                            map.put("oldauth", jsonObject.getString("oldauth"));
                                            map.put("see_self_count", jsonObject.getString("see_self_count"));
                                            map.put("user_dynamic_count", jsonObject.getString("user_dynamic_count"));
                                            SpUtil.getInstance().setMultiStringValue(map);
                                            MainActivity.forward(mContext);
                                        }
                                    } else {
                                        // Codes other than 0 inside a ret 200 reply surface the
                                        // data-level msg rather than the top-level one.
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bd.getCode(), bd.getMsg()));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bd.getMsg()), 0).show();
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                            }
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
                        // OkGo calls onFinish after onSuccess or onError, so the auth page closes
                        // whatever the server replied, including on network failure.
                        authHelper.quitLoginPage();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets shouldJumpToLoginActivity fall back to the IM status once this
        // screen is destroyed.
        hasStart = false;
    }

    /**
     * 请使用该方法判断跳转至登录页面还是首页
     */
    public static boolean shouldJumpToLoginActivity() {
        // While a login page has been started and not yet destroyed, the method answers false so
        // callers do not open it a second time.
        if (hasStart) {
            return false;
        }
        // 如没有启动过登录页，则根据云信当前登录状态判断
        StatusCode statusCode = NIMClient.getStatus();
        // With no login page alive, login is needed when wontAutoLogin() is true or the status is
        // LOGOUT. Any other IM status keeps the user away from this page.
        return statusCode.wontAutoLogin() || statusCode == StatusCode.LOGOUT;
    }
}
