/*
 * Describes one gift broadcast as six separate strings: sender avatar and nickname, receiver
 * nickname, gift count, gift name and animation address. Nothing links the fields or checks them.
 * Each getter turns an unset field into "".
 */
package com.lorreria.ailian.bean;

/**
 * 首页礼物公告一条（HOME_BANNER_GIFT）：谁送给谁几个什么礼物，swf 为礼物动画（svga）地址，
 * 文本字段为 null 时返回 ""。
 */
public class GiftBannerBean {

    private String user_avatar;
    private String user_nickname;
    private String to_nickname;
    /**
     * num is the count as text. Showing it is plain concatenation, but any counting needs parsing,
     * which fails on the "" of an unset value.
     */
    private String num;
    private String name;
    private String swf;

    public String getUser_avatar() {
        return null == user_avatar ? "" : user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_nickname() {
        return null == user_nickname ? "" : user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getTo_nickname() {
        return null == to_nickname ? "" : to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public String getNum() {
        return null == num ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns "" when no animation address was set, so check isEmpty() before handing it to a
     * player.
     */
    public String getSwf() {
        return null == swf ? "" : swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }
}
