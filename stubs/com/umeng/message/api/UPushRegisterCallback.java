// Stand-in for the UMeng push SDK (com.umeng.umsdk:push 6.0.1 lacks the API the app uses).
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
