/*
 * Renders a chat bubble whose call-now button leads to a video call. It also fetches a peer's
 * profile to decide whether fees apply and what they are. bindData rebuilds the bubble content on
 * each bind and sends taps either to a tips dialog, while a voice room is active, or to the item
 * click listener. checkUser's POST to User.getUserHome feeds a callback that validates the reply
 * and stores derived fees and flags in SpUtil. It then hands the peer info to CheckCallback;
 * rejected replies and network errors only log.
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

public class TryVideoCallMessageViewHolder extends ChatBaseMessageViewHolder {

    private static final String TAG = "TryVideoCallMessageViewHolder";

    public TryVideoCallMessageViewHolder(ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding, viewType);
    }

    /**
     * The whole bubble is recreated on each bind from currentMessage.
     */
    @Override
    public void bindData(ChatMessageBean currentMessage, ChatMessageBean messageContainer) {
        super.bindData(currentMessage, messageContainer);
        int padding = SizeUtils.dp2px(8);
        baseViewBinding.baseRoot.setPadding(0, padding, 0, padding);
        // Removing earlier children matters because recycled holders would otherwise keep
        // previously inflated bubbles inside baseRoot.
        baseViewBinding.baseRoot.removeAllViews();
        ConstraintLayout.LayoutParams layoutParams = null;
        View chatView;
        // With a null parent the inflated view carries no LayoutParams until addView attaches it,
        // which is why addView comes before getLayoutParams and the ConstraintLayout cast.
        chatView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.one_on_one_chat_try_video_call_holder, null);
        baseViewBinding.baseRoot.addView(chatView);
        layoutParams = (ConstraintLayout.LayoutParams) chatView.getLayoutParams();
        // Pinning both sides to baseRoot centers the bubble when its width is less than the
        // root's.
        layoutParams.leftToLeft = com.netease.yunxin.kit.chatkit.ui.R.id.baseRoot;
        layoutParams.rightToRight = com.netease.yunxin.kit.chatkit.ui.R.id.baseRoot;

        chatView.setLayoutParams(layoutParams);
        this.currentMessage = currentMessage;

        TryVideoCallMessageAttachment attachment =
                (TryVideoCallMessageAttachment)
                        currentMessage.getMessageData().getMessage().getAttachment();
        // A missing attachment ends binding before the button gets a listener, so taps on it do
        // nothing.
        if (attachment == null) return;

        chatView.findViewById(R.id.call_now)
                .setOnClickListener(
                        v -> {
                            // While OneOnOneUtils reports a voice room, only the tips dialog
                            // opens; otherwise the item click listener gets the view, the position
                            // and the bound message.
                            if (OneOnOneUtils.isInVoiceRoom()) {
                                OneOnOneUtils.showTipsDialog(getMessageContainer().getContext());
                            } else {
                                itemClickListener.onCustomClick(v, position, currentMessage);
                            }
                        });
    }

    /**
     * Asynchronous: the method returns before the reply arrives. The request carries the stored
     * uid and token, with the uid argument sent as liveuid.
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
                // A reply is usable only with ret 200, non-null data and a data code of 0. Each
                // rejection logs the codes and skips the rest, including the callback.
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

                // An empty info array becomes an empty object, so the later getString calls return
                // null rather than throwing.
                JSONObject userInfo = data.getInfo().length > 0 ? JSON.parseObject(JSON.toJSONString(data.getInfo()[0])) : new JSONObject();

                // needReal applies only to sex "2": it is false only when both real_status and
                // real_face_status equal "2".
                String mySex = SpUtil.getInstance().getStringValue("sex");
                String realStatus = SpUtil.getInstance().getStringValue("real_status");
                String realFaceStatus = SpUtil.getInstance().getStringValue("real_face_status");
                boolean needReal = false;
                if (TextUtils.equals(mySex, "2")) {
                    if (!TextUtils.equals(realStatus, "2") || !TextUtils.equals(realFaceStatus, "2")) {
                        needReal = true;
                    }
                }
                // If the peer's sex is absent it reads as null, which never equals "1", so a user
                // with sex "1" is then charged.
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
                    // Blank cashRate and cashScale default to 1 and 100. For example, voice_value
                    // "30" with rate 2 and scale 50 gives 30 / 2 * 50 / 100 = 7.5.
                    float rate = !TextUtils.isEmpty(cashRate) ? Float.parseFloat(cashRate) : 1f;
                    float scale = !TextUtils.isEmpty(cashScale) ? Float.parseFloat(cashScale) : 100;
                    String strMessageValue = TextUtils.isEmpty(userInfo.getString("message_value")) ? "0" : userInfo.getString("message_value");
                    String strVoiceValue = TextUtils.isEmpty(userInfo.getString("voice_value")) ? "0" : userInfo.getString("voice_value");
                    String strVideoValue = TextUtils.isEmpty(userInfo.getString("video_value")) ? "0" : userInfo.getString("video_value");
                    float messageValue = Float.parseFloat(strMessageValue);
                    float voiceValue = Float.parseFloat(strVoiceValue);
                    float videoValue = Float.parseFloat(strVideoValue);
                    // A zero message fee still yields "+元", while zero voice or video fees store
                    // an empty string.
                    String value = String.format("+%s元", messageValue == 0 ? "" : messageValue / rate * scale / 100);
                    SpUtil.getInstance().setStringValue("value", value);
                    String valueVo = voiceValue == 0 ? "" : String.valueOf(voiceValue / rate * scale / 100);
                    SpUtil.getInstance().setStringValue("valueVo", valueVo);
                    String valueVi = videoValue == 0 ? "" : String.valueOf(videoValue / rate * scale / 100);
                    SpUtil.getInstance().setStringValue("valueVi", valueVi);
                    // The stored rate and scale are saved unchanged, so blanks remain blank after
                    // the defaults were applied.
                    SpUtil.getInstance().setStringValue("cashRate", cashRate);
                    SpUtil.getInstance().setStringValue("cashScale", cashScale);
                } else {
                    // Without pricing, the fees are emptied and rate and scale are restored to "1"
                    // and "100".
                    SpUtil.getInstance().setStringValue("value", "");
                    SpUtil.getInstance().setStringValue("valueVo", "");
                    SpUtil.getInstance().setStringValue("valueVi", "");
                    SpUtil.getInstance().setStringValue("cashRate", "1");
                    SpUtil.getInstance().setStringValue("cashScale", "100");
                }
                // Written before checkCallback runs, replacing the results of any earlier check.
                SpUtil.getInstance().setBooleanValue("needVal", isAccessPrice);
                SpUtil.getInstance().setBooleanValue("needReal", needReal);

                // The info object is empty when the server returned no info entries.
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
                // Only logs; the caller's callback does not run on errors.
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
            }
        };
        postRequest.execute(callback);
    }

    /**
     * Called only on a fully validated reply, after the SpUtil keys are updated.
     */
    public interface CheckCallback {
        void onSuccess(JSONObject userInfo);
    }
}
