/*
 * Permission helpers. They check that a list of permissions is all granted, tell whether the
 * Android 13 media permissions apply, and map permission strings to Chinese names for prompts.
 */
package com.lorreria.ailian.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * 权限检查：是否都已授权、是否按 Android 13 的媒体权限申请、权限的中文名
 */
public class PermissionCheckUtil {

    /**
     * permissions 是否全部已授权
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // A null array counts as all granted. An empty one does too, since the loop never runs.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            // Stops at the first permission not granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 系统和应用的目标版本都不低于 Android 13（TIRAMISU）时为 true，
     * 这时读图片要申请 READ_MEDIA_IMAGES 而不是存储权限
     */
    public static boolean checkTiramisu(Context context) {
        // Both checks are needed: the media permissions apply only when the device runs Android 13
        // and the app also targets it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * 权限的中文名，用在"您需要在设置中打开权限(...)"提示里
     */
    public static String getPermissionName(String permission) {
        if (permission == null) {
            return "";
        }
        // A String switch compares with equals; grouped cases give related permissions one shared
        // name.
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                return "照片和视频";
            case Manifest.permission.READ_MEDIA_AUDIO:
                return "音乐和音频";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置信息";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return "电话";
            case Manifest.permission.POST_NOTIFICATIONS:
                return "通知";
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return "安装未知应用";
            default:
                // Unknown permissions show their last dotted segment, so
                // android.permission.BLUETOOTH_CONNECT becomes BLUETOOTH_CONNECT. A string without
                // a dot is returned unchanged.
                int dot = permission.lastIndexOf('.');
                return dot >= 0 ? permission.substring(dot + 1) : permission;
        }
    }
}
