package com.netease.yunxin.app.oneonone.ui.model;

/**
 * 服务端返回的外层：{ret, msg, data}，data 的类型由调用处给出
 */
public class ModelResponse<T> {
    public int ret;
    public String msg;
    public T data;
}
