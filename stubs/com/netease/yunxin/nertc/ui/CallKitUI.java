// Stand-in for the NetEase call kit (nertc) UI entry (a Kotlin object: CallKitUI.INSTANCE); calls need the device RTC engine, so this only keeps the init state.
package com.netease.yunxin.nertc.ui;

import android.content.Context;

/** Call kit set-up: init once per process, destroy on logout. */
public final class CallKitUI {
    public static final CallKitUI INSTANCE = new CallKitUI();

    private volatile boolean init;
    private volatile CallKitUIOptions options;
    private volatile Context context;

    private CallKitUI() {
    }

    public boolean getInit() {
        return init;
    }

    public CallKitUIOptions getOptions() {
        return options;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context ctx, CallKitUIOptions uiOptions) {
        context = ctx == null ? null : ctx.getApplicationContext();
        options = uiOptions;
        init = true;
    }

    public void destroy() {
        init = false;
        options = null;
    }
}
