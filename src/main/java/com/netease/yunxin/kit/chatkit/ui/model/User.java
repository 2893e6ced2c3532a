/*
 * A serializable data holder for a user's profile, call pricing fields, media URLs and tokens,
 * filled through its setters and read through its getters. Every String getter maps a null field
 * to an empty string, and getPhotos maps a null list to an empty one, so callers can use the
 * results without null checks. Setters store whatever they are given, including null, with no
 * checking.
 */
package com.netease.yunxin.kit.chatkit.ui.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field is a String, long, int or ArrayList of String, all of which serialize; adding a
 * field of a type that is not serializable would make Java serialization of this object fail with
 * NotSerializableException.
 */
public class User implements Serializable {

    /**
     * Stays null until setPhotos is called; getPhotos hides that from callers.
     */
    private ArrayList<String> photos;

    private String signature;

    private String realFaceStatus;
    private String realStatus;

    private String aget;
    private String userUuid;
    private String userName;
    private String icon;
    private String mobile;
    /**
     * The primitive fields rtcUid, sex and callType default to 0 when never set, so a reader
     * cannot tell an unset value from an explicit 0.
     */
    private long rtcUid;
    private String userToken;
    private String imToken;
    private int sex;
    private String gift_scale;
    //语音通话分费
    private String voice_value;
    //视频通话分费
    private String video_value;
    //礼物分成比例
    private String prop_scale;
    //职业
    private String career;
    private String isvip;
    private String sexTxt;
    private String audioUrl;

    private String videoUrl;

    private int callType;

    public void setCareer(String career) {
        this.career = career;
    }

    public String getGift_scale() {
        // Like the other String getters, this returns "" for null, so an unset value and an
        // explicit empty string read the same.
        return gift_scale == null ? "" : gift_scale;
    }

    public void setGift_scale(String gift_scale) {
        this.gift_scale = gift_scale;
    }

    public String getVoice_value() {
        return voice_value == null ? "" : voice_value;
    }

    public void setVoice_value(String voice_value) {
        this.voice_value = voice_value;
    }

    public String getVideo_value() {
        return video_value == null ? "" : video_value;
    }

    public void setVideo_value(String video_value) {
        this.video_value = video_value;
    }

    public String getProp_scale() {
        return prop_scale == null ? "" : prop_scale;
    }

    public void setProp_scale(String prop_scale) {
        this.prop_scale = prop_scale;
    }

    public String getCareer() {
        return career == null ? "" : career;
    }

    public String getIsvip() {
        return isvip == null ? "" : isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getSexTxt() {
        return sexTxt == null ? "" : sexTxt;
    }

    public void setSexTxt(String sexTxt) {
        this.sexTxt = sexTxt;
    }

    public String getAget() {
        return aget == null ? "" : aget;
    }

    public void setAget(String aget) {
        this.aget = aget;
    }

    public String getRealFaceStatus() {
        return realFaceStatus == null ? "" : realFaceStatus;
    }

    public void setRealFaceStatus(String realFaceStatus) {
        this.realFaceStatus = realFaceStatus;
    }

    public String getRealStatus() {
        return realStatus == null ? "" : realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * When photos is null this returns a new empty list on each call and does not store it, so
     * adding to that list does not change this user; use setPhotos to keep photos. Once a list is
     * set, that same list is returned, so changes made to it do affect this object.
     */
    public ArrayList<String> getPhotos() {
        return photos == null ? new ArrayList<>() : photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    /**
     * Returns "" when unset, so code checking for a missing id must test isEmpty rather than null.
     */
    public String getUserUuid() {
        return userUuid == null ? "" : userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getRtcUid() {
        return rtcUid;
    }

    public void setRtcUid(long rtcUid) {
        this.rtcUid = rtcUid;
    }

    public String getUserToken() {
        return userToken == null ? "" : userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getImToken() {
        return imToken == null ? "" : imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAudioUrl() {
        return audioUrl == null ? "" : audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }
}
