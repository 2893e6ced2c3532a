// Stand-in for the NetEase IM SDK (nimlib) entry point, over the in-memory IM in com.netease.nimlib.local.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.ImClient;
import com.netease.nimlib.local.ImServer;
import com.netease.nimlib.local.MessageNotifier;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Static entry: init, services, current account and status of the app's IM client. */
public final class NIMClient {
    private static volatile boolean initialized;
    private static volatile Context context;
    private static volatile SDKOptions options;
    private static final List<Observer<Boolean>> initObservers = new CopyOnWriteArrayList<>();

    private static final SdkLifecycleObserver LIFECYCLE = (observer, register) -> {
        if (!register) {
            initObservers.remove(observer);
            return;
        }
        if (!initObservers.contains(observer)) {
            initObservers.add(observer);
        }
        boolean done = initialized;
        ImClient.runOnMain(() -> observer.onEvent(done));
    };

    private NIMClient() {
    }

    /**
     * Sets up the SDK; with loginInfo (and no account logged in yet) it also logs in. Registered
     * SdkLifecycleObserver observers are told true.
     */
    public static void init(Context ctx, LoginInfo loginInfo, SDKOptions sdkOptions) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        options = sdkOptions == null ? new SDKOptions() : sdkOptions;
        MessageNotifier.attach(context);
        if (options.statusBarNotificationConfig != null) {
            MessageNotifier.setConfig(options.statusBarNotificationConfig);
        }
        boolean first = !initialized;
        initialized = true;
        if (loginInfo != null && ImClient.MAIN.getAccount() == null) {
            ImClient.MAIN.login(loginInfo);
        }
        if (first) {
            for (Observer<Boolean> observer : initObservers) {
                ImClient.runOnMain(() -> observer.onEvent(true));
            }
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    /** AuthService, AuthServiceObserver, MsgService, MsgServiceObserve or SdkLifecycleObserver. */
    public static <T> T getService(Class<T> clazz) {
        if (clazz.isInstance(LIFECYCLE)) {
            return clazz.cast(LIFECYCLE);
        }
        if (clazz.isInstance(ImClient.MAIN)) {
            return clazz.cast(ImClient.MAIN);
        }
        throw new IllegalArgumentException("service not available in the in-memory IM: " + clazz.getName());
    }

    /** Logged-in account, or null. */
    public static String getCurrentAccount() {
        return ImClient.MAIN.getAccount();
    }

    public static StatusCode getStatus() {
        return ImClient.MAIN.getStatus();
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        MessageNotifier.setConfig(config);
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return MessageNotifier.getConfig();
    }

    /** The process-wide in-memory server (accounts, conversations, profiles). */
    public static ImServer getServer() {
        return ImServer.get();
    }
}
