/*
 * Builds the IM SDK options: the app key, a "nim" folder for SDK data, and status-bar notification
 * settings. The folder sits under external app storage, or internal storage when external is
 * unavailable. Ring and vibrate are read from shared preferences each time options are built, so
 * later changes affect only options built afterward.
 */
package com.lorreria.ailian.utils;

import android.content.Context;

import com.lorreria.ailian.R;
import com.lorreria.common.utils.SpUtil;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/**
 * 云信 IM SDK 的初始化参数
 */
public class NimSDKOptionConfig {

    /**
     * AppKey、SDK 数据目录和状态栏通知设置。通知的铃声 / 振动取"消息设置"页保存的 ring / vibrate
     */
    public static SDKOptions getSDKOptions(Context context, String appKey) {
        SDKOptions options = new SDKOptions();
        options.appKey = appKey;
        options.sdkStorageRootPath = getSdkStorageRootPath(context);
        options.statusBarNotificationConfig = getStatusBarNotificationConfig();
        return options;
    }

    private static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // The value for a key that was never saved is whatever SpUtil's getBooleanValue returns.
        config.ring = SpUtil.getInstance().getBooleanValue("ring");
        config.vibrate = SpUtil.getInstance().getBooleanValue("vibrate");
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        return config;
    }

    private static String getSdkStorageRootPath(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback to the internal files directory.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "nim").getAbsolutePath();
    }
}
