// Stand-in for the Aliyun one-tap login SDK (a sign-in service, not served by any registry). The
// carrier's number check can't be had here: the phone number of this device comes from the system
// property "ailian.onetap.phone". Unset, the environment is reported unavailable; set, the
// environment check answers 600024 and getLoginToken answers 600000 with the token
// "onetap:<phone>", which the backend resolves to that number.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    private static String phone() {
        return System.getProperty("ailian.onetap.phone", "");
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
        if (phone().isEmpty()) {
            MAIN.post(() -> listener.onTokenFailed("{\"code\":\"600024\",\"msg\":\"终端环境检查失败\"}"));
        } else {
            MAIN.post(() -> listener.onTokenSuccess("{\"code\":\"600024\",\"msg\":\"终端支持认证\"}"));
        }
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        if (phone().isEmpty()) {
            MAIN.post(() -> listener.onTokenFailed("", "{\"code\":\"600008\"}"));
        } else {
            MAIN.post(() -> listener.onTokenSuccess(""));
        }
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void getLoginToken(Context context, int timeout) {
        String phone = phone();
        if (phone.isEmpty()) {
            MAIN.post(() -> listener.onTokenFailed("{\"code\":\"600011\",\"msg\":\"获取token失败\"}"));
        } else {
            MAIN.post(() -> listener.onTokenSuccess("{\"code\":\"600000\",\"token\":\"onetap:" + phone + "\"}"));
        }
    }
}
