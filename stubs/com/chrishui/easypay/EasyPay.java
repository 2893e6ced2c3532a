// Stand-in for the local com.chrishui easypay module (not served by any registry). No payment
// provider is reachable here, so every payment ends unpaid: failed(CODE_UNAVAILABLE, ...) on the
// main thread. Only test code may switch the answer to paid with setTestPaid(true).
package com.chrishui.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chrishui.easypay.callback.IPayCallback;

public final class EasyPay {

    public static final int CODE_UNAVAILABLE = -1;

    private static volatile boolean testPaid;

    private EasyPay() {
    }

    /** For tests only: true makes later payments answer success(). */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static <T> void pay(IPayStrategy<T> strategy, Activity activity, T payInfo, IPayCallback callback) {
        if (callback == null) return;
        final boolean paid = testPaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                callback.success();
            } else {
                callback.failed(CODE_UNAVAILABLE, strategy.name() + "不可用");
            }
        });
    }
}
