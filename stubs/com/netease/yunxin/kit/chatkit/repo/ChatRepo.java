// Stand-in for the NetEase chat kit (chatkit) chat repository.
package com.netease.yunxin.kit.chatkit.repo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.util.ArrayList;
import java.util.List;

/** Sending and reading messages of one conversation. */
public final class ChatRepo {
    private ChatRepo() {
    }

    public static void sendMessage(IMMessage message, boolean resend, FetchCallback<Void> callback) {
        NIMClient.getService(MsgService.class).sendMessage(message, resend).setCallback(wrap(callback, v -> v));
    }

    /** The newest limit messages of a conversation, oldest first. */
    public static void getMessageList(String sessionId, SessionTypeEnum sessionType, int limit,
                                      FetchCallback<List<IMMessageInfo>> callback) {
        NIMClient.getService(MsgService.class).queryMessageHistory(sessionId, sessionType, limit)
                .setCallback(wrap(callback, messages -> {
                    List<IMMessageInfo> list = new ArrayList<>();
                    for (IMMessage message : messages) {
                        list.add(new IMMessageInfo(message));
                    }
                    return list;
                }));
    }

    /** Marks the conversation as open (unread cleared and kept at 0); null or NONE closes it. */
    public static void setChattingAccount(String sessionId, SessionTypeEnum sessionType) {
        NIMClient.getService(MsgService.class).setChattingAccount(
                sessionId == null ? MsgService.MSG_CHATTING_ACCOUNT_NONE : sessionId, sessionType);
    }

    private interface Mapper<A, B> {
        B map(A a);
    }

    private static <A, B> RequestCallback<A> wrap(FetchCallback<B> callback, Mapper<A, B> mapper) {
        return new RequestCallback<A>() {
            @Override
            public void onSuccess(A result) {
                if (callback != null) {
                    callback.onSuccess(mapper.map(result));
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
        };
    }
}
