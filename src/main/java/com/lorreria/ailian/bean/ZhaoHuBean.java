/*
 * Carries one greeting item or one picked local image, filled either by the JSON parser or by
 * callers through the setters.
 */
package com.lorreria.ailian.bean;

import android.net.Uri;

/**
 * 招呼一条（USER_GETUSERCALLLIST 的 info.list）：content 为文字，或图片/语音的文件地址，
 * duration 为语音时长（毫秒）。发布动态和举报时也用它存一张本地图片：uri 为选中的图片，
 * file_path 为上传后得到的文件名，未上传时为 null。
 */
public class ZhaoHuBean {

    private String id;
    private String content;
    private int duration;
    private String file_path;
    private Uri uri;

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return null == content ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A missing duration stays 0, the int default.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Unlike the id and content getters, this one and getUri return the stored value as is, so
     * they can return null rather than an empty string.
     */
    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
