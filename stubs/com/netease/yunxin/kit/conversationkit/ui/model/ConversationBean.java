// Stand-in for the NetEase conversation kit (conversationkit UI) list item model.
package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.model.ConversationInfo;

/** One conversation row. */
public class ConversationBean {
    public static final int VIEW_TYPE_P2P = 1;
    public static final int VIEW_TYPE_OTHER = 2;

    public final ConversationInfo infoData;
    public final int viewType;

    public ConversationBean(ConversationInfo infoData) {
        this.infoData = infoData;
        this.viewType = infoData.getSessionType() == SessionTypeEnum.P2P ? VIEW_TYPE_P2P : VIEW_TYPE_OTHER;
    }
}
