// Stand-in for the NetEase IM SDK (nimlib) session type.
package com.netease.nimlib.sdk.msg.constant;

/** Kind of conversation; the in-memory IM delivers P2P sessions. */
public enum SessionTypeEnum {
    None(-1),
    P2P(0),
    Team(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
