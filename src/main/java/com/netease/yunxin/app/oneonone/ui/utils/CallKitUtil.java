/*
 * Builds CallKit UI options from the user's RTC identity and app key, then initializes the call
 * kit with the process Application.
 */
package com.netease.yunxin.app.oneonone.ui.utils;

import com.netease.yunxin.app.oneonone.ui.utils.callkit.PartyNERtcCallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.CallKitUIOptions;

/**
 * 呼叫组件的初始化
 */
public class CallKitUtil {

    /**
     * rtcUid 即当前用户的 uid（也是 IM 账号）；rtcCallExtension 为空时用本模块的 PartyNERtcCallExtension
     * （服务端录制和固定的音视频参数）
     */
    public static void initCallKit(long rtcUid, String rtcToken, String appKey, NERtcCallExtension rtcCallExtension) {
        // One numeric uid fills both identities: 10086 becomes accId "10086" and RTC uid 10086.
        CallKitUIOptions options = new CallKitUIOptions()
                .appKey(appKey)
                .currentUserAccId(String.valueOf(rtcUid))
                .currentUserRtcUid(rtcUid)
                .rtcToken(rtcToken)
                .rtcCallExtension(rtcCallExtension != null ? rtcCallExtension : new PartyNERtcCallExtension());
        // AppGlobals supplies the Application, so this works without a Context from the caller.
        CallKitUI.INSTANCE.init(AppGlobals.getApplication(), options);
    }
}
