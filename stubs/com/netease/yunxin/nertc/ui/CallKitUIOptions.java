// Stand-in for the NetEase call kit (nertc) init options.
package com.netease.yunxin.nertc.ui;

import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;

/** Options given to CallKitUI.init. */
public class CallKitUIOptions {
    public String appKey;
    public String currentUserAccId;
    public long currentUserRtcUid;
    public String rtcToken;
    public NERtcCallExtension rtcCallExtension;

    public CallKitUIOptions appKey(String value) {
        appKey = value;
        return this;
    }

    public CallKitUIOptions currentUserAccId(String value) {
        currentUserAccId = value;
        return this;
    }

    public CallKitUIOptions currentUserRtcUid(long value) {
        currentUserRtcUid = value;
        return this;
    }

    public CallKitUIOptions rtcToken(String value) {
        rtcToken = value;
        return this;
    }

    public CallKitUIOptions rtcCallExtension(NERtcCallExtension value) {
        rtcCallExtension = value;
        return this;
    }
}
