// Stand-in for the NetEase chat kit (chatkit UI) chat page settings.
package com.netease.yunxin.kit.chatkit.ui;

import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatViewBinding;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatP2PActivity;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.chatkit.ui.view.message.MessageItemClickListener;

/** Settings read by ChatP2PActivity when it builds its view. */
public class ChatUIConfig {
    /** Rows of app-defined (custom) message types; null = default rows only. */
    public ChatMessageListView.ViewHolderFactory viewHolderFactory;
    /** Clicks in message rows. */
    public MessageItemClickListener messageItemClickListener;
    /** Called once the page's views exist and the conversation is known. */
    public CustomLayout customLayout;

    public interface CustomLayout {
        void customizeChatLayout(ChatP2PActivity page, NormalChatViewBinding binding);
    }
}
