// Stand-in for the NetEase conversation kit (conversationkit UI) page settings.
package com.netease.yunxin.kit.conversationkit.ui;

import android.view.View;

import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.page.ConversationBaseFragment;

/** Settings read by ConversationFragment when it builds its view. */
public class ConversationUIConfig {
    public boolean showTitleBar = true;
    public String titleBarTitle = "消息";
    /** Avatar corner radius in px; negative draws round avatars. */
    public int avatarCornerRadius = -1;
    /** Called once the page's views exist, e.g. to fill getHeaderView(). */
    public CustomLayout customLayout;
    /** Tap on a conversation row. */
    public ItemClickListener itemClickListener;

    public interface CustomLayout {
        void customizeConversationLayout(ConversationBaseFragment fragment);
    }

    public interface ItemClickListener {
        void onClick(View view, ConversationBean data, int position);
    }
}
