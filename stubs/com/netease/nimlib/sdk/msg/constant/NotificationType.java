// Stand-in for the NetEase IM SDK (nimlib) notification type: the chatroom member notifications.
package com.netease.nimlib.sdk.msg.constant;

/** What a notification message announces. */
public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit
}
