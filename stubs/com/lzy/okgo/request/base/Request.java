// Stand-in for OkGo 3.x (not served by any registry): the base of a request, holding url,
// parameters, headers and tag, and running it on okhttp's dispatcher with the callbacks on the
// Android main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    protected final Headers.Builder headers = new Headers.Builder();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** Adds a parameter; a null value is left out. By default it replaces earlier values of the key. */
    public R params(String key, String value, boolean... isReplace) {
        boolean replace = isReplace.length == 0 || isReplace[0];
        List<String> values = params.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        if (value != null) values.add(value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Sets a header; a null value is left out. */
    public R headers(String key, String value) {
        headers.removeAll(key);
        if (value != null) headers.addUnsafeNonAscii(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Builds the okhttp request with this request's body. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).headers(headers.build());
        if (tag != null) builder.tag(tag);
        return builder;
    }

    /**
     * Runs the request. onStart comes first, then onSuccess (2xx answer converted by the callback)
     * or onError (build failure, IO failure, non-2xx answer, conversion failure), then onFinish,
     * all on the main thread. The callback decides the body type, so a request built without a
     * type argument (OkGo.post(url)) still takes a FileCallback.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <B> void execute(final Callback<B> callback) {
        HttpUtils.runOnUiThread(() -> callback.onStart((Request) this));
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliverError(callback, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        deliverError(callback, new IOException("HTTP " + raw.code() + " " + raw.message()));
                        return;
                    }
                    B body = callback.convertResponse(raw);
                    Response<B> response = Response.success(body);
                    HttpUtils.runOnUiThread(() -> {
                        callback.onSuccess(response);
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    deliverError(callback, t);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private <B> void deliverError(Callback<B> callback, Throwable t) {
        Response<B> response = Response.error(t);
        HttpUtils.runOnUiThread(() -> {
            callback.onError(response);
            callback.onFinish();
        });
    }
}
