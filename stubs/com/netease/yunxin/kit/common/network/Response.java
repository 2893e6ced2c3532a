// Stand-in for the NetEase kit common library network result type (used only as a type argument).
package com.netease.yunxin.kit.common.network;

/** Generic server answer: code and message. */
public class Response {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
