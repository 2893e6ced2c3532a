// Stand-in for the NetEase call kit (nertc) base call page. Signalling and the RTC engine are
// device-bound services, so here a call connects to the other account at once (running the
// NERtcCallExtension hooks set in CallKitUI's options) and no audio or video flows; the device
// controls only keep their state. The call service's notices of a connected call to the app's
// server are sent as CallNotice (calling side); a call the server refuses is hung up.
package com.netease.yunxin.nertc.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.CallKitUIOptions;

/**
 * Call page base: reads the CallParam extra PARAM_CALL, places, accepts and ends the call, and
 * tells the subclass through onCallConnected and onCallEnd (both on the main thread).
 */
public abstract class CommonCallActivity extends AppCompatActivity {
    public static final String PARAM_CALL = "nertc_call_param";

    public static final int STATE_IDLE = 0;
    public static final int STATE_CALL_OUT = 1;
    public static final int STATE_INVITED = 2;
    public static final int STATE_IN_CALL = 3;
    public static final int STATE_END = 4;

    /** This side hung up an established call. */
    public static final int END_HANGUP = 1;
    /** This side cancelled its own invitation before it was answered. */
    public static final int END_CANCEL = 2;
    /** This side rejected an invitation. */
    public static final int END_REJECT = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallParam callParam;
    private int state = STATE_IDLE;
    private boolean localAudioMuted;
    private boolean speakerphoneOn;
    private boolean localVideoEnabled = true;
    private boolean frontCamera = true;
    private CallNotice notice;

    /** Answer of rtcCall, rtcAccept and rtcHangup. */
    public interface ResultObserver {
        void onResult(boolean success, String msg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callParam = (CallParam) getIntent().getSerializableExtra(PARAM_CALL);
        if (callParam == null) {
            state = STATE_END;
            finish();
            return;
        }
        state = callParam.isCalled() ? STATE_INVITED : STATE_IDLE;
        speakerphoneOn = callParam.getCallType() == 2;
    }

    public CallParam getCallParams() {
        return callParam;
    }

    /** Invites the callee of the CallParam; the stand-in connects on the next main-loop turn. */
    public void rtcCall(ResultObserver observer) {
        if (state != STATE_IDLE || callParam.isCalled() || TextUtils.isEmpty(callParam.getCalledAccId())) {
            notifyResult(observer, false, "cannot call in state " + state);
            return;
        }
        state = STATE_CALL_OUT;
        notifyResult(observer, true, null);
        handler.post(() -> {
            if (state == STATE_CALL_OUT) {
                joinChannel();
            }
        });
    }

    /** Accepts the invitation this page was opened for. */
    public void rtcAccept(ResultObserver observer) {
        if (state != STATE_INVITED) {
            notifyResult(observer, false, "no invitation to accept");
            return;
        }
        notifyResult(observer, true, null);
        joinChannel();
    }

    /** Cancels, rejects or hangs up, whichever fits the state; observer may be null. */
    public void rtcHangup(ResultObserver observer) {
        if (state == STATE_END) {
            notifyResult(observer, true, null);
            return;
        }
        int reason = state == STATE_IN_CALL ? END_HANGUP : state == STATE_INVITED ? END_REJECT : END_CANCEL;
        state = STATE_END;
        handler.removeCallbacksAndMessages(null);
        if (notice != null) {
            notice.end();
        }
        notifyResult(observer, true, null);
        onCallEnd(reason);
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
    }

    public boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    public void enableLocalVideo(boolean enable) {
        localVideoEnabled = enable;
    }

    public boolean isLocalVideoEnabled() {
        return localVideoEnabled;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** The call is established; the in-call page can be shown. */
    protected void onCallConnected() {
    }

    /** The call is over (one of the END_* reasons). */
    protected void onCallEnd(int reason) {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_END;
        if (notice != null) {
            notice.end();
        }
        super.onDestroy();
    }

    private void joinChannel() {
        CallKitUIOptions options = CallKitUI.INSTANCE.getOptions();
        NERtcCallExtension extension = options == null ? null : options.rtcCallExtension;
        if (extension != null) {
            extension.beforeJoinChannel();
        }
        state = STATE_IN_CALL;
        if (!callParam.isCalled()) {
            notice = CallNotice.start(callParam, () -> rtcHangup(null));
        }
        if (extension != null) {
            extension.afterJoinChannel();
        }
        onCallConnected();
    }

    private static void notifyResult(ResultObserver observer, boolean success, String msg) {
        if (observer != null) {
            observer.onResult(success, msg);
        }
    }
}
