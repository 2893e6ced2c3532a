// Stand-in for the Aliyun one-tap login SDK (a sign-in service, not served by any registry).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
