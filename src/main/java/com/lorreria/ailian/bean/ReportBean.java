/*
 * Holds one submitted report as four strings, each read back as "" when unset.
 */
package com.lorreria.ailian.bean;

/**
 * 我的举报一条（DYNAMIC_GETREPORTLIST）。image 为逗号分隔的图片地址，addtime 为秒级时间戳，
 * 文本字段为 null 时返回 ""。
 */
public class ReportBean {

    private String type_text;
    private String content;
    private String image;
    private String addtime;

    public String getType_text() {
        return null == type_text ? "" : type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getContent() {
        return null == content ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * For "a,b", split(",") gives two addresses. An unset image reads as "", and "".split(",")
     * gives one empty element rather than none, so filter out empty entries before loading.
     */
    public String getImage() {
        return null == image ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddtime() {
        return null == addtime ? "" : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
