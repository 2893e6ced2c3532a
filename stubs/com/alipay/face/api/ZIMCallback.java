// Stand-in for the Aliyun face verification SDK (vendor aar, no registry).
package com.alipay.face.api;

public interface ZIMCallback {
    /** Gets the result of verify; the return value tells the SDK the result was handled. */
    boolean response(ZIMResponse response);
}
