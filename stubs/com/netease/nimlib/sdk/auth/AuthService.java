// Stand-in for the NetEase IM SDK (nimlib) login service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

/** Login and logout of the IM client (NIMClient.getService(AuthService.class)). */
public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
