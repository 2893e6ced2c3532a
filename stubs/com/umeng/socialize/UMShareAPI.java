// Stand-in for the UMeng share SDK (not served by any registry). WeChat is a sign-in service that
// can't be had here: the WeChat account comes from the system property "ailian.wechat.account"
// ("unionid,gender,screen_name,profile_image_url"); with none set, authorisation fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the UMeng SDK, no WeChat sign-in happens. deleteOauth always reports success, and
 * getPlatformInfo builds the user data from a system property. The share config and activity
 * results are ignored.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        MAIN.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, 1, new HashMap<>());
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String account = System.getProperty("ailian.wechat.account", "");
        MAIN.post(() -> {
            listener.onStart(platform);
            String[] parts = account.split(",", -1);
            if (account.isEmpty() || parts.length < 4) {
                listener.onError(platform, 2, new IllegalStateException("WeChat is not installed"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("unionid", parts[0]);
            data.put("gender", parts[1]);
            data.put("screen_name", parts[2]);
            data.put("profile_image_url", parts[3]);
            listener.onComplete(platform, 2, data);
        });
    }
}
