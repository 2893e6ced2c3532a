/*
 * Shows the other chat user's profile in a header: age, career, signature, verification badges and
 * up to four album thumbnails. setSessionId stores the id and at once posts a User.getUserHome
 * request with the stored uid and token, passing the session id as liveuid. The callback checks
 * ret 200 and code 0, then fills or hides each section from the first info object. Tapping the
 * header starts the USER action with the session id, and tapping a thumbnail starts PREVIEW with
 * the image list and position.
 */
package com.netease.yunxin.app.oneonone.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.constant.Constants;
import com.netease.yunxin.app.oneonone.ui.utils.AppGlobals;
import com.netease.yunxin.kit.chatkit.ui.normal.page.UserAlbumAdapter;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;

public class ChatTargetUserInfoHeaderView extends LinearLayout {

    private TextView headerTv;
    private RecyclerView headerImg;
    private TextView occupationTv;
    private TextView ageTv;
    private TextView headerSign;
    private ImageView headerZr;
    private ImageView headerSm;

    /**
     * These three layouts are whole sections that the response handler shows or hides.
     */
    private LinearLayout rz_info_layout, base_info_layout;
    private RelativeLayout photo_info_layout;

    private Context context;
    /**
     * This is the id of the profile being shown, sent as liveuid and as the uid extra; it stays
     * null until setSessionId is called.
     */
    private String sessionId;

