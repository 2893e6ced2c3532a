/*
 * Lists one-to-one chats whose last message came from the other user. The list is filled once from
 * the messaging SDK's recent-contact query, then patched by a recent-contact observer until
 * onDestroy removes it. onCreate starts getProfit, which writes the earnings rate and scale into
 * cashRate and cashScale. A later row tap reads those fields in checkUser, which fetches the
 * contact's profile, writes per-chat prices and verification flags into SpUtil, then opens the
 * chat page. Both requests treat ret 200 with data code 0 as success, code 700 as a signed-out
 * session, and anything else as a message for a snackbar.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.app.oneonone.ui.utils.NavUtils;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationFragment;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.lorreria.ailian.AppContext;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.HiConversationAdapter;
import com.lorreria.ailian.bean.UserBean;
import com.lorreria.ailian.broad.NotificationManager;
import com.lorreria.ailian.databinding.ActivityMessageSystemBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for greetings that got no reply: the one-to-one chats whose last message came from the
 * other user. On open it loads the earnings settings; a row tap runs checkUser, which stores
 * per-chat prices and verification flags, then opens a one-to-one chat.
 */
public class MessageHiActivity extends BaseActivity {
    private ActivityMessageSystemBinding binding;
    private ConversationFragment conversationFragment;
    private Context mContext;
    private HiConversationAdapter adapter;
    /**
     * Passed to the adapter when it is built and only changed in place, never reassigned; each
     * change is followed by notifyDataSetChanged so the rows match this list.
     */
    private final List<RecentContact> lists = new ArrayList<>();
    /**
     * Kept in a field so that onDestroy can pass this same instance back when it unregisters.
     */
    private Observer<List<RecentContact>> recentObserver;

    /**
     * Raw strings from the earnings config, replaced by getProfit. They become null when the
     * response has no cash_rate or get_gift_scale. Until getProfit succeeds the field defaults
     * "1" and "100" apply, the same as checkUser's fallbacks for an empty rate and scale.
     */
    private String cashRate = "1";
    private String cashScale = "100";

    /**
     * Starts this screen from the given context with no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, MessageHiActivity.class);
        context.startActivity(intent);
    }

    /**
     * Draws the layout under a transparent status bar with dark icons. The translucent flag must
     * be cleared and system bar backgrounds enabled for setStatusBarColor to take effect. When the
     * build sets FLAG_SECURE, the window content is also kept out of screenshots and the recents
     * preview.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityMessageSystemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = MessageHiActivity.this;

        // The title view belongs to a layout that the online-notice screen also uses, so each
        // screen sets its own text.
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("打招呼未回复");

        // The layout holds both a fragment container and a list; this screen shows only the list,
        // and the conversation fragment added later goes into the hidden container.
        binding.fragment.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HiConversationAdapter(mContext, lists);
        // The tap position indexes lists directly, so lists must match what the adapter shows at
        // the moment of the tap.
        adapter.setOnActionClickListener((v, position) -> checkUser(lists.get(position).getContactId()));
        binding.recyclerView.setAdapter(adapter);

        // Started before any row can be tapped so that checkUser usually sees the server values;
        // if the reply has not arrived yet, the field defaults apply.
        getProfit();

        // Initial fill: an asynchronous query of all recent sessions, narrowed by isHi. On failure
        // or exception the list stays empty.
        NIMClient.getService(MsgService.class)
                .queryRecentContacts()
                .setCallback(new RequestCallback<List<RecentContact>>() {
                    @Override
                    public void onSuccess(List<RecentContact> recents) {
                        // recents是最近会话列表，只留对方发来、还未回复的单聊
                        lists.clear();
                        for (RecentContact recent : recents) {
                            if (isHi(recent)) {
                                lists.add(recent);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                        // code请参见具体错误码文档;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // exception异常信息
                    }
                });

        NIMClient.getService(MsgServiceObserve.class)
                .observeRecentContact(recentObserver = new Observer<List<RecentContact>>() {
                    @Override
                    public void onEvent(List<RecentContact> messages) {
                        // 收到的新增/更新的最近会话列表：替换旧的一行，已回复的不再列出
                        for (RecentContact recent : messages) {
                            // Example: if contact A's row is third and A sends another message,
                            // the old row is removed and the new one goes to index 0. If the user
                            // replies to A, fromAccount becomes the user, isHi fails, and A's row
                            // is gone.
                            lists.removeIf(r -> TextUtils.equals(r.getContactId(), recent.getContactId()));
                            if (isHi(recent)) {
                                lists.add(0, recent);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, true);

        // Added into the fragment container, which onCreate has already set to GONE.
        conversationFragment = new ConversationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment, conversationFragment);
        transaction.show(conversationFragment);
        transaction.commit();
    }

    /** A one-to-one conversation whose last message came from the other user. */
    private boolean isHi(RecentContact recent) {
        return recent.getSessionType() == SessionTypeEnum.P2P && TextUtils.equals(recent.getFromAccount(), recent.getContactId());
    }

