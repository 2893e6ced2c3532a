// Stand-in for the ShareTrace install-trace SDK (vendor aar, no registry). Install tracing needs
// the vendor's service, which can't be had: every query answers onError on the main thread.
package cn.net.shoot.sharetracesdk;

import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    /** Code reported when the trace service can't be reached. */
    private static final int ERROR_SERVICE_UNAVAILABLE = -1;

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(ERROR_SERVICE_UNAVAILABLE, "install trace service is not available"));
    }
}
