// Stand-in for the NetEase conversation kit (conversationkit UI) client settings.
package com.netease.yunxin.kit.conversationkit.ui;

/** Holds the ConversationUIConfig that conversation pages use. */
public final class ConversationKitClient {
    private static ConversationUIConfig config = new ConversationUIConfig();

    private ConversationKitClient() {
    }

    public static void setConversationUIConfig(ConversationUIConfig uiConfig) {
        config = uiConfig == null ? new ConversationUIConfig() : uiConfig;
    }

    public static ConversationUIConfig getConversationUIConfig() {
        return config;
    }
}
