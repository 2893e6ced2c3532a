// Stand-in for OkGo 3.x (not served by any registry): a request that sends its parameters as a
// body, url-encoded form by default or multipart/form-data after isMultipart(true).
package com.lzy.okgo.request.base;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private boolean multipart;

    protected BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.multipart = isMultipart;
        return (R) this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return generateRequest(buildBody());
    }

    /** Builds the HTTP request around the given body. */
    protected abstract okhttp3.Request generateRequest(RequestBody body);

    private RequestBody buildBody() {
        if (multipart && !params.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String v : e.getValue()) builder.addFormDataPart(e.getKey(), v);
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) builder.add(e.getKey(), v);
        }
        return builder.build();
    }
}
