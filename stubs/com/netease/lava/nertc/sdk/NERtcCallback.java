// Stand-in for the NetEase RTC SDK (NERTC) engine callback: channel join and leave results.
package com.netease.lava.nertc.sdk;

/** Told by the engine, on its callback thread, how a join or a leave ended (0 = success). */
public interface NERtcCallback {
    void onJoinChannel(int result, long channelId, long elapsed, long uid);

    void onLeaveChannel(int result);
}
