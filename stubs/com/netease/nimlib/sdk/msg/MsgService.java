// Stand-in for the NetEase IM SDK (nimlib) message service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Sending, history, recent contacts and unread counts (NIMClient.getService(MsgService.class)). */
public interface MsgService {
    /** setChattingAccount value: the user is in no conversation. */
    String MSG_CHATTING_ACCOUNT_NONE = "#none#";
    /** setChattingAccount value: the user is in the conversation list; all count as seen. */
    String MSG_CHATTING_ACCOUNT_ALL = "#all#";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Conversations of the current account, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** Messages of one conversation, oldest first, at most limit (the newest ones). */
    InvocationFuture<List<IMMessage>> queryMessageHistory(String sessionId, SessionTypeEnum sessionType, int limit);

    int getTotalUnreadCount();

    /** Marks the open conversation: its unread count is cleared and stays 0 while it is open. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    void clearAllUnreadCount();

    /** Deletes the messages of one conversation (the conversation stays listed). */
    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    /** Takes one conversation off the recent list, with its messages and unread count. */
    void deleteRecentContact2(String account, SessionTypeEnum sessionType);
}
