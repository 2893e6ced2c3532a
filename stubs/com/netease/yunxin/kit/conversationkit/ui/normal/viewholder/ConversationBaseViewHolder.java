// Stand-in for the NetEase conversation kit (conversationkit UI) base conversation row holder.
package com.netease.yunxin.kit.conversationkit.ui.normal.viewholder;

import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationViewHolderBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.corekit.im.utils.RouterConstant;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fills a conversation row: avatar, name, last message, time and unread badge (capped at 99+). A
 * tap goes to ConversationUIConfig.itemClickListener, or else opens the chat page registered with
 * XKitRouter for the contact.
 */
public class ConversationBaseViewHolder extends RecyclerView.ViewHolder {
    protected final ConversationViewHolderBinding viewBinding;
    protected ConversationBean data;

    public ConversationBaseViewHolder(@NonNull ConversationViewHolderBinding viewBinding) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }

    public void onBindData(ConversationBean data, int position) {
        this.data = data;
        ConversationInfo info = data.infoData;
        ConversationUIConfig config = ConversationKitClient.getConversationUIConfig();
        viewBinding.avatarView.setCornerRadius(config.avatarCornerRadius);
        viewBinding.avatarView.setData(info.getAvatar(), info.getAvatarName(), AvatarColor.avatarColor(info.getContactId()));
        viewBinding.nameTv.setText(info.getName());
        viewBinding.messageTv.setText(info.getContent());
        viewBinding.timeTv.setText(formatTime(info.getTime()));
        int unread = info.getUnreadCount();
        viewBinding.unreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        viewBinding.unreadTv.setText(unread > 99 ? "99+" : String.valueOf(unread));
        viewBinding.newGay.setVisibility(View.GONE);
        viewBinding.locationTv.setVisibility(View.GONE);
        viewBinding.qinmiTv.setVisibility(View.GONE);
        viewBinding.getRoot().setOnClickListener(v -> {
            ConversationUIConfig.ItemClickListener listener = ConversationKitClient.getConversationUIConfig().itemClickListener;
            if (listener != null) {
                listener.onClick(v, data, position);
            } else {
                XKitRouter.withKey(RouterConstant.PATH_CHAT_P2P_PAGE)
                        .withParam(RouterConstant.CHAT_KRY, info.getUserInfo())
                        .withContext(v.getContext())
                        .navigate();
            }
        });
    }

    static String formatTime(long time) {
        if (time <= 0) {
            return "";
        }
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
