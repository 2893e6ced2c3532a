/*
 * Initializes the IM SDK, then builds one ChatUIConfig and registers it with the chat kit. The
 * config plugs this module into the kit: custom card view holders chosen by view type, clicks on
 * those cards, the phrases input action, and a per-page layout hook. The hook adds the profile
 * header and replaces text sending with ChatUtil. The price for typed messages is taken from saved
 * preferences when each chat page's layout is built.
 */
package com.netease.yunxin.app.oneonone.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.chrishui.snackbar.SnackbarKt;
import com.lorreria.ailian.activity.PhrasesActivity;
import com.lorreria.common.utils.SpUtil;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.app.oneonone.ui.activity.MyChatP2PActivity;
import com.netease.yunxin.app.oneonone.ui.custommessage.TryAudioCallMessageAttachment;
import com.netease.yunxin.app.oneonone.ui.custommessage.TryAudioCallMessageViewHolder;
import com.netease.yunxin.app.oneonone.ui.custommessage.TryVideoCallMessageAttachment;
import com.netease.yunxin.app.oneonone.ui.custommessage.TryVideoCallMessageViewHolder;
import com.netease.yunxin.app.oneonone.ui.custommessage.UserInfoHeaderMessageViewHolder;
import com.netease.yunxin.app.oneonone.ui.view.ChatTargetUserInfoHeaderView;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.ChatUIConfig;
import com.netease.yunxin.kit.chatkit.ui.IChatInputMenu;
import com.netease.yunxin.kit.chatkit.ui.common.UserInfoAttachment;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.input.ActionItem;
import com.netease.yunxin.kit.chatkit.ui.view.message.MessageItemClickListener;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.netease.yunxin.kit.corekit.im.utils.RouterConstant;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.List;

/**
 * IM 和聊天界面的初始化：IM SDK，单聊页（会话列表点开的也是它），聊天组件的自定义消息卡片、卡片点击、
 * 顶部资料卡、常用语和按价格计费的发送
 */
public class IMUIKitUtil {

    /** 个人资料卡片消息的类型（UserInfoAttachment） */
    private static final int TYPE_USER_INFO = 1001;
    /** 输入栏的常用语按钮 */
    private static final String ACTION_PHRASES = "phrases";

    public static void initIMUIKit(Context context, LoginInfo loginInfo, SDKOptions options) {
        IMKitClient.init(context, loginInfo, options);
        // Any kit navigation to the P2P chat path now opens this module's MyChatP2PActivity.
        XKitRouter.registerRouter(RouterConstant.PATH_CHAT_P2P_PAGE, MyChatP2PActivity.class);

        ChatUIConfig config = new ChatUIConfig();
        // 单聊页有自己的标题栏
        config.showTitleBar = false;
        // Maps custom view types to card holders: 1001 profile card, 1003 audio invite, 1004 video
        // invite. Any other type gets null.
        config.viewHolderFactory = (binding, viewType) -> {
            switch (viewType) {
                case TYPE_USER_INFO:
                    return new UserInfoHeaderMessageViewHolder(binding, viewType);
                case TryAudioCallMessageAttachment.TYPE:
                    return new TryAudioCallMessageViewHolder(binding, viewType);
                case TryVideoCallMessageAttachment.TYPE:
                    return new TryVideoCallMessageViewHolder(binding, viewType);
                default:
                    return null;
            }
        };
        config.messageItemClickListener = new MessageItemClickListener() {
            @Override
            public void onCustomClick(View view, int position, ChatMessageBean message) {
                // In a P2P session the session ID is the other party's account. It is used both to
                // look up the user and as the uid for the profile page.
                String sessionId = message.getMessageData().getMessage().getSessionId();
                MsgAttachment attachment = message.getMessageData().getMessage().getAttachment();
                UserInfo userInfo = IMKitClient.getUserInfo(sessionId);
                if (attachment instanceof TryAudioCallMessageAttachment) {
                    // Audio invites always call this user. Video invites pass isMatch false, so
                    // they also call this user rather than matching at random.
                    NavUtils.toCallAudioPage(view.getContext(), userInfo);
                } else if (attachment instanceof TryVideoCallMessageAttachment) {
                    NavUtils.toCallVideoPage(view.getContext(), userInfo, false);
                } else if (attachment instanceof UserInfoAttachment) {
                    // 资料卡片打开对方主页
                    Intent intent = new Intent("android.intent.action.USER");
                    intent.putExtra("uid", sessionId);
                    ActivityUtils.startActivity(intent);
                }
            }
        };
        config.chatInputMenu = new IChatInputMenu() {
            @Override
            public List<ActionItem> customizeInputBar(List<ActionItem> actionItemList) {
                // Appended after the kit's own items, so the phrases button shows last.
                actionItemList.add(new ActionItem(ACTION_PHRASES, "常用语"));
                return actionItemList;
            }

            @Override
            public boolean onCustomInputClick(Context context, View view, String action) {
                if (!ACTION_PHRASES.equals(action)) {
                    // Returning false leaves every other action to the kit.
                    return false;
                }
                // 选中的常用语由单聊页 onActivityResult 填进输入框
                ((Activity) context).startActivityForResult(new Intent(context, PhrasesActivity.class),
                        MyChatP2PActivity.REQUEST_PHRASES);
                return true;
            }
        };
        config.customLayout = (page, binding) -> {
            // Each chat page gets a new header that shows the target's profile above the message
            // list.
            ChatTargetUserInfoHeaderView headerView = new ChatTargetUserInfoHeaderView(page.requireContext());
            binding.chatViewBodyTop.addView(headerView);
            headerView.setSessionId(page.getSessionId());

            // 进聊天页前保存的价格：needVal 时 value 为 "+x元"，每条消息按它计费，"+元" 为免费
            String value = SpUtil.getInstance().getStringValue("value");
            // For example, value "+5元" with needVal true gives messageValue "5" and the tip
            // 每条消息+5元. needVal false gives "" and no tip.
            String messageValue = SpUtil.getInstance().getBooleanValue("needVal")
                    ? value.replace("+", "").replace("元", "") : "";
            if (!TextUtils.isEmpty(messageValue)) {
                binding.tvInputTip.setText(String.format("每条消息%s", value));
                binding.tvInputTip.setVisibility(View.VISIBLE);
            }
            // Every typed message goes through ChatUtil with the price captured when this page was
            // built and isChatCard "0".
            binding.inputView.setOnSendListener(text ->
                    ChatUtil.sendTextMessage(page.getSessionId(), SessionTypeEnum.P2P, text, false, messageValue, "0",
                            new FetchCallback<Void>() {
                                @Override
                                public void onSuccess(@Nullable Void param) {
                                }

                                @Override
                                public void onFailed(int code) {
                                    // Both failure paths show the same 发送失败 snackbar on the chat
                                    // page's root.
                                    SnackbarKt.make(binding.getRoot(), "发送失败", 0).show();
                                }

                                @Override
                                public void onException(@Nullable Throwable exception) {
                                    SnackbarKt.make(binding.getRoot(), "发送失败", 0).show();
                                }
                            }));
        };
        ChatKitClient.setChatUIConfig(config);
    }
}
