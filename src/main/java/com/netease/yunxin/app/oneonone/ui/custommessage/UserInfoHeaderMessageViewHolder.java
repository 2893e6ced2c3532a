/*
 * Shows a profile card in the chat list, built from a message's user-info attachment. bindData
 * inflates layout_chat_header into baseRoot on every bind. It fills the verification badges, the
 * age and career row, the signature and a four-column photo grid from the attachment's User. When
 * that User's name or age is empty, it also calls getUserInfo, which posts to the User.getUserHome
 * service with the stored uid and token. GetUserInfoCallback.onSuccess refills the same views from
 * the server's JSON once the response arrives, after the synchronous fill has already run. Failed
 * requests are only logged and never reach the callback.
 */
package com.netease.yunxin.app.oneonone.ui.custommessage;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.constant.Constants;
import com.netease.yunxin.app.oneonone.ui.utils.AppGlobals;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.model.User;
import com.netease.yunxin.kit.chatkit.ui.normal.page.UserAlbumAdapter;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;

/**
 * 聊天页顶部的个人资料卡片
 */
public class UserInfoHeaderMessageViewHolder extends ChatBaseMessageViewHolder {

    public UserInfoHeaderMessageViewHolder(
            ChatBaseMessageViewHolderBinding viewHolderBinding,
            int viewType) {
        super(viewHolderBinding, viewType);
    }

