/*
 * Holds the call page state as LiveData that the page and its fragments observe. setOtherInfo
 * stores the other party and starts two OkGo requests whose answers land in targetInfo and
 * crashInfo. startInTheCall and finishCall drive a main-looper Handler that ticks the seconds
 * counter. An IM receive observer, registered in the constructor and removed in onCleared,
 * forwards gift attachments sent by the stored other party.
 */
package com.netease.yunxin.app.oneonone.ui.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.app.oneonone.ui.constant.Constants;
import com.netease.yunxin.app.oneonone.ui.custommessage.GiftAttachment;

import java.util.List;

/**
 * State of one call page, shared by CallActivity and its fragments: the other party, its profile
 * (User.getUserHome), the price config (Home.getConfig), the in-call seconds, the end of the call
 * and the gifts the other party sends during the call.
 */
public class CallViewModel extends ViewModel {
    /**
     * Tick interval in milliseconds; each tick adds one to duration, so the counter is in seconds.
     */
    private static final long DURATION_STEP = 1000;

    private final MutableLiveData<OtherInfo> otherInfo = new MutableLiveData<>();
    private final MutableLiveData<JSONObject> targetInfo = new MutableLiveData<>();
    private final MutableLiveData<JsonBean> crashInfo = new MutableLiveData<>();
    /**
     * Starts false and is only ever set to true, by finishCall.
     */
    private final MutableLiveData<Boolean> callFinished = new MutableLiveData<>(false);
    /**
     * Has no value until the first tick, one step after startInTheCall.
     */
    private final MutableLiveData<Long> inTheCallDuration = new MutableLiveData<>();
    private final MutableLiveData<GiftAttachment> giftAttachment = new MutableLiveData<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds since startInTheCall; only startInTheCall resets it, so after finishCall it keeps
     * the last count.
     */
    private long duration;
    /**
     * Guards against a second startInTheCall, which would post a second runnable and make the
     * counter run twice as fast.
     */
    private boolean inTheCall;

    private final Runnable durationRunnable = new Runnable() {
        @Override
        public void run() {
            // Increment, publish, then reschedule itself; the loop keeps running until
            // removeCallbacks in finishCall or onCleared. Example: started at t=0, observers see
            // about 1 at 1s and 2 at 2s.
            duration++;
            inTheCallDuration.setValue(duration);
            handler.postDelayed(this, DURATION_STEP);
        }
    };

    /** Gifts are custom messages from the other party whose attachment is a GiftAttachment. */
    private final Observer<List<IMMessage>> receiveObserver = messages -> {
        // Messages that arrive before setOtherInfo are skipped, since there is no sender to match
        // yet.
        OtherInfo other = otherInfo.getValue();
        if (other == null || messages == null) {
            return;
        }
        for (IMMessage message : messages) {
            // Only attachments from the stored accId count; gifts from anyone else, including the
            // current user, are skipped.
            if (message.getAttachment() instanceof GiftAttachment
                    && other.accId != null && other.accId.equals(message.getFromAccount())) {
                giftAttachment.setValue((GiftAttachment) message.getAttachment());
            }
        }
    };

    public CallViewModel() {
        // The observer is a field so that onCleared can unregister the very same instance.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
    }

    /** The other party of the call: IM account (the user id), nickname and avatar. */
    public static class OtherInfo {
        public String accId;
        public String nickname;
        public String avatar;

        public OtherInfo(String accId, String nickname, String avatar) {
            this.accId = accId;
            this.nickname = nickname;
            this.avatar = avatar;
        }
    }

    public LiveData<OtherInfo> getOtherInfo() {
        return otherInfo;
    }

    public LiveData<JSONObject> getTargetInfo() {
        return targetInfo;
    }

    public LiveData<JsonBean> getCrashInfo() {
        return crashInfo;
    }

    public LiveData<Boolean> getCallFinished() {
        return callFinished;
    }

    public LiveData<Long> getInTheCallDuration() {
        return inTheCallDuration;
    }

    public LiveData<GiftAttachment> getGiftAttachment() {
        return giftAttachment;
    }

    /** Sets the other party and loads its profile and the price config. */
    public void setOtherInfo(OtherInfo info) {
        // info must not be null, because info.accId is read right after; accId is sent as liveuid
        // in the profile request.
        otherInfo.setValue(info);
        getTargetUserInfo(info.accId);
        getConfig();
    }

    /** Starts counting the seconds of the established call (1, 2, 3 ...). */
    public void startInTheCall() {
        if (inTheCall) {
            return;
        }
        inTheCall = true;
        duration = 0;
        // The first tick is delayed one step, so the first published value is 1, not 0.
        handler.postDelayed(durationRunnable, DURATION_STEP);
    }

    /** The call is over: the counting stops and getCallFinished turns true. */
    public void finishCall() {
        // Clearing the flag lets a later startInTheCall count again from 0.
        inTheCall = false;
        handler.removeCallbacks(durationRunnable);
        callFinished.setValue(true);
    }

    /** info[0] of User.getUserHome for the other party (prices, gift_scale, sex ...). */
    private void getTargetUserInfo(String liveuid) {
        // Sends the saved uid and token plus the other party's id as multipart form fields.
        OkGo.<String>post(String.format("%s%s", Constants.API_HOST, "?service=User.getUserHome"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", liveuid)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // ret 200 means the service answered and data.code 0 means the call
                        // succeeded; either failure is only logged and targetInfo keeps its old
                        // value.
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        Data data = bean.getData();
                        if (bean.getRet() != 200 || data == null) {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            return;
                        }
                        if (data.getCode() != 0) {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            return;
                        }
                        // Keeps only the first info entry, turned into a JSONObject by a serialize
                        // and parse round trip; an empty info array still publishes an empty
                        // JSONObject, so observers get a value.
                        targetInfo.setValue(data.getInfo().length > 0 ? JSON.parseObject(JSON.toJSONString(data.getInfo()[0])) : new JSONObject());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error is only logged; targetInfo receives no value.
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                    }
                });
    }

    /** The whole Home.getConfig answer; the call fragments read cash_rate and get_gift_scale. */
    private void getConfig() {
        OkGo.<String>post(String.format("%s/%s", Constants.API_HOST, "?service=Home.getConfig"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        // Unlike the profile, the whole answer is published without checking ret
                        // or code, so observers must check them.
                        crashInfo.setValue(bean);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                    }
                });
    }

    @Override
    protected void onCleared() {
        // Stops the ticker in case finishCall was never called, and unregisters the IM observer so
        // messages stop reaching this ViewModel.
        handler.removeCallbacks(durationRunnable);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        super.onCleared();
    }
}
