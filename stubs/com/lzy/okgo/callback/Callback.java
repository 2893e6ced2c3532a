// Stand-in for OkGo 3.x (not served by any registry): the callback of a request. onStart,
// onSuccess/onError, onFinish and downloadProgress are called on the Android main thread;
// convertResponse on the network thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

@SuppressWarnings("rawtypes")
public interface Callback<T> extends Converter<T> {

    default void onStart(Request<T, ? extends Request> request) {
    }

    void onSuccess(Response<T> response);

    default void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    default void onFinish() {
    }

    default void downloadProgress(Progress progress) {
    }
}
