/*
 * Builds text, audio and custom P2P IM messages and sends each one through send. send attaches the
 * billing extension map and hands the message to ChatRepo together with the resend flag and the
 * callback.
 */
package com.netease.yunxin.app.oneonone.ui.utils;

import com.lorreria.common.utils.SpUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 单聊消息的发送。每条消息都带上扩展字段 messageValue（本条消息的价格，空为不计费）、
 * isVip（自己的会员状态）和 isChatCard（"1" 表示用聊天卡抵扣），和通话里送礼的消息一致。
 */
public class ChatUtil {

    public static void sendTextMessage(String sessionId, SessionTypeEnum sessionType, String content, boolean resend,
                                       String messageValue, String isChatCard, FetchCallback<Void> callback) {
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, content);
        send(message, resend, messageValue, isChatCard, callback);
    }

    /**
     * duration 为语音秒数
     */
    public static void sendAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, int duration,
                                        String messageValue, String isChatCard, boolean resend,
                                        FetchCallback<Void> callback) {
        // The SDK takes milliseconds, so a duration of 5 seconds becomes 5000.
        IMMessage message = MessageBuilder.createAudioMessage(sessionId, sessionType, file, duration * 1000L);
        send(message, resend, messageValue, isChatCard, callback);
    }

    /**
     * content 为会话列表里显示的文字，可以为空
     */
    public static void sendCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                         MsgAttachment attachment, FetchCallback<Void> callback) {
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, content, attachment);
        // Custom cards are never resends, never priced (empty messageValue) and never use a chat
        // card ("0").
        send(message, false, "", "0", callback);
    }

    private static void send(IMMessage message, boolean resend, String messageValue, String isChatCard,
                             FetchCallback<Void> callback) {
        Map<String, Object> map = new HashMap<>();
        // A null price becomes the empty string, which marks the message as free.
        map.put("messageValue", messageValue == null ? "" : messageValue);
        // Read from saved preferences at send time rather than passed in, so it follows the
        // currently stored status.
        map.put("isVip", SpUtil.getInstance().getStringValue("isvip"));
        // A null isChatCard becomes "0", so the map never holds null for either billing field.
        map.put("isChatCard", isChatCard == null ? "0" : isChatCard);
        // Set before sending, so the three fields travel with the message to the receiver.
        message.setRemoteExtension(map);
        // resend is passed through unchanged, and the callback receives the send outcome.
        ChatRepo.sendMessage(message, resend, callback);
    }
}
