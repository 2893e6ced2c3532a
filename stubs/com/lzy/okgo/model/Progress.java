// Stand-in for OkGo 3.x (not served by any registry): the state of a download. changeProgress
// adds written bytes and calls the action at most every 200 ms, and always at the end.
package com.lzy.okgo.model;

import android.os.SystemClock;

public class Progress {

    public static final int LOADING = 2;
    public static final int FINISH = 5;

    public interface Action {
        void call(Progress progress);
    }

    public String url;
    public Object tag;
    public String fileName;
    public String filePath;
    public int status;
    /** -1 when the length is unknown. */
    public long totalSize;
    public long currentSize;
    /** 0..1, or 0 when the total is unknown. */
    public float fraction;

    private long lastCallTime;

    public static Progress changeProgress(Progress progress, long writeSize, Action action) {
        progress.currentSize += writeSize;
        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
        long now = SystemClock.elapsedRealtime();
        boolean done = progress.totalSize > 0 && progress.currentSize >= progress.totalSize;
        if (done || now - progress.lastCallTime >= 200) {
            progress.lastCallTime = now;
            if (action != null) action.call(progress);
        }
        return progress;
    }

    /** A snapshot, so a callback on another thread sees fixed values. */
    public Progress copy() {
        Progress p = new Progress();
        p.url = url;
        p.tag = tag;
        p.fileName = fileName;
        p.filePath = filePath;
        p.status = status;
        p.totalSize = totalSize;
        p.currentSize = currentSize;
        p.fraction = fraction;
        return p;
    }
}
