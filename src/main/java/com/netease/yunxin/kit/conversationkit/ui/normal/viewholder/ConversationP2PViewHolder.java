/*
 * Fills one single-chat conversation row and then adds the contact's profile and a per-contact
 * value fetched from the server. Binding shows the locally known name and avatar at once, stores
 * the contact id in boundUid, and posts a user-home request. Only a reply with ret 200 and code 0
 * starts the second request, for the consume value. Both requests send the signed-in uid and token
 * from SpUtil. Each callback checks its contact id against boundUid before touching views, so
 * replies for a contact the row no longer shows are dropped.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationViewHolderBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.custom.Constacts;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

/**
 * 会话单聊UI
 */
public class ConversationP2PViewHolder extends ConversationBaseViewHolder{

    /**
     * Contact id of the conversation this holder currently shows. It is set on every bind, read by
     * both network callbacks, and null before the first bind.
     */
    private String boundUid;

    public ConversationP2PViewHolder(ConversationViewHolderBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public void onBindData(ConversationBean data, int position) {
        super.onBindData(data, position);
        String nickName = data.infoData.getName();
        viewBinding.avatarView.setData(data.infoData.getAvatar(), data.infoData.getAvatarName(),
                AvatarColor.avatarColor(data.infoData.getContactId()));
        viewBinding.nameTv.setText(nickName);
        data.infoData.getUserInfo();
        // The user-home request runs on every bind, and its callbacks write into this holder's
        // views only while the holder is still bound to the same contact.
        boundUid = data.infoData.getContactId();
        getUserInfo(data.infoData.getContactId());
    }

    private void getUserInfo(String uid) {
        PostRequest request = OkGo.<String>post(String.format("%s%s", Constacts.API_HOST,"?service=User.getUserHome"));
        request.params("uid", SpUtil.getInstance().getStringValue("uid"));
        request.params("token", SpUtil.getInstance().getStringValue("token"));
        request.params("liveuid", uid);
        request.isMultipart(true).execute(new StringCallback(){

            @Override
            public void onSuccess(Response<String> response) {
                // Holders are reused while scrolling, so a reply for an earlier contact is ignored
                // rather than written over the new contact's views.
                if (!TextUtils.equals(uid, boundUid)) {
                    return;
                }
                // ret 200 marks transport success and data.code 0 marks service success. A failure
                // at either level is only logged, with that level's code and message.
                JsonBean jsonBean  = JSON.parseObject(response.body(),JsonBean.class);
                if(jsonBean.getRet() == 200){
                    Data data = jsonBean.getData();
                    if(data != null){
                        if (data.getCode() == 0) {
                            // Only the first info entry is read. When info is empty, an empty
                            // object is used and every lookup below returns null: the city and new
                            // badge are hidden, the name turns #333333 and the offline icon is
                            // set.
                            JSONObject Object = data.getInfo().length > 0 ? JSON.parseObject(JSON.toJSONString(data.getInfo()[0])) : new JSONObject();
                            // The city is shown only when it is non-empty and islocate is not "0".
                            // For example, city "Hangzhou" with islocate "1" is shown, and the
                            // same city with islocate "0" is hidden.
                            if (TextUtils.isEmpty(Object.getString("city")) || TextUtils.equals(Object.getString("islocate"),"0")) {
                                viewBinding.locationTv.setVisibility(View.GONE);
                            } else {
                                viewBinding.locationTv.setVisibility(View.VISIBLE);
                                viewBinding.locationTv.setText(Object.getString("city"));
                            }
                            ///////新人标识
                            if (TextUtils.equals(Object.getString("new_people"),"1")) {
                                viewBinding.newGay.setVisibility(View.VISIBLE);
                            } else {
                                viewBinding.newGay.setVisibility(View.GONE);
                            }
                            //昵称颜色
                            viewBinding.nameTv.setTextColor(Color.parseColor(TextUtils.equals(Object.getString("isvip"),"1")? "#F72222" : "#333333"));
                            //在线与否
                            viewBinding.itemLine.setImageResource(TextUtils.equals(Object.getString("online"),"0")? R.drawable.ic_online_nan : R.drawable.ic_offline_nan);
                            //亲密度
                            getUserConsumeValue(uid);
                        }else{
                            Logger.e("OkHttp",String.format("code: %s, msg: %s",data.getCode(),data.getMsg()));
                        }
                    }else{
                        Logger.e("OkHttp",String.format("code: %s, msg: %s",jsonBean.getRet(),jsonBean.getMsg()));
                    }
                }else{
                    Logger.e("OkHttp",String.format("code: %s, msg: %s",jsonBean.getRet(),jsonBean.getMsg()));
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp",String.format("onError: %s",response.body()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void getUserConsumeValue(String uid){
        PostRequest request = OkGo.<String>post(String.format("%s%s", Constacts.API_HOST,"?service=Im.getUserConsumeValue"));
        request.params("uid", SpUtil.getInstance().getStringValue("uid"));
        request.params("token", SpUtil.getInstance().getStringValue("token"));
        request.params("touid",uid);
        request.isMultipart(true).execute(new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                // The same staleness guard is needed here, since this reply can arrive after a
                // later bind.
                if (!TextUtils.equals(uid, boundUid)) {
                    return;
                }
                JSONObject Object = JSON.parseObject(response.body());
                if(Object.getIntValue("ret") == 200){
                    JSONObject DataObject = Object.getJSONObject("data");
                    if(DataObject != null){
                        // A non-200 ret or a non-zero code changes nothing and logs nothing, so
                        // the label keeps its previous state.
                        if(DataObject.getIntValue("code") == 0){
                            JSONObject info = DataObject.getJSONObject("info");
                            String qinmidu = info.getString("user_consume_value");
                            // A missing, empty or non-positive value hides the label. Values above
                            // 10000 are capped: 12000 shows "9999+°C", while 350.5 shows
                            // "350.5°C", using the raw string as sent.
                            if (!TextUtils.isEmpty(qinmidu) && Float.parseFloat(qinmidu) > 0) {
                                if (Float.parseFloat(qinmidu) > 10000){
                                    viewBinding.qinmiTv.setText("9999+°C");
                                }else{
                                    viewBinding.qinmiTv.setText(String.format("%s°C",qinmidu));
                                }
                                viewBinding.qinmiTv.setVisibility(View.VISIBLE);
                            }else{
                                viewBinding.qinmiTv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp",String.format("onError: %s",response.body()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
