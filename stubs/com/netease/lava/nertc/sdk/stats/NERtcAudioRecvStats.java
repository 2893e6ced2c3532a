// Stand-in for the NetEase RTC SDK (NERTC) remote audio receive statistics of one user.
package com.netease.lava.nertc.sdk.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;

import java.util.ArrayList;

/** The received audio streams of the user with RTC uid {@code uid}. */
public class NERtcAudioRecvStats {
    public long uid;
    public ArrayList<Layer> layers = new ArrayList<>();

    public static class Layer {
        public NERtcAudioStreamType streamType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain;
        public int kbps;
        public int lossRate;
        public int volume;
        public long totalFrozenTime;
        public int frozenRate;
    }
}
