// Stand-in for the NetEase RTC SDK (NERTC) screen-share settings.
package com.netease.lava.nertc.sdk.video;

/** Profile and frame rate of the shared screen (sub video stream). */
public class NERtcScreenConfig extends NERtcEncodeConfig {

    @Override
    public String toString() {
        return "NERtcScreenConfig{videoProfile=" + videoProfile + ", frameRate=" + frameRate + "}";
    }
}
