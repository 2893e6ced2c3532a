// Stand-in for the UMeng push SDK (com.umeng.umsdk:push 6.0.1 lacks the API the app uses). Click
// statistics go to UMeng's service, which can't be had: they are only logged.
package com.umeng.message;

import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance() {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i("UTrack", "message click: " + (msg == null ? null : msg.title));
    }
}
