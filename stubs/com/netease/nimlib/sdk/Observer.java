// Stand-in for the NetEase IM SDK (nimlib) event observer interface.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Receives one event; the in-memory IM calls it on the main thread. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
