// Stand-in for the UMeng push SDK's in-app messages (com.umeng.umsdk:push 6.0.1 lacks this API).
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onClose();
}
