// Stand-in for the Aliyun one-tap login SDK (a sign-in service, not served by any registry).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String result);
}
