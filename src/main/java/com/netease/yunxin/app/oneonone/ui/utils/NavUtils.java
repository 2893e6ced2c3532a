/*
 * Builds explicit intents for the chat and call screens and puts the target user and flags into
 * the extras. Both call entry points go through toCallPage and differ only in channel type and
 * match flag. Each launcher adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.netease.yunxin.app.oneonone.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.app.oneonone.ui.activity.CallActivity;
import com.netease.yunxin.app.oneonone.ui.activity.MyChatP2PActivity;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.utils.RouterConstant;

/**
 * 一对一模块的页面跳转：单聊页、视频通话页、语音通话页
 */
public class NavUtils {
    /** 通话页参数：对方的 UserInfo */
    public static final String KEY_USER_INFO = "userInfo";
    /** 通话页参数：ChannelType 的值，语音 1、视频 2 */
    public static final String KEY_CALL_TYPE = "callType";
    /** 通话页参数：true 为随机匹配（对方还没定），false 为呼叫指定的人 */
    public static final String KEY_IS_MATCH = "isMatch";

    /**
     * 打开和 userInfo 的单聊页；isattent / isblack 是对方的关注、拉黑状态，原样带给聊天页
     */
    public static void toP2pPage(Context context, UserInfo userInfo, String isattent, String isblack) {
        Intent intent = new Intent(context, MyChatP2PActivity.class);
        // The user goes under the chat kit's own key rather than KEY_USER_INFO.
        intent.putExtra(RouterConstant.CHAT_KRY, userInfo);
        intent.putExtra(MyChatP2PActivity.KEY_IS_ATTENT, isattent);
        intent.putExtra(MyChatP2PActivity.KEY_IS_BLACK, isblack);
        // Without this flag, startActivity from an Application or Service context throws
        // AndroidRuntimeException.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toCallVideoPage(Context context, UserInfo userInfo, boolean isMatch) {
        // Callers pass isMatch true for random matching; the chat invite card passes false.
        toCallPage(context, userInfo, ChannelType.VIDEO, isMatch);
    }

    public static void toCallAudioPage(Context context, UserInfo userInfo) {
        // Audio calls always target a given user, so isMatch is fixed at false.
        toCallPage(context, userInfo, ChannelType.AUDIO, false);
    }

    private static void toCallPage(Context context, UserInfo userInfo, ChannelType type, boolean isMatch) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra(KEY_USER_INFO, userInfo);
        // Stored as the int value rather than the enum, so it travels as a plain extra.
        intent.putExtra(KEY_CALL_TYPE, type.getValue());
        intent.putExtra(KEY_IS_MATCH, isMatch);
        // 应用级 Context 启动页面要新开任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
