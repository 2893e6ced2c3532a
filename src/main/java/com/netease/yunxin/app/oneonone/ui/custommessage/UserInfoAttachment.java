/*
 * Carries a user's profile (age, VIP flag, gender text, two verification statuses, signature,
 * photos, icon, name and id) inside a custom chat-message attachment. The User-based constructor
 * copies a profile in, packData writes each field under a fixed JSON key, and parseData reads the
 * same keys back. getTargetUserInfo rebuilds a User from whatever fields are held. Photos are kept
 * as an org.json array and become a list of strings only when a User is rebuilt.
 */
package com.netease.yunxin.app.oneonone.ui.custommessage;

import com.netease.yunxin.kit.chatkit.ui.model.User;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoAttachment extends CustomAttachment {

    private static final String TAG = "UserInfoAttachment";

    private static final String KEY_SEXTXT = "sexTxt";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_REALFACESTATUS = "realFaceStatus";
    private static final String KEY_REALSTATUS = "realStatus";
    private static final String KEY_AGET = "aget";
    private static final String KEY_ISVIP = "isvip";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_PHOTOS = "photos";
    private static final String KEY_ICON = "icon";
    private static final String KEY_USERNAME = "userName";

    private String sexTxt;
    private String signature;
    private String realFaceStatus;
    private String realStatus;
    private String aget;
    private String isvip;
    private String uuid;
    /**
     * Stored as an org.json array so packData can put it straight into the payload; after
     * parseData it is null when the key is absent or not an array.
     */
    private JSONArray photos;
    private String icon;
    private String userName;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        // Returns "" rather than null when no id is set, so callers can compare without a null
        // check.
        return uuid != null ? uuid : "";
    }

    public UserInfoAttachment() {
        super(1001);
    }

    public UserInfoAttachment(User item) {
        this();
        this.aget = item.getAget();
        this.isvip = item.getIsvip();
        this.sexTxt = item.getSexTxt();
        this.realFaceStatus = item.getRealFaceStatus();
        this.realStatus = item.getRealStatus();
        this.signature = item.getSignature();
        this.photos = new JSONArray(item.getPhotos());
        this.icon = item.getIcon();
        this.userName = item.getUserName();
        this.uuid = item.getUserUuid();
    }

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
            // JSONException is rethrown unchecked because packData declares none. With org.json,
            // putting a null value drops the key, which is why parseData can meet missing keys.
            throw new RuntimeException(e);
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        ALog.i(TAG, "parseData data:" + data);
        // Keys are read in this order; a key that packData left out reads as null. Any error is
        // only logged.
        try {
            aget = data.optString(KEY_AGET, null);
            isvip = data.optString(KEY_ISVIP, null);
            sexTxt = data.optString(KEY_SEXTXT, null);
            realFaceStatus = data.optString(KEY_REALFACESTATUS, null);
            realStatus = data.optString(KEY_REALSTATUS, null);
            signature = data.optString(KEY_SIGNATURE, null);
            photos = data.optJSONArray(KEY_PHOTOS);
            icon = data.optString(KEY_ICON, null);
            userName = data.optString(KEY_USERNAME, null);
            uuid = data.optString(KEY_UUID, null);
        } catch (Exception e) {
            ALog.e(TAG, "parseData exception:" + e);
        }
    }


    public User getTargetUserInfo() {
        User userInfo = new User();
        // When no photos are held, the User keeps its own default photo value.
        if (photos != null) {
            // The org.json array is turned into its string form and parsed by fastjson into a
            // string list, which is then cast to ArrayList for setPhotos.
            ArrayList<String> photos = (ArrayList<String>) com.alibaba.fastjson.JSONArray.parseArray(this.photos.toString(), String.class);
            userInfo.setPhotos(photos);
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

    @Override
    public String getContent() {
        return "";
    }
}
