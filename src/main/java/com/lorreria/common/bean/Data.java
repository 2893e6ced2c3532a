/*
 * Mutable holder for the data block of a response. Its arrays keep each entry as a raw fastjson
 * JSONObject that callers read by key.
 */
package com.lorreria.common.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 接口返回的 data 部分 {code, msg, info, slide}
 */
public class Data {
    private int code;
    private String msg;
    /**
     * The arrays may be null, and the getters return the stored arrays themselves.
     */
    private JSONObject[] info;
    private JSONObject[] slide;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JSONObject[] getInfo() {
        return info;
    }

    public void setInfo(JSONObject[] info) {
        this.info = info;
    }

    public JSONObject[] getSlide() {
        return slide;
    }

    public void setSlide(JSONObject[] slide) {
        this.slide = slide;
    }

    @NonNull
    @Override
    public String toString() {
        // slide is left out of this text. info is serialized with fastjson, so a null array prints
        // as null.
        return "Data{code=" + code + ", msg='" + msg + "', info=" + JSON.toJSONString(info) + "}";
    }
}