    @Override
    protected void onDestroy() {
        // Passing false removes the observer so that session updates stop reaching this activity
        // once it is destroyed.
        if (recentObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        }
        super.onDestroy();
    }

    /**
     * Only the back button finishes the screen; any other view passed in does nothing.
     */
    public void backClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Fetches the tapped contact's profile using the signed-in uid and token, with the contact id
     * sent as liveuid. On success it sets two flags from the local user's stored sex and
     * verification statuses and the contact's sex. It then stores message, voice and video prices
     * or clears them, and opens the one-to-one chat.
     */
    private void checkUser(String otherId) {
        PostRequest request = OkGo.post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERHOME))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", otherId)
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The reply can arrive after the user has left the screen; in that case it does
                // not start screens or touch views.
                if(isFinishing() || isDestroyed()){
                    return;
                }

                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp",jsonBean.toString());
                if(jsonBean.getRet()==200){
                    Data data = jsonBean.getData();
                    if(data != null){
                        if(data.getCode() == 0){
                            // Only the first info element is used; an empty array parses "{}" into
                            // a bean with no fields set.
                            UserBean userBean = JSON.parseObject(data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()[0]) : "{}", UserBean.class);

                            String mSex = SpUtil.getInstance().getStringValue("sex");
                            String real_status = SpUtil.getInstance().getStringValue("real_status");
                            String real_face_status = SpUtil.getInstance().getStringValue("real_face_status");
                            // Example: sex "2", real_status "2" and real_face_status "1" give
                            // true. Any stored sex other than "2" gives false.
                            boolean needReal = TextUtils.equals("2", mSex) && (!TextUtils.equals("2", real_status) || !TextUtils.equals("2", real_face_status));
                            // True only when the local user's sex is "1" and the contact's sex is
                            // anything else, including missing. Only in that case are prices
                            // computed.
                            boolean needVal = TextUtils.equals("1", mSex) && !TextUtils.equals(mSex, userBean.getSex());
                            if(needVal){
                                // An empty rate or scale falls back to 1 and 100, the same values
                                // as the field defaults.
                                float cashRate = Float.parseFloat(!TextUtils.isEmpty(MessageHiActivity.this.cashRate) ? MessageHiActivity.this.cashRate : "1");
                                float cashScale = Float.parseFloat(!TextUtils.isEmpty(MessageHiActivity.this.cashScale) ? MessageHiActivity.this.cashScale : "100");

                                // A missing price counts as 0, which later produces an empty
                                // price.
                                float message_value = Float.parseFloat(TextUtils.isEmpty(userBean.getMessage_value()) ? "0" : userBean.getMessage_value());
                                float voice_value = Float.parseFloat(TextUtils.isEmpty(userBean.getVoice_value()) ? "0" : userBean.getVoice_value());
                                float video_value = Float.parseFloat(!TextUtils.isEmpty(userBean.getVideo_value()) ? userBean.getVideo_value() : "0");

                                // Price = value / rate * scale / 100. Example: message_value 30,
                                // rate 10 and scale 50 give 30/10*50/100 = 1.5, stored as "+1.5元".
                                // A zero message value stores "+元", while zero voice and video
                                // values store an empty string.
                                String value = String.format("+%s元", message_value==0 ? "" : (message_value/cashRate*cashScale/100));
                                Logger.e("GoConver", String.format("rate:%s, scale:%s, value:%s, msg:%s", cashRate, cashScale, message_value, value));
                                SpUtil.getInstance().setStringValue("value", value);
                                String valueVo = voice_value==0 ? "" : String.valueOf(voice_value/cashRate*cashScale/100);
                                SpUtil.getInstance().setStringValue("valueVo", valueVo);
                                String valueVi = video_value==0 ? "" : String.valueOf(video_value/cashRate*cashScale/100);
                                SpUtil.getInstance().setStringValue("valueVi", valueVi);

                                // The field strings are stored as they are, not the parsed floats,
                                // so an empty field is written as empty rather than as 1 or 100.
                                SpUtil.getInstance().setStringValue("cashRate", MessageHiActivity.this.cashRate);
                                SpUtil.getInstance().setStringValue("cashScale", MessageHiActivity.this.cashScale);
                            }else{
                                // Any other pairing clears the prices and resets rate and scale to
                                // their defaults, so no values from an earlier chat remain.
                                SpUtil.getInstance().setStringValue("value", "");
                                SpUtil.getInstance().setStringValue("valueVo", "");
                                SpUtil.getInstance().setStringValue("valueVi", "");
                                SpUtil.getInstance().setStringValue("cashRate", "1");
                                SpUtil.getInstance().setStringValue("cashScale", "100");
                            }
                            // Both flags are written on every successful lookup, overwriting those
                            // of the previous contact.
                            SpUtil.getInstance().setBooleanValue("needVal", needVal);
                            SpUtil.getInstance().setBooleanValue("needReal", needReal);
                            Bundle b = new Bundle();
                            b.putString("isattent", userBean.getIsattent());
                            b.putString("isblack", userBean.getIsblack());

                            // The chat opens with the contact's id, name and avatar, plus the
                            // follow and block state from the same profile response.
                            UserInfo userInfo = new UserInfo(userBean.getId(), userBean.getName(), userBean.getAvatar());
                            NavUtils.toP2pPage(AppContext.getContext(), userInfo, userBean.getIsattent(), userBean.getIsblack());
                            // The unread-count refresh is posted through the root view one second
                            // after the chat page is requested.
                            binding.getRoot().postDelayed(()->{
                                NotificationManager.updateNotificationMessage("TotalUnreadCount");
                            }, 1000);
                        }else if(data.getCode() == 700){
                            // Code 700 wipes every stored preference, uid and token included, and
                            // sends the user to sign in.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(MessageHiActivity.this);
                        }else{
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(),data.getMsg()));
                            SnackbarKt.make(MessageHiActivity.this.getWindow().getDecorView(), String.format("%s",data.getMsg()), 0).show();
                        }
                    }else{
                        // A ret of 200 with no data object is shown to the user like any other
                        // server error.
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(),jsonBean.getMsg()));
                        SnackbarKt.make(MessageHiActivity.this.getWindow().getDecorView(), String.format("%s",jsonBean.getMsg()), 0).show();
                    }
                }else{
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(),jsonBean.getMsg()));
                    SnackbarKt.make(MessageHiActivity.this.getWindow().getDecorView(), String.format("%s",jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                // Transport failures show a fixed network-error message instead of a server
                // message.
                SnackbarKt.make(MessageHiActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //收益配置
    private void getProfit(){
        // Loads the earnings config for the signed-in user; only the first info element is read.
        PostRequest request = OkGo.post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.HOME_GETCONFIG))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if(isFinishing() || isDestroyed()){
                    return;
                }

                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp",jsonBean.toString());
                if(jsonBean.getRet()==200){
                    Data data = jsonBean.getData();
                    if(data != null){
                        if(data.getCode() == 0){
                            // An empty info array parses as an empty object, so both getString
                            // calls return null; checkUser then treats the fields as empty and
                            // uses 1 and 100.
                            JSONObject jsonObject = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");
                            MessageHiActivity.this.cashRate = jsonObject.getString("cash_rate");
                            MessageHiActivity.this.cashScale = jsonObject.getString("get_gift_scale");
                        }else if(data.getCode() == 700){
                            // Same signed-out handling as in checkUser: clear stored preferences
                            // and open sign-in.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(MessageHiActivity.this);
                        }else{
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(),data.getMsg()));
                            SnackbarKt.make(MessageHiActivity.this.getWindow().getDecorView(), String.format("%s",data.getMsg()), 0).show();
                        }
                    }else{
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(),jsonBean.getMsg()));
                        SnackbarKt.make(MessageHiActivity.this.getWindow().getDecorView(), String.format("%s",jsonBean.getMsg()), 0).show();
                    }
                }else{
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(),jsonBean.getMsg()));
                    SnackbarKt.make(MessageHiActivity.this.getWindow().getDecorView(), String.format("%s",jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(MessageHiActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
