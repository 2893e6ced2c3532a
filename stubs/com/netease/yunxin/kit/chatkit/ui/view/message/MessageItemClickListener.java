// Part of the stand-in for the NetEase chat kit (chatkit UI): click callbacks of message rows.
package com.netease.yunxin.kit.chatkit.ui.view.message;

import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

/** Clicks in the chat message list; every method is optional. */
public interface MessageItemClickListener {
    default void onMessageClick(View view, int position, ChatMessageBean message) {
    }

    default void onUserIconClick(View view, int position, ChatMessageBean message) {
    }

    /** Clicks inside app-defined (custom) message rows. */
    default void onCustomClick(View view, int position, ChatMessageBean message) {
    }
}
