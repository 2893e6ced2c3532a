// Stand-in for the NetEase RTC SDK (NERTC) network quality of one user.
package com.netease.lava.nertc.sdk.stats;

/** Up and down quality of the user with RTC uid {@code userId}: 0 unknown, 1 excellent ... 6 down. */
public class NERtcNetworkQualityInfo {
    public long userId;
    public int upStatus;
    public int downStatus;
}
