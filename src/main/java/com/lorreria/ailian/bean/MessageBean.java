/*
 * Holds a notice's text and time as two strings that read back as "" when unset. Converting
 * addtime into milliseconds, for example "60" into 60000, is up to callers.
 */
package com.lorreria.ailian.bean;

/**
 * 系统消息一条（IM_GETSYSNOTICE，type 为系统通知）。addtime 为秒级时间戳，文本字段为 null 时返回 ""。
 */
public class MessageBean {

    private String content;
    private String addtime;

    public String getContent() {
        return null == content ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return null == addtime ? "" : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
