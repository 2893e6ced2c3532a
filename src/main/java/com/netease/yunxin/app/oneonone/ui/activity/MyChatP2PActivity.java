/*
 * Runs a one-to-one chat page around the chat kit's ChatP2PFragment. Its extra actions go through
 * one helper, post, which sends the stored uid and token with the peer as touid and hands a
 * normalized info object to a callback. The follow and block flags start from the intent extras
 * and are then replaced by each server reply. showStates redraws the popup labels from those
 * flags. The intimacy value is refreshed on every resume, and a picked phrase is written into the
 * fragment's input box.
 */
package com.netease.yunxin.app.oneonone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.lorreria.ailian.activity.ReportActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.constant.Constants;
import com.netease.yunxin.app.oneonone.ui.databinding.ActivityMyChatP2pBinding;
import com.netease.yunxin.app.oneonone.ui.databinding.LayoutChatMoreBinding;
import com.netease.yunxin.app.oneonone.ui.dialog.QinMiDuDialog;
import com.netease.yunxin.app.oneonone.ui.utils.GlideCircleTransform;
import com.netease.yunxin.kit.chatkit.ui.normal.page.fragment.ChatP2PFragment;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.utils.RouterConstant;
import com.netease.yunxin.kit.entertainment.common.utils.DialogUtil;

/**
 * 单聊页：标题、返回、更多（关注、拉黑、举报、TA的主页、删除会话）、亲密度（点开 QinMiDuDialog），
 * chat_container 里是聊天组件 ChatP2PFragment。参数：RouterConstant.CHAT_KRY 为对方的 UserInfo，
 * 从 NavUtils.toP2pPage 打开时还有对方的 isattent、isblack（"1" 为已关注、已拉黑）。
 */
public class MyChatP2PActivity extends AppCompatActivity {
    /**
     * String extras where "1" means set. When they are absent, both fields stay null and read as
     * not set.
     */
    public static final String KEY_IS_ATTENT = "isattent";
    public static final String KEY_IS_BLACK = "isblack";
    /** 常用语页（PhrasesActivity）的请求码，它返回的 phrases 填进输入框 */
    public static final int REQUEST_PHRASES = 1001;

