// Stand-in for OkGo 3.x (not served by any registry): the file name of a download, and running
// code on the Android main thread.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HttpUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Pattern DISPOSITION_NAME =
            Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    private HttpUtils() {
    }

    /** The name from Content-Disposition, else the last path segment of the url, else a made-up one. */
    public static String getNetFileName(okhttp3.Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher m = DISPOSITION_NAME.matcher(disposition);
            if (m.find()) {
                String name = new java.io.File(m.group(1).trim()).getName();
                if (!TextUtils.isEmpty(name)) return name;
            }
        }
        okhttp3.HttpUrl httpUrl = okhttp3.HttpUrl.parse(url);
        if (httpUrl != null) {
            java.util.List<String> segments = httpUrl.pathSegments();
            String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (!TextUtils.isEmpty(last)) return last;
        }
        return "download_" + System.currentTimeMillis();
    }

    /** Runs now when on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
