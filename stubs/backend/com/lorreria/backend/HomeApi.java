/*
 * Part of the replacement of the app's own server (see Backend): module Home. This round:
 * Home.getConfig, the server's settings (price rates and the published app version).
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Reply;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class HomeApi {
    private final Store s;

    HomeApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        b.route("Home.getConfig", this::getConfig);
    }

    /** No session needed (the version check runs without one). */
    private Reply getConfig(Req r) {
        String apk = s.config.get("apk_key");
        return ok("", one(map(
                "cash_rate", s.config.get("cash_rate"),
                "get_gift_scale", s.config.get("get_gift_scale"),
                "apk_ver", s.config.get("apk_ver"),
                "apk_url", apk.isEmpty() ? "" : s.fileUrl(r.base, apk),
                "apk_des", s.config.get("apk_des"),
                "apk_force_updates", s.config.get("apk_force_updates"))));
    }

    /** Publishes a new app version: the APK is stored and Home.getConfig names it. */
    static void publish(Store s, String ver, String des, boolean force, byte[] apk) {
        String key = "apk/app-" + ver + ".apk";
        s.putFile(key, "application/vnd.android.package-archive", apk);
        synchronized (s) {
            s.config.put("apk_ver", ver);
            s.config.put("apk_key", key);
            s.config.put("apk_des", des);
            s.config.put("apk_force_updates", force ? "1" : "0");
        }
    }
}
