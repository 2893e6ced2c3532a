// Stand-in for the NetEase chat kit (chatkit) conversation repository.
package com.netease.yunxin.kit.chatkit.repo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.util.ArrayList;
import java.util.List;

/** Conversation list and unread counts of the logged-in account. */
public final class ConversationRepo {
    private ConversationRepo() {
    }

    /**
     * Conversations newest first: after anchor (all when null), at most limit (all when <= 0).
     * Not logged in gives an empty list.
     */
    public static void getSessionList(ConversationInfo anchor, int limit, FetchCallback<List<ConversationInfo>> callback) {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                List<ConversationInfo> list = new ArrayList<>();
                boolean take = anchor == null;
                for (RecentContact contact : result) {
                    if (!take) {
                        take = contact.getContactId().equals(anchor.getContactId())
                                && contact.getSessionType() == anchor.getSessionType();
                        continue;
                    }
                    if (limit > 0 && list.size() >= limit) {
                        break;
                    }
                    list.add(new ConversationInfo(contact));
                }
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    public static int getUnreadCount() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    public static void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        NIMClient.getService(MsgService.class).clearUnreadCount(contactId, sessionType);
    }

    public static void clearAllUnreadCount() {
        NIMClient.getService(MsgService.class).clearAllUnreadCount();
    }
}
