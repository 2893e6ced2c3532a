/*
 * Carries a room ID and a prop count as strings; both getters turn a null field into an empty
 * string, so callers never receive null from them.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

public class LiveOrderBean {
    private String room_id;//直播ID
    private String prop_num;//礼物数量

    public String getRoom_id() {
        return room_id == null ? "" : room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getProp_num() {
        return prop_num == null ? "" : prop_num;
    }

    public void setProp_num(String prop_num) {
        this.prop_num = prop_num;
    }
}
