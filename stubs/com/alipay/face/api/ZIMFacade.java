// Stand-in for the Aliyun face verification SDK (vendor aar, no registry). Face verification needs
// the vendor's camera liveness SDK and service, which can't be had: the device step is plain, verify
// answers code 1000 (done) on the main thread and the app's server decides the result of the
// certifyId. getMetaInfos gives the device and app description that the server side sends on with
// the certify request.
package com.alipay.face.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {
    private static final int CODE_DONE = 1000;

    ZIMFacade(Context context) {
    }

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
            String version = "";
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName == null ? "" : info.versionName;
            } catch (Exception ignored) {
            }
            meta.put("appVersion", version);
            meta.put("bioMetaInfo", "");
        } catch (JSONException ignored) {
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            ZIMResponse response = new ZIMResponse();
            response.code = CODE_DONE;
            response.reason = "";
            callback.response(response);
        });
    }
}
