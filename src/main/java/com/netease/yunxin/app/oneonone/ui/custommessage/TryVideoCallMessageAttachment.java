/*
 * Defines the chat card attachment for the video-call invite. It has no payload, so packing gives
 * an empty JSON object and parsing reads nothing.
 */
package com.netease.yunxin.app.oneonone.ui.custommessage;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

/**
 * 聊天里"试试视频通话"的邀请卡片，只有类型，没有别的数据；卡片上的按钮发起视频通话
 */
public class TryVideoCallMessageAttachment extends CustomAttachment {

    /**
     * The view type the chat view-holder factory matches to pick the video invite card.
     */
    public static final int TYPE = 1004;

    public TryVideoCallMessageAttachment() {
        super(TYPE);
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    public String getContent() {
        return "[视频通话]";
    }
}
