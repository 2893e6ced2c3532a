// Stand-in for the NetEase RTC SDK (NERTC) remote video receive statistics of one user.
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

/** The received video layers of the user with RTC uid {@code uid}. */
public class NERtcVideoRecvStats {
    public long uid;
    public ArrayList<Layer> layers = new ArrayList<>();

    public static class Layer {
        public int layerType;
        public int width;
        public int height;
        public int receivedBitrate;
        public int fps;
        public int packetLossRate;
        public int decoderOutputFrameRate;
        public int rendererOutputFrameRate;
        public long totalFrozenTime;
        public int frozenRate;
        public String decoderName;
    }
}
