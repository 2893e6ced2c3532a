// Stand-in for the NetEase IM SDK (nimlib) chatroom member.
package com.netease.nimlib.sdk.chatroom.model;

/** One member of a chatroom: account, nickname and avatar in that room, entry time, online state. */
public class ChatRoomMember {
    private final String account;
    private String nick;
    private String avatar;
    private long enterTime;
    private boolean online;

    public ChatRoomMember(String account, String nick, String avatar) {
        this.account = account;
        this.nick = nick;
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
