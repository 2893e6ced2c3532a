// Stand-in for the NetEase call kit (nertc) call parameters handed to the call page.
package com.netease.yunxin.nertc.ui.base;

import java.io.Serializable;

/**
 * Who calls whom and how: callType is a ChannelType value (1 audio, 2 video); isCalled is true on
 * the side that receives the invitation.
 */
public class CallParam implements Serializable {
    private final boolean isCalled;
    private final int callType;
    private final String callerAccId;
    private String calledAccId;

    public CallParam(boolean isCalled, int callType, String callerAccId, String calledAccId) {
        this.isCalled = isCalled;
        this.callType = callType;
        this.callerAccId = callerAccId;
        this.calledAccId = calledAccId;
    }

    public boolean isCalled() {
        return isCalled;
    }

    public int getCallType() {
        return callType;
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
