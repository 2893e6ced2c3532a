// Stand-in for the NetEase call service's server-side notices. In the real system the call
// service's own server tells the app's server (at an address set up in its console) when a
// connected call starts and when it ends, and the app's server bills the call from them. Here the
// call page stand-in sends them itself, to the address of the "ailian.api.host" setting, under the
// caller's uid and the session token that the app put in the CallParam extras ("token").
package com.netease.yunxin.nertc.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One connected call as the app's server hears of it: Call.start (touid, type 1 voice, 2 video)
 * when it connects, Call.end (callid) once it is over. When the server refuses the start (e.g. the
 * caller can't pay the first minute) the call is closed, as the app's server would have the call
 * service do; a refused end is only logged.
 */
final class CallNotice {
    private static final String TAG = "CallNotice";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String uid;
    private final String token;
    private String callId;
    private boolean ended;

    private CallNotice(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    /**
     * Tells the app's server that the caller's call to the callee of the CallParam started;
     * refused runs on the main thread when the server refuses it.
     */
    static CallNotice start(CallParam param, Runnable refused) {
        Object token = param.getExtras() == null ? null : param.getExtras().get("token");
        CallNotice notice = new CallNotice(param.getCallerAccId(), token == null ? "" : token.toString());
        notice.post("Call.start", new FormBody.Builder()
                .add("touid", param.getCalledAccId())
                .add("type", String.valueOf(param.getCallType())), notice::started,
                () -> new Handler(Looper.getMainLooper()).post(refused));
        return notice;
    }

    /** Tells the app's server that the call ended (once its callid is known). */
    synchronized void end() {
        if (ended) {
            return;
        }
        ended = true;
        if (callId != null) {
            post("Call.end", new FormBody.Builder().add("callid", callId), null, null);
        }
    }

    private synchronized void started(JSONObject info) {
        callId = info.getString("callid");
        if (ended) {
            ended = false;
            end();
        }
    }

    private interface Answer {
        void on(JSONObject info);
    }

    private void post(String service, FormBody.Builder form, Answer answer, Runnable refused) {
        Request request = new Request.Builder()
                .url(System.getProperty("ailian.api.host", "") + "/?service=" + service)
                .post(form.add("uid", uid).add("token", token).build())
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, service + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                JSONObject data = JSON.parseObject(body).getJSONObject("data");
                if (data == null || data.getIntValue("code") != 0) {
                    Log.e(TAG, service + " refused: " + body);
                    if (refused != null) {
                        refused.run();
                    }
                } else if (answer != null) {
                    answer.on(data.getJSONArray("info").getJSONObject(0));
                }
            }
        });
    }
}
