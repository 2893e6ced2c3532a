/*
 * Application class that keeps a static handle to itself and runs start-up in two stages. onCreate
 * sets up the utility, preference, HTTP and beauty-SDK pieces on every launch. initAfterConsent
 * stores device details, asks for the OAID, starts push and sets the location SDK's privacy flags.
 * It runs only once the agreePrivacy preference is true, either here at launch or when
 * LauncherActivity calls it after the user agrees.
 */
package com.lorreria.ailian;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.Utils;
import com.lorreria.ailian.utils.DemoHelper;
import com.lorreria.ailian.utils.UmInitConfig;
import com.lorreria.common.utils.SpUtil;
import com.lzy.okgo.OkGo;
import com.zenrovo.sdk.MtSDK;

import app.assets.AssetCopier;

public class AppContext extends Application {
    /**
     * Assigned in onCreate, so getContext returns null until the application object has been
     * created.
     */
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // utilcode：其 provider 未运行时（如 Robolectric）由这里设置应用
        Utils.init(this);
        // SpUtil must be initialised before the consent flag is read a few lines below.
        SpUtil.init(this);
        OkGo.getInstance().init(this);
        // 美颜 SDK 及其资源
        MtSDK.get().init(this);
        AssetCopier.init(this);
        if (SpUtil.getInstance().getBooleanValue("agreePrivacy")) {
            initAfterConsent();
        }
    }

    /**
     * 同意隐私协议后才做的部分：启动时已同意，或在启动页点同意时
     */
    public void initAfterConsent() {
        // 设备信息，登录时作为 OAID、UA、IMEI 请求头
        SpUtil.getInstance().setStringValue("imei", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        SpUtil.getInstance().setStringValue("cpuInfo", Build.MODEL + ";" + TextUtils.join(",", Build.SUPPORTED_ABIS));
        // The callback stores the OAID only when it is non-empty, so a value saved on an earlier
        // launch is kept if the lookup returns nothing.
        new DemoHelper(oaid -> {
            if (!TextUtils.isEmpty(oaid)) {
                SpUtil.getInstance().setStringValue("oaid", oaid);
            }
        }, "msaoaidsec").getDeviceIds(this);
        // 推送
        new UmInitConfig().UMinit(this);
        // 高德定位：隐私合规（调用定位 SDK 前必须设置）
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
    }
}
