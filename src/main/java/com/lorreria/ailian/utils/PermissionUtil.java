/*
 * Thin wrappers over the AndroidX permission calls. One checks that each given permission is
 * granted; the other asks the system to request them, with the answer delivered to the activity's
 * permission callback under requestCode.
 */
package com.lorreria.ailian.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    /**
     * Returns true for an empty argument list and stops at the first permission not granted.
     */
    public static boolean isPermissionValid(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
