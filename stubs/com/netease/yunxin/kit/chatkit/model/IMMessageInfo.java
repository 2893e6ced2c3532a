// Stand-in for the NetEase chat kit (chatkit) message wrapper.
package com.netease.yunxin.kit.chatkit.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

/** An IM message together with its sender's profile. */
public class IMMessageInfo {
    private final IMMessage message;
    private UserInfo fromUser;

    public IMMessageInfo(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public UserInfo getFromUser() {
        if (fromUser == null && message.getFromAccount() != null) {
            fromUser = IMKitClient.getUserInfo(message.getFromAccount());
        }
        return fromUser;
    }

    public void setFromUser(UserInfo fromUser) {
        this.fromUser = fromUser;
    }
}
