// Stand-in for the NetEase call kit (nertc) RTC hook class; the RTC engine is device-bound, so the hooks do nothing here.
package com.netease.yunxin.nertc.nertcvideocall.model;

/** Hooks the call kit runs around joining an RTC channel; subclasses override them. */
public class NERtcCallExtension {
    private boolean statsObserved;

    /** Runs just before the channel is joined. */
    public void beforeJoinChannel() {
    }

    /** Runs after the channel was joined. */
    public void afterJoinChannel() {
    }

    /** Asks for RTC statistics callbacks; with no RTC engine only the request is recorded. */
    public void configRtcStatsObserver() {
        statsObserved = true;
    }

    public boolean isRtcStatsObserved() {
        return statsObserved;
    }
}
