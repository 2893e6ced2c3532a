// Stand-in for the UMeng push SDK's in-app messages (com.umeng.umsdk:push 6.0.1 lacks this API).
// Card messages are set up on UMeng's service, which can't be had: there is never a card to show,
// so nothing is shown and the close callback is not called.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {
    private static InAppMessageManager instance;

    private InAppMessageManager() {
    }

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }
}
