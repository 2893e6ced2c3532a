// Stand-in for the NetEase RTC SDK (NERTC) local audio send statistics.
package com.netease.lava.nertc.sdk.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;

import java.util.ArrayList;

/** One entry per sent audio stream. */
public class NERtcAudioSendStats {
    public ArrayList<Layer> audioLayers = new ArrayList<>();

    public static class Layer {
        public NERtcAudioStreamType streamType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain;
        public int kbps;
        public int lossRate;
        public long rtt;
        public int volume;
        public int numChannels;
        public int sentSampleRate;
        public int capVolume;
    }
}
