/*
 * Carries a gift message as a custom attachment. packData writes the six fields into a JSON object
 * under fixed keys, and parseData reads them back, so sender and receiver must agree on the keys
 * and the type code.
 */
package com.netease.yunxin.app.oneonone.ui.custommessage;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物消息：送出的礼物、数量和收礼人
 */
public class GiftAttachment extends CustomAttachment {

    /**
     * Passed to the base class in the constructor to tell this attachment apart from other custom
     * types.
     */
    public static final int TYPE = 1002;

    private static final String TAG = "GiftAttachment";

    /**
     * Shared by packData and parseData; renaming one of them stops messages packed under the old
     * key from being read back.
     */
    private static final String KEY_GIFT_ID = "giftId";
    private static final String KEY_GIFT_COUNT = "giftCount";
    private static final String KEY_GIFT_NAME = "giftName";
    private static final String KEY_GIFT_SWG = "giftSwg";
    private static final String KEY_GIFT_THUMB = "giftThumb";
    private static final String KEY_TARGET_USER_UUID = "targetUserUuid";

    private int giftId;//礼物id
    private int giftCount;//数量
    private String giftName;//名称
    private String giftSwg;//动画地址
    private String giftThumb;//图标
    private String targetUserUuid;//收礼人

    public GiftAttachment() {
        super(TYPE);
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftSwg() {
        return giftSwg;
    }

    public void setGiftSwg(String giftSwg) {
        this.giftSwg = giftSwg;
    }

    public void setGiftThumb(String giftThumb) {
        this.giftThumb = giftThumb;
    }

    public String getTargetUserUuid() {
        return targetUserUuid;
    }

    public void setTargetUserUuid(String targetUserUuid) {
        this.targetUserUuid = targetUserUuid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_GIFT_ID, giftId);
            data.put(KEY_GIFT_COUNT, giftCount);
            // With org.json a null string value removes the key rather than storing null, so an
            // unset giftName is simply absent from the payload.
            data.put(KEY_GIFT_NAME, giftName);
            data.put(KEY_GIFT_SWG, giftSwg);
            data.put(KEY_GIFT_THUMB, giftThumb);
            data.put(KEY_TARGET_USER_UUID, targetUserUuid);
        } catch (JSONException e) {
            // put only fails on a null name or a non-finite number, which these constant keys and
            // values never supply; it is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        ALog.i(TAG, "parseData data:" + data);
        // Missing keys read as 0 or as an empty string, so no field is null after parsing; a
        // payload without giftCount yields count 0.
        giftId = data.optInt(KEY_GIFT_ID);
        giftCount = data.optInt(KEY_GIFT_COUNT);
        giftName = data.optString(KEY_GIFT_NAME);
        giftSwg = data.optString(KEY_GIFT_SWG);
        giftThumb = data.optString(KEY_GIFT_THUMB);
        targetUserUuid = data.optString(KEY_TARGET_USER_UUID);
    }

    /**
     * 会话列表里的摘要，例如 "[礼物]玫瑰x2"
     */
    @Override
    public String getContent() {
        // Only an attachment built locally can still have a null name, which shows as empty; a
        // count of 0 shows as "x0".
        return String.format("[礼物]%sx%s", giftName == null ? "" : giftName, giftCount);
    }
}
