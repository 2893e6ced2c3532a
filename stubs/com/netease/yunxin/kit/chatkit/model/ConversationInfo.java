// Stand-in for the NetEase chat kit (chatkit) conversation model.
package com.netease.yunxin.kit.chatkit.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

/** One conversation of the current account with the contact's profile, for lists. */
public class ConversationInfo {
    private final RecentContact recentContact;
    private final UserInfo userInfo;

    public ConversationInfo(RecentContact recentContact) {
        this.recentContact = recentContact;
        this.userInfo = IMKitClient.getUserInfo(recentContact.getContactId());
    }

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public String getContactId() {
        return recentContact.getContactId();
    }

    public SessionTypeEnum getSessionType() {
        return recentContact.getSessionType();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** Contact's name, or the account id when no name is known. */
    public String getName() {
        return userInfo.getUserInfoName();
    }

    public String getAvatar() {
        return userInfo.getAvatar();
    }

    /** Text for a text avatar: same as getName. */
    public String getAvatarName() {
        return getName();
    }

    public int getUnreadCount() {
        return recentContact.getUnreadCount();
    }

    public long getTime() {
        return recentContact.getTime();
    }

    /** Preview of the last message; custom attachments give their own getContent(). */
    public String getContent() {
        MsgAttachment attachment = recentContact.getAttachment();
        if (attachment instanceof CustomAttachment) {
            String content = ((CustomAttachment) attachment).getContent();
            if (content != null && !content.isEmpty()) {
                return content;
            }
        }
        return recentContact.getContent();
    }
}
