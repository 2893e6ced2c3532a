// Stand-in for the NetEase call kit (nertc) call parameters handed to the call page.
package com.netease.yunxin.nertc.ui.base;

import java.io.Serializable;
import java.util.Map;

/**
 * Who calls whom and how: callType is a ChannelType value (1 audio, 2 video); isCalled is true on
 * the side that receives the invitation. extras are the caller app's own values for the call; the
 * call service hands them on in its notices to the app's server (see CallNotice).
 */
public class CallParam implements Serializable {
    private final boolean isCalled;
    private final int callType;
    private final String callerAccId;
    private String calledAccId;
    private final Map<String, Object> extras;

    public CallParam(boolean isCalled, int callType, String callerAccId, String calledAccId) {
        this(isCalled, callType, callerAccId, calledAccId, null);
    }

    public CallParam(boolean isCalled, int callType, String callerAccId, String calledAccId, Map<String, Object> extras) {
        this.isCalled = isCalled;
        this.callType = callType;
        this.callerAccId = callerAccId;
        this.calledAccId = calledAccId;
        this.extras = extras;
    }

    public boolean isCalled() {
        return isCalled;
    }

    public int getCallType() {
        return callType;
    }

    public String getCallerAccId() {
        return callerAccId;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getCalledAccId() {
        return calledAccId;
    }

    /** The callee, when it is only known after the page opened (e.g. after a match). */
    public void setCalledAccId(String calledAccId) {
        this.calledAccId = calledAccId;
    }

    @Override
    public String toString() {
        return "CallParam{isCalled=" + isCalled + ", callType=" + callType + ", caller=" + callerAccId
                + ", called=" + calledAccId + "}";
    }
}
