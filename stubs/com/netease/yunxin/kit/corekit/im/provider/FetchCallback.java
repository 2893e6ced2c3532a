// Stand-in for the NetEase IM kit (corekit) data callback.
package com.netease.yunxin.kit.corekit.im.provider;

import androidx.annotation.Nullable;

/** Result of a kit repository call, on the main thread. */
public interface FetchCallback<T> {
    void onSuccess(@Nullable T param);

    void onFailed(int code);

    void onException(@Nullable Throwable exception);
}
