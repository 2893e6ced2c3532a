// Stand-in for the NetEase chat kit (chatkit UI) hook that sets the actions of the chat input bar.
package com.netease.yunxin.kit.chatkit.ui;

import android.content.Context;
import android.view.View;

import com.netease.yunxin.kit.chatkit.ui.view.input.ActionItem;

import java.util.List;

/** The app's actions beside the chat input field and what a tap on one does. */
public interface IChatInputMenu {
    /** Gets the kit's actions (none here) and returns the ones to show. */
    List<ActionItem> customizeInputBar(List<ActionItem> actionItemList);

    /** A tap on an action; context is the chat page. True when handled. */
    boolean onCustomInputClick(Context context, View view, String action);
}
