/*
 * Mutable holder for the outer response envelope, where ret and msg sit beside a nested Data
 * object.
 */
package com.lorreria.common.bean;

import androidx.annotation.NonNull;

/**
 * 接口返回的外层数据 {ret, msg, data}
 */
public class JsonBean {
    private int ret;
    private String msg;
    private Data data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // data is printed through Data.toString, so a null data prints as null and its slide array
        // never appears.
        return "JsonBean{ret=" + ret + ", msg='" + msg + "', data=" + data + "}";
    }
}
