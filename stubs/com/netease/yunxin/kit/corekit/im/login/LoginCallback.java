// Stand-in for the NetEase IM kit (corekit) login callback.
package com.netease.yunxin.kit.corekit.im.login;

/** Result of IMKitClient.loginIM, on the main thread. */
public interface LoginCallback<T> {
    void onSuccess(T data);

    void onError(int errorCode, String errorMsg);
}
