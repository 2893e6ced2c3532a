// Stand-in for the NetEase RTC SDK (NERTC) local video encoding settings.
package com.netease.lava.nertc.sdk.video;

/** Size, frame rate and profile of the local video. */
public class NERtcEncodeConfig {

    /** Encoder frame rates; DEFAULT lets the engine choose. */
    public enum NERtcVideoFrameRate {
        FRAME_RATE_FPS_DEFAULT(0),
        FRAME_RATE_FPS_7(7),
        FRAME_RATE_FPS_10(10),
        FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24),
        FRAME_RATE_FPS_30(30);

        private final int value;

        NERtcVideoFrameRate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public int videoProfile = 2;
    public int width;
    public int height;
    public NERtcVideoFrameRate frameRate = NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT;
}
