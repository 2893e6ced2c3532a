// Stand-in for the NetEase IM SDK (nimlib) message direction.
package com.netease.nimlib.sdk.msg.constant;

/** Out: sent by the current account; In: received. */
public enum MsgDirectionEnum {
    Out,
    In
}