    public ChatTargetUserInfoHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public ChatTargetUserInfoHeaderView(Context context,
                                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatTargetUserInfoHeaderView(Context context,
                                        @Nullable AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because the layout is inflated with this view as parent and attached, the returned view
        // is this view, and all findViewById lookups search its new children.
        View view = inflater.inflate(R.layout.layout_chat_header, this);
        rz_info_layout = view.findViewById(R.id.rz_info_layout);
        base_info_layout = view.findViewById(R.id.base_info_layout);
        photo_info_layout = view.findViewById(R.id.photo_info_layout);
        headerTv = view.findViewById(R.id.headerTv);
        ageTv = view.findViewById(R.id.ageTv);
        occupationTv = view.findViewById(R.id.occupationTv);
        headerSign = view.findViewById(R.id.headerSign);
        headerImg = view.findViewById(R.id.headerImg);
        headerZr = view.findViewById(R.id.headerZr);
        headerSm = view.findViewById(R.id.headerSm);

        // Turning nested scrolling off keeps the thumbnail grid from scrolling on its own inside a
        // scrolling parent.
        headerImg.setNestedScrollingEnabled(false);

        headerImg.setLayoutManager(new GridLayoutManager(AppGlobals.getApplication().getApplicationContext(), 4));
        // The decoration is added once here; the response handler checks the decoration count
        // before adding one, so repeated loads don't stack spacing.
        headerImg.addItemDecoration(new GridDividerItemDecoration(30, 0));

        // sessionId is read when the header is clicked, not when the listener is set, so the
        // latest id is used.
        view.findViewById(R.id.header_view).setOnClickListener(v -> {
            Intent intent = new Intent("android.intent.action.USER");
            intent.putExtra("uid", sessionId);
            ActivityUtils.startActivity(intent);
        });

    }

    /**
     * Nothing cancels an earlier request. If setSessionId runs twice, both responses update the
     * views in the order they arrive, and the last one wins.
     */
    private void getUserInfo() {
        String uid = SpUtil.getInstance().getStringValue("uid");
        String token = SpUtil.getInstance().getStringValue("token");

        LogUtils.e("shawn", uid, sessionId);
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", Constants.API_HOST, "?service=User.getUserHome"))
                .params("uid", uid).params("token", token).params("liveuid", sessionId).isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);

                Logger.e("shawn", jsonBean.toString());

                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {

                            // Only the first info element is used. It is turned into a JSON string
                            // and parsed back so it can be read as a JSONObject whatever its
                            // element type. An empty array gives null, and the views are left
                            // unchanged.
                            JSONObject object = data.getInfo().length > 0 ? JSON.parseObject(JSON.toJSONString(data.getInfo()[0])) : null;

                            if (object != null) {
                                String user_nickname = object.getString("user_nickname");
                                String sex = object.getString("sex");
                                String age = object.getString("aget");
                                String isvip = object.getString("isvip");
                                String real_face_status = object.getString("real_face_status");
                                String real_status = object.getString("real_status");
                                String career = object.getString("career");
                                String signature = object.getString("signature");
                                String avatar = object.getString("avatar");
                                JSONArray photos_list = object.getJSONArray("photos_list");
                                ArrayList<String> imgList = new ArrayList<>();
                                // At most four thumbnails are kept, matching the four-column grid.
                                // For example, 6 photos yield indices 0 to 3, which fill one row.
                                for (int i = 0; i < Math.min(photos_list.size(), 4); i++) {
                                    JSONObject imgObj = photos_list.getJSONObject(i);
                                    String thumb = imgObj.getString("thumb");//缩略图
                                    imgList.add(thumb);
                                }

                                // The verification row shows if any one flag holds. For example,
                                // isvip "0", real_face_status "1" and real_status "2" show the row
                                // with only headerSm visible.
                                if (isvip.equals("1") || real_face_status.equals("2") || real_status.equals("2")) {
                                    rz_info_layout.setVisibility(View.VISIBLE);
                                } else {
                                    rz_info_layout.setVisibility(View.GONE);
                                }

                                // The section is hidden only when both age and career are empty.
                                // If just one is empty, the section shows and the per-field
                                // visibility below hides the empty field: age "25" with career ""
                                // shows "25岁" and hides the occupation.
                                if (age.equals("") && career.equals("")) {
                                    base_info_layout.setVisibility(View.GONE);
                                } else {
                                    base_info_layout.setVisibility(View.VISIBLE);
                                }
                                // The text is set even when age is empty; the visibility line
                                // below then hides it.
                                ageTv.setText(String.format("%s岁", age));
                                occupationTv.setText(career);

                                ageTv.setVisibility(TextUtils.equals(age, "") ? View.GONE : View.VISIBLE);
                                occupationTv.setVisibility(TextUtils.equals(career, "") ? View.GONE : View.VISIBLE);

                                // headerZr follows real_face_status and headerSm follows
                                // real_status, and each shows only for the value "2".
                                headerZr.setVisibility(TextUtils.equals(real_face_status, "2") ? View.VISIBLE : View.GONE);
                                headerSm.setVisibility(TextUtils.equals(real_status, "2") ? View.VISIBLE : View.GONE);
                                headerSign.setText(signature);
                                if (imgList.size() > 0) {
                                    photo_info_layout.setVisibility(View.VISIBLE);
                                    headerImg.setNestedScrollingEnabled(false);

                                    headerImg.setLayoutManager(new GridLayoutManager(AppGlobals.getApplication().getApplicationContext(), 4));
                                    // The layout manager is replaced on every load, but the
                                    // decoration is added only if none exists yet.
                                    if (headerImg.getItemDecorationCount() == 0) {
                                        headerImg.addItemDecoration(new GridDividerItemDecoration(30, 0));
                                    }
                                    // A new adapter is built on each load. The click listener
                                    // captures this imgList, so the preview gets the same
                                    // thumbnails shown and the tapped index.
                                    UserAlbumAdapter adapter = new UserAlbumAdapter(AppGlobals.getApplication().getApplicationContext(), imgList);
                                    headerImg.setAdapter(adapter);
                                    adapter.setOnActionClickListener((view, position) -> {
                                        Intent intent = new Intent("android.intent.action.PREVIEW");
                                        intent.putStringArrayListExtra("images", imgList);
                                        intent.putExtra("current", position);
                                        ActivityUtils.startActivity(intent);
                                    });
                                } else {
                                    // With no photos, the whole photo section is hidden, and any
                                    // earlier adapter stays attached but unseen.
                                    photo_info_layout.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            // A non-zero code logs data's code and message, and the views keep
                            // their earlier content.
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(),
                                    data.getMsg()));
                        }
                    } else {
                        // ret 200 with null data logs the envelope's ret and message instead.
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(),
                                jsonBean.getMsg()));
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(),
                            jsonBean.getMsg()));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failures only log the body, and the views are not reset.
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * This is the only caller of getUserInfo, so the header stays empty until it is called, and
     * each call starts a new request.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        getUserInfo();
    }
}
