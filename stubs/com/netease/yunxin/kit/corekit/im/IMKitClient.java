// Stand-in for the NetEase IM kit (corekit) client facade, over the in-memory NIMClient.
package com.netease.yunxin.kit.corekit.im;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.common.utils.ContextHolder;
import com.netease.yunxin.kit.corekit.im.login.LoginCallback;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

/** Kit-level init, login and logout of the app's IM client. */
public final class IMKitClient {
    private static volatile Context context;

    private IMKitClient() {
    }

    public static void init(Context ctx, LoginInfo loginInfo, SDKOptions options) {
        context = ctx == null ? null : ctx.getApplicationContext();
        ContextHolder.set(ctx);
        NIMClient.init(ctx, loginInfo, options);
    }

    public static Context getApplicationContext() {
        return context != null ? context : NIMClient.getContext();
    }

    public static String account() {
        return NIMClient.getCurrentAccount();
    }

    public static void loginIM(LoginInfo loginInfo, LoginCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onError(code, "login failed: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onError(-1, String.valueOf(exception));
                }
            }
        });
    }

    public static void logoutIM(LoginCallback<Void> callback) {
        NIMClient.getService(AuthService.class).logout();
        if (callback != null) {
            com.netease.nimlib.local.ImClient.runOnMain(() -> callback.onSuccess(null));
        }
    }

    /** Stores the name and avatar that conversation lists show for an account. */
    public static void updateUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getAccountId() != null) {
            NIMClient.getServer().setProfile(userInfo.getAccountId(), userInfo.getName(), userInfo.getAvatar());
        }
    }

    /** Known name and avatar of an account (name and avatar may be null). */
    public static UserInfo getUserInfo(String accountId) {
        return new UserInfo(accountId, NIMClient.getServer().getName(accountId), NIMClient.getServer().getAvatar(accountId));
    }
}
