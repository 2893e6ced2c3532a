/*
 * Holds a full profile as flat string fields plus a photo list. Unlike most beans here, its string
 * getters return the stored value even when it is null, so callers must handle null and "" as two
 * separate cases. getPhotos_list is the only null-guarded getter in UserBean: it returns a new
 * empty list when unset. PhotosListDTO lets one list mix uploaded photos with photos picked on the
 * device. UserBean is not Serializable, so it cannot go through Java serialization the way
 * HomeBean.User can.
 */
package com.lorreria.ailian.bean;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页资料（USER_GETUSERHOME 的 info[0]，liveuid 为自己时即我的资料）。
 * 文本字段按接口原样返回，未填写的资料为 null（页面上显示“保密”）；photos_list 为 null 时返回空列表。
 */
public class UserBean {

    /**
     * Every field stays null until its setter runs, and no getter here maps null to "". A check
     * such as getSex().equals("1") throws NullPointerException for an unset sex, while
     * "1".equals(getSex()) simply returns false.
     */
    private String id;
    private String user_nickname;
    private String name;
    private String avatar;
    /**
     * avatar and avatar_thumb are two separate addresses, and neither is derived from the other.
     * Either one may be null while the other is set.
     */
    private String avatar_thumb;
    private String sex;
    /**
     * aget holds its value as text. Integer.parseInt works on digits such as "25", but on a null
     * value it throws NumberFormatException.
     */
    private String aget;
    private String birthday;
    private String signature;
    private String sound;
    /**
     * height and weight are plain text with no unit handling here. A caller that shows a
     * placeholder for unset values must test for null, because an empty string passed to a setter
     * is a different case.
     */
    private String height;
    private String weight;
    private String emotion;
    private String province;
    private String city;
    private String career;
    private String education;
    private String income;
    private String mobile;
    /**
     * The yes/no style fields from isvip through isvideo are strings compared by value. Any of
     * them may be null, so put the literal first when calling equals.
     */
    private String isvip;
    private String online;
    private String real_status;
    private String real_face_status;
    private String islocate;
    /**
     * lat and lng are coordinates as text. Double.parseDouble on a null one throws
     * NullPointerException rather than NumberFormatException, so a catch block for only the latter
     * will not cover an unset location.
     */
    private String lat;
    private String lng;
    private String isattent;
    private String isblack;
    private String isvoice;
    private String isvideo;
    /**
     * Prices stay text. Comparing them as strings puts "10" before "9", so parse them before
     * sorting or comparing.
     */
    private String message_value;
    private String voice_value;
    private String video_value;
    /**
     * Holds null until set. Reads go through getPhotos_list.
     */
    private List<PhotosListDTO> photos_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAget() {
        return aget;
    }

    public void setAget(String aget) {
        this.aget = aget;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getReal_status() {
        return real_status;
    }

    public void setReal_status(String real_status) {
        this.real_status = real_status;
    }

    public String getReal_face_status() {
        return real_face_status;
    }

    public void setReal_face_status(String real_face_status) {
        this.real_face_status = real_face_status;
    }

    public String getIslocate() {
        return islocate;
    }

    public void setIslocate(String islocate) {
        this.islocate = islocate;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getIsattent() {
        return isattent;
    }

    public void setIsattent(String isattent) {
        this.isattent = isattent;
    }

    public String getIsblack() {
        return isblack;
    }

    public void setIsblack(String isblack) {
        this.isblack = isblack;
    }

    public String getIsvoice() {
        return isvoice;
    }

    public void setIsvoice(String isvoice) {
        this.isvoice = isvoice;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getMessage_value() {
        return message_value;
    }

    public void setMessage_value(String message_value) {
        this.message_value = message_value;
    }

    public String getVoice_value() {
        return voice_value;
    }

    public void setVoice_value(String voice_value) {
        this.voice_value = voice_value;
    }

    public String getVideo_value() {
        return video_value;
    }

    public void setVideo_value(String video_value) {
        this.video_value = video_value;
    }

    /**
     * A null field yields a new empty list on every call, and that list is not stored, so adding
     * photos to it changes nothing in the bean. Call setPhotos_list with the edited list to keep
     * the changes. Once a list is set, the stored list itself is returned and edits to it show up
     * here.
     */
    public List<PhotosListDTO> getPhotos_list() {
        return null == photos_list ? new ArrayList<>() : photos_list;
    }

    public void setPhotos_list(List<PhotosListDTO> photos_list) {
        this.photos_list = photos_list;
    }

    /**
     * 相册里的一张照片：thumb 为已上传照片的地址；编辑资料时新选的照片只有本地 uri，thumb 为 null。
     */
    public static class PhotosListDTO {

        /**
         * Neither getter guards against null. To choose between a remote address and a local Uri,
         * test thumb != null first and fall back to getUri(). When both are null there is nothing
         * to show.
         */
        private String thumb;
        private Uri uri;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }
}
