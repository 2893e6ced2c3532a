// Stand-in for the NetEase IM SDK (nimlib) recent contact (conversation) model.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** Snapshot of one conversation of the current account: its last message and unread count. */
public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final int unreadCount;
    private final IMMessage lastMessage;

    /**
     * Unlike the SDK, where RecentContact is an interface and contacts come from MsgService
     * queries, this stub is a snapshot fixed by this constructor, so its unread count and last
     * message never change after creation.
     */
    public RecentContact(String contactId, SessionTypeEnum sessionType, int unreadCount, IMMessage lastMessage) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getRecentMessageId() {
        return lastMessage == null ? null : lastMessage.getUuid();
    }

    public String getFromAccount() {
        return lastMessage == null ? null : lastMessage.getFromAccount();
    }

    public MsgTypeEnum getMsgType() {
        return lastMessage == null ? MsgTypeEnum.undef : lastMessage.getMsgType();
    }

    public MsgStatusEnum getMsgStatus() {
        return lastMessage == null ? null : lastMessage.getStatus();
    }

    public MsgAttachment getAttachment() {
        return lastMessage == null ? null : lastMessage.getAttachment();
    }

    /** Preview text of the last message: the text, or "[图片]" style labels for other types. */
    public String getContent() {
        if (lastMessage == null) {
            return "";
        }
        switch (lastMessage.getMsgType()) {
            case text:
            case tip:
                return lastMessage.getContent() == null ? "" : lastMessage.getContent();
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case file:
                return "[文件]";
            default:
                String content = lastMessage.getContent();
                return content == null || content.isEmpty() ? "[自定义消息]" : content;
        }
    }

    public long getTime() {
        return lastMessage == null ? 0 : lastMessage.getTime();
    }

    public IMMessage getLastMessage() {
        return lastMessage;
    }

    @Override
    public String toString() {
        return "RecentContact{" + contactId + " unread=" + unreadCount + " '" + getContent() + "'}";
    }
}
