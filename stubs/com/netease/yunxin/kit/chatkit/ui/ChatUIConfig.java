// Stand-in for the NetEase chat kit (chatkit UI) chat page settings.
package com.netease.yunxin.kit.chatkit.ui;

import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatViewBinding;
import com.netease.yunxin.kit.chatkit.ui.normal.page.fragment.ChatP2PFragment;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.chatkit.ui.view.message.MessageItemClickListener;

/** Settings read by ChatP2PFragment when it builds its view. */
public class ChatUIConfig {
    /** The chat view's own title bar; a page with its own title turns it off. */
    public boolean showTitleBar = true;
    /** Rows of app-defined (custom) message types; null = default rows only. */
    public ChatMessageListView.ViewHolderFactory viewHolderFactory;
    /** Clicks in message rows. */
    public MessageItemClickListener messageItemClickListener;
    /** Actions of the input bar; null = none. */
    public IChatInputMenu chatInputMenu;
    /** Called once the view exists and the conversation is known. */
    public CustomLayout customLayout;

    public interface CustomLayout {
        void customizeChatLayout(ChatP2PFragment page, NormalChatViewBinding binding);
    }
}
