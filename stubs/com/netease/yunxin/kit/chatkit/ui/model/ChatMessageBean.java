// Stand-in for the NetEase chat kit (chatkit UI) message list item model.
package com.netease.yunxin.kit.chatkit.ui.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

/** One row of the chat message list. */
public class ChatMessageBean {
    private final IMMessageInfo messageData;

    public ChatMessageBean(IMMessageInfo messageData) {
        this.messageData = messageData;
    }

    public IMMessageInfo getMessageData() {
        return messageData;
    }

    /** Custom attachments: their type; other messages: MsgTypeEnum value. */
    public int getViewType() {
        IMMessage message = messageData.getMessage();
        if (message.getAttachment() instanceof CustomAttachment) {
            return ((CustomAttachment) message.getAttachment()).getType();
        }
        return message.getMsgType().getValue();
    }

    public boolean isSameMessage(ChatMessageBean other) {
        return other != null && messageData.getMessage().isTheSame(other.messageData.getMessage());
    }
}
