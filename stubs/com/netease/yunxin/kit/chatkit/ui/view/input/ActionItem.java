// Stand-in for the NetEase chat kit (chatkit UI) action of the chat input bar.
package com.netease.yunxin.kit.chatkit.ui.view.input;

/** An input-bar action: its key (handed back on a tap) and the word it shows. */
public class ActionItem {
    private final String action;
    private final String title;

    public ActionItem(String action, String title) {
        this.action = action;
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }
}
