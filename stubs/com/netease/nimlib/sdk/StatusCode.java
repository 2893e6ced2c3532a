// Stand-in for the NetEase IM SDK (nimlib) online status enum.
package com.netease.nimlib.sdk;

/** Online status of the IM client. LOGINED is 6: the app refreshes its unread badge on value 6. */
public enum StatusCode {
    INVALID(0, "未定义"),
    UNLOGIN(1, "未登录"),
    NET_BROKEN(2, "网络连接已断开"),
    CONNECTING(3, "正在连接服务器"),
    LOGINING(4, "正在登录"),
    SYNCING(5, "正在同步数据"),
    LOGINED(6, "已登录"),
    KICKOUT(7, "被其他端登录踢下线"),
    KICK_BY_OTHER_CLIENT(8, "被同账号的其他端踢下线"),
    FORBIDDEN(9, "账号被禁止登录"),
    VER_ERROR(10, "客户端版本错误"),
    PWD_ERROR(11, "用户名或密码错误"),
    LOGOUT(12, "已登出");

    private final int value;
    private final String desc;

    StatusCode(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /** True for the states after which the client does not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN
                || this == VER_ERROR || this == PWD_ERROR;
    }

    public boolean shouldReLogin() {
        return this == UNLOGIN || this == NET_BROKEN;
    }

    public static StatusCode typeOfValue(int value) {
        for (StatusCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return INVALID;
    }
}
