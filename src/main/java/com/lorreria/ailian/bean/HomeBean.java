/*
 * Groups the types used by user lists. HomeBean wraps one list of User. User holds a person's
 * profile, status flags and prices as strings, plus a list of images from recent posts. Banner is
 * a separate image-and-link pair. User and its Dynamic are Serializable so they can sit inside
 * serializable beans such as DynamicBean; Banner is not. Every string getter returns "" for an
 * unset field, and both list getters return an empty list instead of null.
 */
package com.lorreria.ailian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐列表（HOME_GETHOT 的 info[0]）：list 为用户列表，为 null 时返回空列表。
 * User 同时用于其他用户列表，Banner 为消息页轮播图（data.slide）。
 */
public class HomeBean {

    /**
     * Holds null until setList runs. Reads go through getList, which never returns null.
     */
    private List<User> list;

    /**
     * When list is null, this builds a new empty ArrayList on every call and does not store it.
     * Items added to that returned list are lost, and the next call returns yet another empty
     * list, so call setList to keep changes. When list is set, the stored list itself is returned
     * and edits to it are visible to every reader.
     */
    public List<User> getList() {
        return null == list ? new ArrayList<>() : list;
    }

    public void setList(List<User> list) {
        this.list = list;
    }

    /**
     * 列表里的一位用户（推荐、关注、粉丝、访客、黑名单、在线、搜索），也是动态里的 userinfo。
     * 文本字段为 null 时返回 ""；dynamic 为 null 时返回空列表。
     */
    public static class User implements Serializable {

        /**
         * Every profile value is a string, including numbers such as age and flags such as online,
         * is_vip, isfollow and isblack. Compare flags with equals on text. An unset flag reads as
         * "", which differs from any non-empty code.
         */
        private String id;
        private String sex;
        private String age;
        private String avatar;
        private String thumb;
        private String userNickname;
        private String signature;
        private String career;
        private String city;
        private String addtime;
        /**
         * online and last_online_time are independent strings, and nothing here keeps them
         * consistent. Choosing which one to show is up to the caller.
         */
        private String online;
        private String last_online_time;
        private String is_vip;
        private String islocate;
        private String real_face_status;
        /**
         * message_value, voiceValue and videoValue are prices kept as text. Parse them before
         * comparing, because as strings "10" sorts before "9".
         */
        private String message_value;
        private String voiceValue;
        private String videoValue;
        private String have_chat_status;
        private String isfollow;
        private String isblack;
        /**
         * Because this list sits inside a Serializable User, serializing a User also writes these
         * items. That is why Dynamic implements Serializable, and the concrete list set here must
         * be serializable too, as ArrayList is.
         */
        private List<Dynamic> dynamic;

        public String getId() {
            return null == id ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSex() {
            return null == sex ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * age comes back as text, for example "25". Integer.parseInt works on a set value but
         * throws NumberFormatException on the "" of an unset one.
         */
        public String getAge() {
            return null == age ? "" : age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAvatar() {
            return null == avatar ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getThumb() {
            return null == thumb ? "" : thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUserNickname() {
            return null == userNickname ? "" : userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getSignature() {
            return null == signature ? "" : signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getCareer() {
            return null == career ? "" : career;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public String getCity() {
            return null == city ? "" : city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddtime() {
            return null == addtime ? "" : addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getOnline() {
            return null == online ? "" : online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getLast_online_time() {
            return null == last_online_time ? "" : last_online_time;
        }

        public void setLast_online_time(String last_online_time) {
            this.last_online_time = last_online_time;
        }

        public String getIs_vip() {
            return null == is_vip ? "" : is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getIslocate() {
            return null == islocate ? "" : islocate;
        }

        public void setIslocate(String islocate) {
            this.islocate = islocate;
        }

        public String getReal_face_status() {
            return null == real_face_status ? "" : real_face_status;
        }

        public void setReal_face_status(String real_face_status) {
            this.real_face_status = real_face_status;
        }

        public String getMessage_value() {
            return null == message_value ? "" : message_value;
        }

        public void setMessage_value(String message_value) {
            this.message_value = message_value;
        }

        public String getVoiceValue() {
            return null == voiceValue ? "" : voiceValue;
        }

        public void setVoiceValue(String voiceValue) {
            this.voiceValue = voiceValue;
        }

        public String getVideoValue() {
            return null == videoValue ? "" : videoValue;
        }

        public void setVideoValue(String videoValue) {
            this.videoValue = videoValue;
        }

        public String getHave_chat_status() {
            return null == have_chat_status ? "" : have_chat_status;
        }

        public void setHave_chat_status(String have_chat_status) {
            this.have_chat_status = have_chat_status;
        }

        public String getIsfollow() {
            return null == isfollow ? "" : isfollow;
        }

        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }

        public String getIsblack() {
            return null == isblack ? "" : isblack;
        }

        public void setIsblack(String isblack) {
            this.isblack = isblack;
        }

        /**
         * Works like getList: a null dynamic yields a new, unstored empty list on each call, so
         * adding to it leaves the bean unchanged. Otherwise the stored list itself is returned.
         */
        public List<Dynamic> getDynamic() {
            return null == dynamic ? new ArrayList<>() : dynamic;
        }

        public void setDynamic(List<Dynamic> dynamic) {
            this.dynamic = dynamic;
        }

        /**
         * 用户最近动态的一张图。
         */
        public static class Dynamic implements Serializable {

            private String thumb;

            public String getThumb() {
                return null == thumb ? "" : thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }

    /**
     * 轮播图一张：image 为图片地址，url 为点击打开的网页。
     */
    public static class Banner {

        /**
         * Unlike User, Banner does not implement Serializable, so it cannot go through Java
         * serialization as it stands. An unset url reads as "", so check isEmpty() before opening
         * a page on tap.
         */
        private String image;
        private String url;

        public String getImage() {
            return null == image ? "" : image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return null == url ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
