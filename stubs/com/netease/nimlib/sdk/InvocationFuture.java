// Stand-in for the NetEase IM SDK (nimlib) asynchronous result handle.
package com.netease.nimlib.sdk;

/** Handle of a pending IM request; the callback fires once, on the main thread. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
