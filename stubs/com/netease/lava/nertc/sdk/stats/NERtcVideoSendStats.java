// Stand-in for the NetEase RTC SDK (NERTC) local video send statistics.
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

/** One entry per sent video layer (main, sub). */
public class NERtcVideoSendStats {
    public ArrayList<Layer> videoLayers = new ArrayList<>();

    public static class Layer {
        public int layerType;
        public int capWidth;
        public int capHeight;
        public int width;
        public int height;
        public int sendBitrate;
        public int encoderOutputFrameRate;
        public int captureFrameRate;
        public int targetBitrate;
        public int encoderBitrate;
        public int sentFrameRate;
        public int renderFrameRate;
        public String encoderName;
    }
}