    private ActivityMyChatP2pBinding binding;
    /**
     * Created on first start and looked up again after recreation; onActivityResult relies on it.
     */
    private ChatP2PFragment chatFragment;
    private UserInfo userInfo;
    /**
     * The current flags, replaced by the values that the follow and block replies return.
     */
    private String isattent;
    private String isblack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfo) getIntent().getSerializableExtra(RouterConstant.CHAT_KRY);
        // Every request and the chat fragment need the peer's account id, so without it the page
        // closes before inflating anything.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAccountId())) {
            finish();
            return;
        }
        isattent = getIntent().getStringExtra(KEY_IS_ATTENT);
        isblack = getIntent().getStringExtra(KEY_IS_BLACK);
        binding = ActivityMyChatP2pBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setText(userInfo.getUserInfoName());
        binding.btnBackLayout.setOnClickListener(v -> finish());
        binding.btnMore.setOnClickListener(v -> showMore());
        // The dialog receives the peer's account id as touid.
        binding.qmd.setOnClickListener(v -> {
            QinMiDuDialog dialog = new QinMiDuDialog();
            Bundle bundle = new Bundle();
            bundle.putString("touid", userInfo.getAccountId());
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "QinMiDuDialog");
        });
        // After recreation the fragment manager restores the chat fragment itself, and adding
        // another would stack a second chat. The restored one is looked up instead.
        if (savedInstanceState == null) {
            chatFragment = new ChatP2PFragment();
            Bundle args = new Bundle();
            args.putSerializable(RouterConstant.CHAT_KRY, userInfo);
            chatFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment).commit();
        } else {
            chatFragment = (ChatP2PFragment) getSupportFragmentManager().findFragmentById(R.id.chat_container);
        }
    }

    /**
     * Runs on every resume, so the value is fresh after coming back from the intimacy dialog or
     * another page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 亲密度（双方消费的金币，°C）
        post("?service=Im.getUserConsumeValue", (info, msg) ->
                binding.qmd.setText(String.format("%s°C", info.getString("user_consume_value"))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result of the phrases request with data fills the input, and its text
        // replaces whatever was typed.
        if (requestCode == REQUEST_PHRASES && resultCode == RESULT_OK && data != null) {
            chatFragment.getBinding().inputView.getInputView().setText(data.getStringExtra("phrases"));
        }
    }

    /**
     * 更多：关注/取消关注、拉黑/取消拉黑、举报、TA的主页、删除会话（清空聊天记录并移出会话列表）
     */
    private void showMore() {
        LayoutChatMoreBinding more = LayoutChatMoreBinding.inflate(getLayoutInflater());
        // Created focusable, so it takes focus and the back key while it shows.
        PopupWindow popup = new PopupWindow(more.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Labels are drawn from the current flags before the popup appears.
        showStates(more);
        Glide.with(this).load(userInfo.getAvatar()).transform(new GlideCircleTransform()).into(more.userIv);
        // The request sends no target state, so the reply's isattent decides the new one. The
        // popup stays open with redrawn labels, and an empty msg is replaced by a fixed success
        // text.
        more.guanzhu.setOnClickListener(v -> post("?service=User.setAttent", (info, msg) -> {
            isattent = info.getString("isattent");
            showStates(more);
            SnackbarKt.make(getWindow().getDecorView(), TextUtils.isEmpty(msg) ? "操作成功" : msg, 0).show();
        }));
        // Same flow for blocking, driven by the reply's isblack.
        more.block.setOnClickListener(v -> post("?service=User.setBlack", (info, msg) -> {
            isblack = info.getString("isblack");
            showStates(more);
            SnackbarKt.make(getWindow().getDecorView(), TextUtils.isEmpty(msg) ? "操作成功" : msg, 0).show();
        }));
        // The popup is dismissed before the new page opens, so it does not remain over this one.
        more.report.setOnClickListener(v -> {
            popup.dismiss();
            ReportActivity.forward(this, "user", userInfo.getAccountId());
        });
        more.userv.setOnClickListener(v -> {
            popup.dismiss();
            // Opens the profile page by its action name and passes the peer's id as uid.
            Intent intent = new Intent("android.intent.action.USER");
            intent.putExtra("uid", userInfo.getAccountId());
            startActivity(intent);
        });
        more.delete.setOnClickListener(v -> {
            popup.dismiss();
            DialogUtil.showECConfirmDialog(this,
                    getString(R.string.one_on_one_delete_conversation_tip_title),
                    getString(R.string.one_on_one_delete_conversation_tip_content),
                    getString(R.string.cancel), getString(R.string.sure), ok -> {
                        // Only an explicit true confirms. The local history of the peer's P2P
                        // session is cleared, the conversation leaves the recent list, and the
                        // page closes.
                        if (Boolean.TRUE.equals(ok)) {
                            MsgService msgService = NIMClient.getService(MsgService.class);
                            msgService.clearChattingHistory(userInfo.getAccountId(), SessionTypeEnum.P2P);
                            msgService.deleteRecentContact2(userInfo.getAccountId(), SessionTypeEnum.P2P);
                            finish();
                        }
                    });
        });
        // The more button shows as selected exactly while the popup is open.
        binding.btnMore.setSelected(true);
        popup.setOnDismissListener(() -> binding.btnMore.setSelected(false));
        popup.showAsDropDown(binding.btnMore);
    }

    private void showStates(LayoutChatMoreBinding more) {
        // Only "1" counts as set; "0", null or any other value shows the unfollowed icon and the
        // block label. Example: an empty info reply sets isattent to null, which shows as
        // unfollowed.
        boolean attent = TextUtils.equals(isattent, "1");
        more.guanzhuIv.setImageResource(attent ? R.mipmap.ic_guanzhu_hl : R.mipmap.ic_guanzhu);
        more.guanzhuTv.setText(attent ? "已关注" : "关注");
        more.blockTv.setText(TextUtils.equals(isblack, "1") ? "取消拉黑" : "拉黑");
    }

    /**
     * Receives an info object that is never null; msg is data.msg and may be null.
     */
    private interface InfoCallback {
        void onInfo(JSONObject info, String msg);
    }

    /**
     * 以对方为 touid 调用 service；data.code 为 0 时把 info（对象，或数组的第一项）交给 callback，
     * 700 清空登录信息回到登录页，其它提示 msg
     */
    private void post(String service, InfoCallback callback) {
        // Every call is a multipart form post carrying the stored uid and token, with the peer as
        // touid.
        OkGo.<String>post(String.format("%s%s", Constants.API_HOST, service))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", userInfo.getAccountId())
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Replies that arrive after the page closed are ignored, so no view is
                        // touched.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        JSONObject body = JSON.parseObject(response.body());
                        Logger.e("OkHttp", body.toString());
                        JSONObject data = body.getJSONObject("data");
                        // An outer ret other than 200, or a missing data block, shows the outer
                        // msg without checking data.code.
                        if (body.getIntValue("ret") != 200 || data == null) {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", body.getIntValue("ret"), body.getString("msg")));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", body.getString("msg")), 0).show();
                        } else if (data.getIntValue("code") == 0) {
                            Object info = data.get("info");
                            // Info becomes one object: an array gives its first element, or an
                            // empty object when empty, and an object is used as is. A missing info
                            // gives null, which is replaced below. Example: [{"isattent":"1"}]
                            // becomes {"isattent":"1"}.
                            JSONObject object = info instanceof JSONArray
                                    ? (((JSONArray) info).isEmpty() ? new JSONObject() : ((JSONArray) info).getJSONObject(0))
                                    : data.getJSONObject("info");
                            callback.onInfo(object == null ? new JSONObject() : object, data.getString("msg"));
                        } else if (data.getIntValue("code") == 700) {
                            // The saved session is cleared, keeping the consent and device fields,
                            // and the login page opens in a fresh task.
                            SpUtil.getInstance().clear();
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getIntValue("code"), data.getString("msg")));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getString("msg")), 0).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        // Network failures only show a message; the flags and labels keep their
                        // previous values.
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }
                });
    }
}
