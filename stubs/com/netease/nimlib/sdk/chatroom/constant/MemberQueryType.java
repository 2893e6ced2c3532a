// Stand-in for the NetEase IM SDK (nimlib) chatroom member query type.
package com.netease.nimlib.sdk.chatroom.constant;

/**
 * Which chatroom members a query lists: NORMAL every member who entered (online or not) in entry
 * order, ONLINE_NORMAL the online ones in entry order, GUEST_DESC the online ones newest entry
 * first, GUEST_ASC the online ones oldest entry first.
 */
public enum MemberQueryType {
    NORMAL,
    ONLINE_NORMAL,
    GUEST_DESC,
    GUEST_ASC
}
