// Stand-in for the NetEase IM SDK (nimlib) request callback.
package com.netease.nimlib.sdk;

/** Result of an asynchronous IM request, delivered on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
