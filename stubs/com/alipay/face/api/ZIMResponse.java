// Stand-in for the Aliyun face verification SDK (vendor aar, no registry): the verification result.
// code 1000 is a pass.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