    @Override
    public void bindData(ChatMessageBean data, ChatMessageBean lastData) {
        super.bindData(data,lastData);

        // A recycled holder would otherwise keep the previous card and stack a second one under
        // it.
        baseViewBinding.baseRoot.removeAllViews();
        // Inflated without a parent, so addView gives the view baseRoot's default layout params;
        // the cast below needs baseRoot to be a ConstraintLayout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_header,null);
        baseViewBinding.baseRoot.addView(view);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Constraining both sides to baseRoot centres the card horizontally.
        layoutParams.leftToLeft = com.netease.yunxin.kit.chatkit.ui.R.id.baseRoot;
        layoutParams.rightToRight = com.netease.yunxin.kit.chatkit.ui.R.id.baseRoot;
        view.setLayoutParams(layoutParams);

        LinearLayout rzInfoLayout = view.findViewById(R.id.rz_info_layout);
        LinearLayout baseInfoLayout = view.findViewById(R.id.base_info_layout);
        RelativeLayout photoInfoLayout = view.findViewById(R.id.photo_info_layout);
        TextView headerTv = view.findViewById(R.id.headerTv);
        TextView ageTv = view.findViewById(R.id.ageTv);
        TextView occupationTv = view.findViewById(R.id.occupationTv);
        TextView headerSignTv = view.findViewById(R.id.headerSign);
        RecyclerView headerImg = view.findViewById(R.id.headerImg);
        // The cast targets the chat kit's UserInfoAttachment type. A message carrying any other
        // attachment class throws ClassCastException here.
        com.netease.yunxin.kit.chatkit.ui.common.UserInfoAttachment attachment =
                (com.netease.yunxin.kit.chatkit.ui.common.UserInfoAttachment) data.getMessageData().getMessage().getAttachment();
        // Without an attachment the inflated card stays empty and no click listener is set.
        if (attachment == null) {
            return;
        }
        User targetUserInfo = attachment.getTargetUserInfo();
        LogUtils.d("shawn",GsonUtils.toJson(targetUserInfo),data.getMessageData().getMessage().getSessionId());
        // The request is sent when the name or age is empty. The check short-circuits, so a null
        // User never reaches the getters in this condition.
        if (targetUserInfo == null || targetUserInfo.getUserName().equals("") || targetUserInfo.getAget().equals("")) {
            // The session id is sent to the server as liveuid.
            getUserInfo(data.getMessageData().getMessage().getSessionId(), new GetUserInfoCallback() {
                @Override
                public void onSuccess(JSONObject userInfo) {
                    // The callback runs after bindData has returned and writes into the views
                    // captured from this bind. If the holder was rebound in the meantime, those
                    // views were already removed by removeAllViews, so the update lands on a
                    // detached card.
                    if (userInfo != null) {
                        String username = userInfo.getString("user_nickname");
                        String sex = userInfo.getString("sex");
                        String aget = userInfo.getString("aget");
                        String isvip = userInfo.getString("isvip");
                        String realFaceStatus = userInfo.getString("real_face_status");
                        String realStatus = userInfo.getString("real_status");
                        String signature = userInfo.getString("signature");
                        String avatar = userInfo.getString("avatar");
                        String career = userInfo.getString("career");
                        // Only the first four entries are kept, each as its "thumb" URL, matching
                        // the four-column grid. Example: six photos give four thumbnails.
                        JSONArray array = userInfo.getJSONArray("photos_list");

                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < Math.min(array.size(), 4); i++) {
                            list.add(array.getJSONObject(i).getString("thumb"));
                        }

                        // The badge row shows when isvip is "1" or either status is "2". Example:
                        // isvip "0", real_face_status "2", real_status "1" gives a visible row
                        // with headerZr shown and headerSm hidden.
                        if (isvip.equals("1") || realFaceStatus.equals("2") || realStatus.equals("2")) {
                            rzInfoLayout.setVisibility(View.VISIBLE);
                        } else {
                            rzInfoLayout.setVisibility(View.GONE);
                        }
                        // The row hides only when both age and career are empty. Example: age "25"
                        // and career "" keep the row, show "25岁" and hide the career text.
                        if (aget.equals("") && career.equals("")) {
                            baseInfoLayout.setVisibility(View.GONE);
                        } else {
                            baseInfoLayout.setVisibility(View.VISIBLE);
                        }
                        ageTv.setText(String.format("%s岁",aget));
                        occupationTv.setText(career);
                        ageTv.setVisibility(TextUtils.equals(aget,"") ? View.GONE : View.VISIBLE);
                        occupationTv.setVisibility(TextUtils.equals(career,"") ? View.GONE : View.VISIBLE);
                        view.findViewById(R.id.headerZr).setVisibility(TextUtils.equals(realFaceStatus,"2") ? View.VISIBLE : View.GONE);
                        view.findViewById(R.id.headerSm).setVisibility(TextUtils.equals(realStatus,"2") ? View.VISIBLE : View.GONE);
                        headerSignTv.setText(signature);

                        // With no thumbnails, the photo block is hidden and the grid is left
                        // unset.
                        if (list.size() <= 0) {
                            photoInfoLayout.setVisibility(View.GONE);
                        } else {
                            photoInfoLayout.setVisibility(View.VISIBLE);
                            headerImg.setNestedScrollingEnabled(false);
                            // The application context is used for the layout manager and adapter
                            // rather than the view's own context.
                            headerImg.setLayoutManager(new GridLayoutManager(AppGlobals.getApplication().getApplicationContext(), 4));
                            // The decoration is added only if the local bind has not already
                            // added one to this grid.
                            if (headerImg.getItemDecorationCount() == 0) {
                                headerImg.addItemDecoration(new GridDividerItemDecoration(30, 0));
                            }
                            UserAlbumAdapter adapter = new UserAlbumAdapter(AppGlobals.getApplication().getApplicationContext(), list);
                            headerImg.setAdapter(adapter);
                            // Tapping a thumbnail fires the preview action, with the kept
                            // thumbnail list in "images" and the tapped position in "current".
                            adapter.setOnActionClickListener((view1, index) -> {
                                Intent intent = new Intent("android.intent.action.PREVIEW");
                                intent.putStringArrayListExtra("images",list);
                                intent.putExtra("current",index);
                                ActivityUtils.startActivity(intent);
                            });
                            view.findViewById(R.id.header_view).setOnClickListener(v -> itemClickListener.onCustomClick(v, position, data));
                        }
                    }
                }
            });
        }
        int textGradientsBegin = Color.parseColor("#5552FF");
        int textGradientsEnd = Color.parseColor("#FC3CA4");

