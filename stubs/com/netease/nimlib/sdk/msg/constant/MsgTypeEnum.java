// Stand-in for the NetEase IM SDK (nimlib) message type.
package com.netease.nimlib.sdk.msg.constant;

/** Content type of a message. */
public enum MsgTypeEnum {
    undef(-1, "未知"),
    text(0, "文本"),
    image(1, "图片"),
    audio(2, "语音"),
    file(6, "文件"),
    tip(10, "提醒"),
    custom(100, "自定义");

    private final int value;
    private final String sendMessageTip;

    MsgTypeEnum(int value, String sendMessageTip) {
        this.value = value;
        this.sendMessageTip = sendMessageTip;
    }

    public int getValue() {
        return value;
    }

    public String getSendMessageTip() {
        return sendMessageTip;
    }
}
