package com.lorreria.ailian;

import com.lorreria.backend.Account;
import com.netease.nimlib.local.ImClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Another user on the IM stand-in, acting from a test: logs in as a backend account and sends to the app's user. */
public final class ImPeer {
    private final ImClient client = new ImClient();

    public ImPeer(Account account) {
        client.login(new LoginInfo(String.valueOf(account.id), account.yunxinToken));
        AppTestSupport.waitFor("the peer's IM login", () -> client.getAccount() != null);
    }

    public void sendText(Account to, String text) {
        send(MessageBuilder.createTextMessage(String.valueOf(to.id), SessionTypeEnum.P2P, text));
    }

    public void sendCustom(Account to, MsgAttachment attachment) {
        send(MessageBuilder.createCustomMessage(String.valueOf(to.id), SessionTypeEnum.P2P, attachment));
    }

    private void send(IMMessage message) {
        client.sendMessage(message, false);
        AppTestSupport.waitFor("the peer's message", () -> message.getStatus() != com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.sending);
    }
}