        // This synchronous fill from the attachment runs whether or not the request above was
        // sent, so the card first shows the attachment values.
        if (targetUserInfo.getIsvip().equals("1") || targetUserInfo.getRealFaceStatus().equals("2") || targetUserInfo.getRealStatus().equals("2")) {
            rzInfoLayout.setVisibility(View.VISIBLE);
        } else {
            rzInfoLayout.setVisibility(View.GONE);
        }
        if (targetUserInfo.getAget().equals("") && targetUserInfo.getCareer().equals("")) {
            baseInfoLayout.setVisibility(View.GONE);
        } else {
            baseInfoLayout.setVisibility(View.VISIBLE);
        }
        ageTv.setText(String.format("%s岁",targetUserInfo.getAget()));
        occupationTv.setText(targetUserInfo.getCareer());
        ageTv.setVisibility(TextUtils.equals(targetUserInfo.getAget(),"") ? View.GONE : View.VISIBLE);
        occupationTv.setVisibility(TextUtils.equals(targetUserInfo.getCareer(),"") ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.headerZr).setVisibility(TextUtils.equals(targetUserInfo.getRealFaceStatus(),"2") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.headerSm).setVisibility(TextUtils.equals(targetUserInfo.getRealStatus(),"2") ? View.VISIBLE : View.GONE);
        headerSignTv.setText(targetUserInfo.getSignature());

        // A null or empty photo list hides the block. Unlike the server path, the attachment's
        // list is not cut to four entries.
        if (targetUserInfo.getPhotos() == null || targetUserInfo.getPhotos().size() <= 0) {
            photoInfoLayout.setVisibility(View.GONE);
        } else {
            photoInfoLayout.setVisibility(View.VISIBLE);
            headerImg.setNestedScrollingEnabled(false);
            headerImg.setLayoutManager(new GridLayoutManager(AppGlobals.getApplication().getApplicationContext(), 4));
            // headerImg is freshly inflated on every bind, so it has no decoration yet at this
            // point.
            headerImg.addItemDecoration(new GridDividerItemDecoration(30, 0));
            UserAlbumAdapter adapter = new UserAlbumAdapter(AppGlobals.getApplication().getApplicationContext(), targetUserInfo.getPhotos());
            headerImg.setAdapter(adapter);
            adapter.setOnActionClickListener((view1, index) -> {
                Intent intent = new Intent("android.intent.action.PREVIEW");
                // The preview uses the attachment's full photo list, indexed by the tapped grid
                // position.
                intent.putStringArrayListExtra("images",targetUserInfo.getPhotos());
                intent.putExtra("current",index);
                ActivityUtils.startActivity(intent);
            });
            view.findViewById(R.id.header_view).setOnClickListener(v -> itemClickListener.onCustomClick(v, position, data));
        }
        // Set in every case, so the card forwards clicks to itemClickListener even when there are
        // no photos.
        view.findViewById(R.id.header_view).setOnClickListener(v -> itemClickListener.onCustomClick(v, position, data));
    }

    /**
     * Sends a multipart POST with uid and token from SpUtil and the peer's id as liveuid. The
     * callback fires only on a parsed success.
     */
    private void getUserInfo(String liveUid,GetUserInfoCallback callback) {
        String uid = SpUtil.getInstance().getStringValue("uid");
        String token = SpUtil.getInstance().getStringValue("token");
        LogUtils.e("shawn", uid, liveUid);
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", Constants.API_HOST, "?service=User.getUserHome"))
                .params("uid", uid)
                .params("token", token)
                .params("liveuid", liveUid)
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed with fastjson into JsonBean. Success requires ret 200, a
                // non-null data object and code 0.
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // The first info element is round-tripped through a JSON string into a
                            // fastjson JSONObject. An empty info array passes null, which
                            // onSuccess ignores.
                            JSONObject jsonObject = data.getInfo().length > 0 ? JSON.parseObject(JSON.toJSONString(data.getInfo()[0])) : null;
                            callback.onSuccess(jsonObject);
                        } else {
                            // Each failure branch only logs the code and message; the card keeps
                            // the attachment values.
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport errors are logged with the response body, and the callback is not
                // called.
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Has only a success method, since getUserInfo handles every failure by logging alone.
     */
    public interface GetUserInfoCallback {
        void onSuccess(JSONObject userInfo);
    }
}
