package com.netease.yunxin.app.oneonone.ui.utils;

import com.lorreria.common.utils.Logger;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;

/**
 * RTC engine settings of the one-on-one calls, applied before the channel is joined (see
 * PartyNERtcCallExtension). A refused setting is only logged; the call goes on with the engine's
 * default.
 */
public final class RtcUtil {
    private static final String TAG = "RtcUtil";

    private RtcUtil() {
    }

    /** 0 communication, 1 live broadcasting. */
    public static void setChannelProfile(int profile) {
        check("setChannelProfile", NERtcEx.getInstance().setChannelProfile(profile));
    }

    public static void configAudioConfig(int profile, int scenario) {
        check("setAudioProfile", NERtcEx.getInstance().setAudioProfile(profile, scenario));
    }

    /** Local video size in pixels, e.g. 360 x 640 for a portrait call. */
    public static void configVideoConfig(int width, int height) {
        NERtcEncodeConfig config = new NERtcEncodeConfig();
        config.width = width;
        config.height = height;
        check("setLocalVideoConfig", NERtcEx.getInstance().setLocalVideoConfig(config));
    }

    public static void enableDualStreamMode(boolean enable) {
        check("enableDualStreamMode", NERtcEx.getInstance().enableDualStreamMode(enable));
    }

    private static void check(String what, int result) {
        if (result != 0) {
            Logger.e(TAG, String.format("%s failed: %s", what, result));
        }
    }
}
