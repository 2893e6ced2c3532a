// Stand-in for UMeng's OPPO push channel (com.umeng.umsdk:oppo-umengaccs, not served). The OPPO
// push service exists only on OPPO phones and can't be had here: registering only logs.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel not available on this device");
    }
}
