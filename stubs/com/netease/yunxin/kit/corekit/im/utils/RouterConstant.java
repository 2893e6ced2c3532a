// Stand-in for the NetEase IM kit (corekit) page paths and parameter keys of the kit router.
package com.netease.yunxin.kit.corekit.im.utils;

/** Paths the kits navigate to through XKitRouter, and the parameter keys they pass. */
public final class RouterConstant {
    /** The one-to-one chat page; its parameter CHAT_KRY is the contact's UserInfo. */
    public static final String PATH_CHAT_P2P_PAGE = "imkit://chat/p2p.page";
    public static final String CHAT_KRY = "chatUserInfo";

    private RouterConstant() {
    }
}
