// Stand-in for the NetEase room kit (NERoom) result of a server or engine request.
package com.netease.yunxin.kit.roomkit.impl.model;

/** A request's code (0 = success), message, request id, server time and data. */
public class NEResult<T> {
    private final int code;
    private final String requestId;
    private final String msg;
    private final Long ts;
    private final T data;

    public NEResult(int code, String requestId, String msg, Long ts, T data) {
        this.code = code;
        this.requestId = requestId;
        this.msg = msg;
        this.ts = ts;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getMsg() {
        return msg;
    }

    public Long getTs() {
        return ts;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /** The result without its data, for logs. */
    public String toShortString() {
        return "NEResult(code=" + code + ", msg=" + msg + ", requestId=" + requestId + ", ts=" + ts + ")";
    }

    @Override
    public String toString() {
        return "NEResult(code=" + code + ", msg=" + msg + ", requestId=" + requestId + ", ts=" + ts + ", data=" + data + ")";
    }
}
