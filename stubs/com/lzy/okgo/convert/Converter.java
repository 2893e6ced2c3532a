// Stand-in for OkGo 3.x (not served by any registry): turns a raw okhttp answer into the
// callback's result type. Runs on the network thread.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
