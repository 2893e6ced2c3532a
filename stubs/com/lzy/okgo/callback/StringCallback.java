// Stand-in for OkGo 3.x (not served by any registry): a callback whose result is the answer's
// body as text (charset from the Content-Type, UTF-8 by default).
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
