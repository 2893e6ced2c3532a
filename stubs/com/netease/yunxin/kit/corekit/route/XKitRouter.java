// Stand-in for the NetEase IM kit (corekit) router: kits open pages by path, the app registers the page of a path.
package com.netease.yunxin.kit.corekit.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Path → activity. withKey(path).withParam(...).withContext(ctx).navigate() starts it. */
public final class XKitRouter {
    private static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();

    private XKitRouter() {
    }

    public static synchronized void registerRouter(String path, Class<? extends Activity> page) {
        ROUTES.put(path, page);
    }

    public static Navigator withKey(String path) {
        return new Navigator(path);
    }

    public static final class Navigator {
        private final String path;
        private final Intent intent = new Intent();
        private Context context;

        Navigator(String path) {
            this.path = path;
        }

        public Navigator withParam(String key, Serializable value) {
            intent.putExtra(key, value);
            return this;
        }

        public Navigator withContext(Context context) {
            this.context = context;
            return this;
        }

        /** False when no page is registered for the path or there is no context. */
        public boolean navigate() {
            Class<? extends Activity> page;
            synchronized (XKitRouter.class) {
                page = ROUTES.get(path);
            }
            if (page == null || context == null) {
                return false;
            }
            intent.setClass(context, page);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
    }
}
