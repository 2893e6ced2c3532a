// Stand-in for the NetEase kit core library's start-up initializer.
package com.netease.yunxin.kit.corekit.startup;

import android.content.Context;

import java.util.List;

/** A component built at start-up, after the initializers it depends on. */
public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
