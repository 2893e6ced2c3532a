/*
 * Shows a chat bubble with a call-now button and looks up a peer's home profile to work out call
 * pricing flags. bindData swaps the holder's baseRoot content for a freshly inflated layout. A tap
 * on the button opens a tips dialog while OneOnOneUtils reports a voice room; otherwise it goes to
 * the shared item click listener. checkUser posts to the User.getUserHome service and checks the
 * reply. It then writes fee strings, cashRate, cashScale and the needVal and needReal flags into
 * SpUtil, and only then passes the peer's info to CheckCallback.
 */
package com.netease.yunxin.app.oneonone.ui.custommessage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.constant.Constants;
import com.netease.yunxin.app.oneonone.ui.utils.OneOnOneUtils;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;
import com.netease.yunxin.kit.common.utils.SizeUtils;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

public class TryAudioCallMessageViewHolder extends ChatBaseMessageViewHolder {

    private static final String TAG = "TryAudioCallMessageViewHolder";

    public TryAudioCallMessageViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding, viewType);
    }

    /**
     * Runs on every bind, so the bubble is rebuilt each time from the passed message.
     */
    @Override
    public void bindData(ChatMessageBean currentMessage, ChatMessageBean messageContainer) {
        super.bindData(currentMessage, messageContainer);
        int padding = SizeUtils.dp2px(8);
        baseViewBinding.baseRoot.setPadding(0, padding, 0, padding);
        // Holders are recycled, so clearing baseRoot first keeps one bubble per bind instead of
        // adding another inflated view on each rebind.
        baseViewBinding.baseRoot.removeAllViews();
        ConstraintLayout.LayoutParams layoutParams = null;
        View chatView;
        // The layout is inflated with a null parent, so it has no LayoutParams yet; adding it to
        // baseRoot below gives it the container's default params, which the cast then reads.
        chatView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.one_on_one_chat_try_audio_call_holder, null);
        baseViewBinding.baseRoot.addView(chatView);
        layoutParams = (ConstraintLayout.LayoutParams) chatView.getLayoutParams();
        // Constraining both the left and right edges to baseRoot centers the bubble horizontally
        // whenever it is narrower than the root.
        layoutParams.leftToLeft = com.netease.yunxin.kit.chatkit.ui.R.id.baseRoot;
        layoutParams.rightToRight = com.netease.yunxin.kit.chatkit.ui.R.id.baseRoot;
        chatView.setLayoutParams(layoutParams);
        this.currentMessage = currentMessage;

        TryAudioCallMessageAttachment attachment =
                (TryAudioCallMessageAttachment)
                        currentMessage.getMessageData().getMessage().getAttachment();
        // When the message carries no attachment, the method returns before the listener is set,
        // so the newly inflated button has no click handler.
        if (attachment == null) return;

        chatView.findViewById(R.id.call_now)
                .setOnClickListener(
                        v -> {
                            // The lambda captures the bound message and position, so the listener
                            // receives the message this holder showed when it was tapped.
                            if (OneOnOneUtils.isInVoiceRoom()) {
                                OneOnOneUtils.showTipsDialog(getMessageContainer().getContext());
                            } else {
                                itemClickListener.onCustomClick(v, position, currentMessage);
                            }
                        });
    }


    /**
     * Sends the request asynchronously and returns at once; isMultipart(true) sends the stored uid
     * and token plus the peer as liveuid in a multipart form body.
     */
    public void checkUser(String uid, CheckCallback checkCallback) {
        PostRequest<String> postRequest = OkGo.<String>post(String.format("%s%s", Constants.API_HOST, "?service=User.getUserHome"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", uid)
                .isMultipart(true);
        StringCallback callback = new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The reply passes three checks: ret must be 200, data must be present and data's
                // code must be 0. A failure at any step logs and returns without calling
                // checkCallback.
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                if (bean.getRet() != 200) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                    return;
                }
                Data data = bean.getData();
                if (data == null) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                    return;
                }

                if (data.getCode() != 0) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                    return;
                }

                // Uses the first info entry, or an empty object when the array is empty, so missing profile
                // fields read as null below.
                JSONObject userInfo = data.getInfo().length > 0 ? JSON.parseObject(JSON.toJSONString(data.getInfo()[0])) : new JSONObject();

                // needReal is set only when the stored sex is "2" and either realStatus or
                // realFaceStatus is not "2"; for example, "2" and "1" give true, and "2" and "2"
                // give false.
                String mySex = SpUtil.getInstance().getStringValue("sex");
                String realStatus = SpUtil.getInstance().getStringValue("real_status");
                String realFaceStatus = SpUtil.getInstance().getStringValue("real_face_status");
                boolean needReal = false;
                if (TextUtils.equals(mySex, "2")) {
                    if (!TextUtils.equals(realStatus, "2") || !TextUtils.equals(realFaceStatus, "2")) {
                        needReal = true;
                    }
                }
                // peerSex is null when the info has no sex field; TextUtils.equals("1", null) is
                // false, so a missing peer sex still turns prices on.
                String peerSex = userInfo.getString("sex");
                boolean isAccessPrice = false;
                if (TextUtils.equals(mySex, "1")) {
                    // prices apply when the other user's sex differs from the current user's
                    if (!TextUtils.equals(mySex, peerSex)) {
                        isAccessPrice = true;
                    }
                }

                String cashRate = SpUtil.getInstance().getStringValue("cashRate");
                String cashScale = SpUtil.getInstance().getStringValue("cashScale");
                if (isAccessPrice) {
                    // Empty stored values fall back to rate 1 and scale 100. Each fee is value /
                    // rate * scale / 100; for example, message_value "50" with rate 10 and scale
                    // 100 gives 50 / 10 * 100 / 100 = 5.0.
                    float rate = !TextUtils.isEmpty(cashRate) ? Float.parseFloat(cashRate) : 1f;
                    float scale = !TextUtils.isEmpty(cashScale) ? Float.parseFloat(cashScale) : 100;
                    String strMessageValue = TextUtils.isEmpty(userInfo.getString("message_value")) ? "0" : userInfo.getString("message_value");
                    String strVoiceValue = TextUtils.isEmpty(userInfo.getString("voice_value")) ? "0" : userInfo.getString("voice_value");
                    String strVideoValue = TextUtils.isEmpty(userInfo.getString("video_value")) ? "0" : userInfo.getString("video_value");
                    float messageValue = Float.parseFloat(strMessageValue);
                    float voiceValue = Float.parseFloat(strVoiceValue);
                    float videoValue = Float.parseFloat(strVideoValue);
                    // The message fee keeps its "+…元" wrapper even when the fee is zero, which
                    // gives "+元". The voice and video fees store an empty string for zero and a
                    // plain number such as "5.0" otherwise.
                    String value = String.format("+%s元", messageValue == 0 ? "" : messageValue / rate * scale / 100);
                    SpUtil.getInstance().setStringValue("value", value);
                    String valueVo = voiceValue == 0 ? "" : String.valueOf(voiceValue / rate * scale / 100);
                    SpUtil.getInstance().setStringValue("valueVo", valueVo);
                    String valueVi = videoValue == 0 ? "" : String.valueOf(videoValue / rate * scale / 100);
                    SpUtil.getInstance().setStringValue("valueVi", valueVi);
                    // cashRate and cashScale are written back exactly as read, so an empty stored
                    // value stays empty even though the 1 and 100 defaults were used above.
                    SpUtil.getInstance().setStringValue("cashRate", cashRate);
                    SpUtil.getInstance().setStringValue("cashScale", cashScale);
                } else {
                    // Without pricing, the three fee strings are cleared and rate and scale are
                    // reset to "1" and "100", so later readers see neutral values.
                    SpUtil.getInstance().setStringValue("value", "");
                    SpUtil.getInstance().setStringValue("valueVo", "");
                    SpUtil.getInstance().setStringValue("valueVi", "");
                    SpUtil.getInstance().setStringValue("cashRate", "1");
                    SpUtil.getInstance().setStringValue("cashScale", "100");
                }
                // Both flags are overwritten on every successful check and are stored before the
                // callback runs, so the callback can read the fresh values.
                SpUtil.getInstance().setBooleanValue("needVal", isAccessPrice);
                SpUtil.getInstance().setBooleanValue("needReal", needReal);

                // userInfo may be an empty object when the info array was empty.
                checkCallback.onSuccess(userInfo);

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                // A network or HTTP failure only logs the body; checkCallback is never invoked, so
                // the caller gets no signal.
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
            }
        };
        postRequest.execute(callback);
    }

    /**
     * Receives the peer's profile only after the SpUtil pricing keys have been written.
     */
    public interface CheckCallback {
        void onSuccess(JSONObject userInfo);
    }
}
