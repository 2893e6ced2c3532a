// Stand-in for the NetEase chat kit (chatkit UI) client settings.
package com.netease.yunxin.kit.chatkit.ui;

/** Holds the ChatUIConfig that chat pages use. */
public final class ChatKitClient {
    private static ChatUIConfig config = new ChatUIConfig();

    private ChatKitClient() {
    }

    public static void setChatUIConfig(ChatUIConfig uiConfig) {
        config = uiConfig == null ? new ChatUIConfig() : uiConfig;
    }

    public static ChatUIConfig getChatUIConfig() {
        return config;
    }
}
