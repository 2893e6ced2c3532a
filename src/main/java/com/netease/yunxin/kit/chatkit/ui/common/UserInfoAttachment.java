/*
 * Packs a user's profile fields into a custom chat attachment and restores them on the receiving
 * side. The User constructor copies a profile into the fields, packData writes those fields to a
 * JSONObject under the KEY_ constants, and parseData reads the same keys back into the fields.
 * getTargetUserInfo then rebuilds a fresh User from whatever the fields hold, so the pack and
 * parse keys must stay identical for a profile to survive the round trip. Both constructors pass
 * 1001 to CustomAttachment, and the no-argument one leaves every field null until parseData or a
 * setter fills it.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.ui.model.User;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoAttachment extends CustomAttachment {


    private static final String TAG = "UserInfoAttachment";

    private static final String KEY_ISVIP = "isvip";
    private static final String KEY_PHOTOS = "photos";
    private static final String KEY_AGET = "aget";
    private static final String KEY_SEXTXT = "sexTxt";
    private static final String KEY_REALFACESTATUS = "realFaceStatus";
    private static final String KEY_REALSTATUS = "realStatus";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_ICON = "icon";
    private static final String KEY_USERNAME = "userName";
    private static final String KEY_UUID = "uuid";

    private String aget;//年龄
    private String isvip;//vip状态
    private String sexTxt;
    private String realFaceStatus;//是否认证照片
    private String realStatus;//是否是实名认证
    private String signature;//个人签名
    private JSONArray photos; //照片
    private String icon;//头像
    private String userName; //昵称
    private String uuid;//uuid


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid == null ? "" : this.uuid;
    }

    public UserInfoAttachment() {
        super(1001);
    }

    /**
     * Reads every field from userInfo, so a null userInfo throws NullPointerException at the first
     * getter call.
     */
    public UserInfoAttachment(User userInfo) {
        this();

        this.aget = userInfo.getAget();
        this.isvip = userInfo.getIsvip();
        this.sexTxt = userInfo.getSexTxt();
        this.realFaceStatus = userInfo.getRealFaceStatus();
        this.realStatus = userInfo.getRealStatus();
        this.signature = userInfo.getSignature();
        // Copies the photo list into an org.json array so packData can nest it as a JSON array
        // rather than as a string.
        this.photos = new JSONArray(userInfo.getPhotos());
        this.icon = userInfo.getIcon();
        this.userName = userInfo.getUserName();
        this.uuid = userInfo.getUserUuid();

    }

    /**
     * Android's JSONObject.put removes the key when the value is null, so null fields are absent
     * from the packed data and come back as null from parseData.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        try {
            data.put(KEY_AGET, aget);
            data.put(KEY_ISVIP, isvip);
            data.put(KEY_SEXTXT, sexTxt);
            data.put(KEY_REALFACESTATUS, realFaceStatus);
            data.put(KEY_REALSTATUS, realStatus);
            data.put(KEY_SIGNATURE, signature);
            data.put(KEY_PHOTOS, photos);
            data.put(KEY_ICON, icon);
            data.put(KEY_USERNAME, userName);
            data.put(KEY_UUID, uuid);

        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so packing fails loudly instead of returning
            // partial data.
            throw new RuntimeException(e);
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {

        ALog.i(TAG, "parseData data:" + data);

        try {

            // A missing key leaves its field null; the remaining fields are still read.
            this.aget = data.optString(KEY_AGET, null);
            this.isvip = data.optString(KEY_ISVIP, null);
            this.sexTxt = data.optString(KEY_SEXTXT, null);
            this.realFaceStatus = data.optString(KEY_REALFACESTATUS, null);
            this.realStatus = data.optString(KEY_REALSTATUS, null);
            this.signature = data.optString(KEY_SIGNATURE, null);
            // optJSONArray returns null when the key is missing or holds something other than an
            // array, and getTargetUserInfo then leaves the photos unset.
            this.photos = data.optJSONArray(KEY_PHOTOS);
            this.icon = data.optString(KEY_ICON, null);
            this.userName = data.optString(KEY_USERNAME, null);
            this.uuid = data.optString(KEY_UUID, null);

        } catch (Exception e) {
            // Failures are only logged; fields assigned before the failure keep their new values
            // and the rest keep their previous ones.
            ALog.e(TAG, "parseData exception:" + e);
        }

    }

    /**
     * Builds a new User on every call from the current fields, passing fields that are still null
     * to the setters as null.
     */
    public User getTargetUserInfo() {

        User userInfo = new User();
        if (photos != null) {
            // The org.json array is serialized and reparsed with fastjson into a list of strings,
            // then cast to ArrayList for setPhotos; when photos is null the User's photo list is
            // never set.
            userInfo.setPhotos((ArrayList<String>) com.alibaba.fastjson.JSONArray.parseArray(photos.toString(), String.class));
        }
        userInfo.setSexTxt(sexTxt);
        userInfo.setSignature(signature);
        userInfo.setUserUuid(uuid);
        userInfo.setRealStatus(realStatus);
        userInfo.setRealFaceStatus(realFaceStatus);
        userInfo.setIsvip(isvip);
        userInfo.setIcon(icon);
        userInfo.setAget(aget);
        userInfo.setUserName(userName);
        return userInfo;
    }

    /**
     * Always returns an empty string, whatever the profile fields hold.
     */
    @Override
    public String getContent() {
        return "";
    }


}
