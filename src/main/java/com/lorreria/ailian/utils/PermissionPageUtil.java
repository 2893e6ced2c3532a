/*
 * Holds an Activity to launch intents from. jumpPermissionPage sends
 * ACTION_APPLICATION_DETAILS_SETTINGS for this package, and on ActivityNotFoundException it tries
 * ACTION_SETTINGS. A second failure is logged and nothing opens.
 */
package com.lorreria.ailian.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lorreria.common.utils.Logger;

/**
 * 打开本应用的系统权限设置页（应用详情页），打不开时退回到系统设置首页
 */
public class PermissionPageUtil {
    private final Activity mActivity;

    public PermissionPageUtil(Activity activity) {
        mActivity = activity;
    }

    public void jumpPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package Uri carrying this app's own name selects which app's details page is shown.
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("PermissionPageUtil", "no app details page", e);
            try {
                mActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (ActivityNotFoundException e2) {
                Logger.e("PermissionPageUtil", "no settings page", e2);
            }
        }
    }
}
