/*
 * Bean shared by every effect kind. Only downloaded has a setter, so after parsing that flag is
 * the only field that can change.
 */
package com.zenrovo.mt.model;

/**
 * 萌颜资源项：一个贴纸/表情/面具/氛围/人像/绿幕，对应 json 里的一条。
 * dir 是资源在本类路径下的文件夹；未下载的项用 url 下载 zip 解压到该类路径下。
 */
public class MtCuteItem {
    private String name;
    private String dir;
    private String thumb;
    private String url;
    private boolean downloaded;

    public String getName() {
        return name;
    }

    public String getDir() {
        return dir;
    }

    /** 缩略图文件名，在 dir 里；可为空。 */
    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
