/*
 * Single-method generic callback, so a lambda can receive a result of type T.
 */
package com.zenrovo.mt.utils;

/**
 * MtJsonParser 异步读取资源列表后的回调，在主线程调用。
 */
public interface MtCallback<T> {
    void callback(T t);
}
