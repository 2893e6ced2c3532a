/*
 * Carries one feed post: text fields about the post, a list of image addresses, and the poster's
 * profile as a nested HomeBean.User. Every field type is serializable, including HomeBean.User, so
 * the whole object can go through Java serialization. String getters never return null, while the
 * list and the profile are returned exactly as stored.
 */
package com.lorreria.ailian.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态一条（DYNAMIC_GETDYNAMICLIST / GETATTENTIONDYNAMIC / GETHOMEDYNAMIC / GETREPORT）。
 * uid 为发布者，userinfo 为发布者资料，thumbs 为图片列表，islike 为 "1" 时已点赞。
 * 以 Serializable 放进 Intent（DongTaiDetailActivity 的 "dynamic"）。文本字段为 null 时返回 ""。
 */
public class DynamicBean implements Serializable {

    private String id;
    private String uid;
    private String name;
    private String title;
    private String thumb;
    /**
     * thumbs and userinfo have no null guard. getThumbs and getUserinfo return null when nothing
     * was set, so check before iterating the images or reading the profile.
     */
    private ArrayList<String> thumbs;
    private String likes;
    private String islike;
    private String status;
    private String addtime;
    /**
     * Any field added later must also be Serializable, or writing the object fails with
     * NotSerializableException. HomeBean.User passes this check because both it and its nested
     * Dynamic implement Serializable.
     */
    private HomeBean.User userinfo;

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return null == uid ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return null == thumb ? "" : thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Returns the stored list itself, so any item the caller adds or removes changes this bean
     * too.
     */
    public ArrayList<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(ArrayList<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getLikes() {
        return null == likes ? "" : likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    /**
     * An unset islike reads as "", which never equals "1", so a post with no value shows as not
     * liked.
     */
    public String getIslike() {
        return null == islike ? "" : islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public String getStatus() {
        return null == status ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddtime() {
        return null == addtime ? "" : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public HomeBean.User getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(HomeBean.User userinfo) {
        this.userinfo = userinfo;
    }
}
