/*
 * Decides whether the sound channel is busy and shows the notice for that case. isInVoiceRoom
 * first looks for an open CallActivity among the activities ActivityUtils tracks, then falls back
 * to the system audio mode; showTipsDialog is the dialog a caller shows when it returns true.
 */
package com.netease.yunxin.app.oneonone.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.lorreria.common.dialog.AffirmDialog;
import com.netease.yunxin.app.oneonone.ui.activity.CallActivity;

/**
 * 一对一模块的公共判断和提示
 */
public class OneOnOneUtils {

    /**
     * 声音通道是否被占用：还有未结束的通话页，或者系统正处在通话/语音通信模式
     */
    public static boolean isInVoiceRoom() {
        for (Activity activity : ActivityUtils.getActivityList()) {
            // A finishing CallActivity no longer counts, so a call page that is closing does not
            // block a new call.
            if (activity instanceof CallActivity && !activity.isFinishing()) {
                return true;
            }
        }
        AudioManager audioManager = (AudioManager) AppGlobals.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Without an AudioManager the mode can't be read, so the channel counts as free.
        if (audioManager == null) {
            return false;
        }
        int mode = audioManager.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    /**
     * 占用时的提示弹窗
     */
    public static void showTipsDialog(Context context) {
        AffirmDialog.Builder builder = new AffirmDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("声音通道被占用，请稍后再试");
        builder.setPositiveButton("知道了", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }
}
