// Stand-in for the NetEase chat kit (chatkit UI) base message view holder, built in code.
package com.netease.yunxin.kit.chatkit.ui.view.message.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.MessageItemClickListener;
import com.netease.yunxin.kit.common.image.ImageLoader;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.widgets.AvatarView;
import com.netease.yunxin.kit.common.utils.ScreenUtils;
import com.netease.yunxin.kit.common.utils.SizeUtils;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

/**
 * Message row holder. bindData shows the time label and puts avatar plus bubble into baseRoot
 * (left for received, right for sent); subclasses may clear baseRoot and show their own content.
 */
public class ChatBaseMessageViewHolder extends RecyclerView.ViewHolder {
    private static final long TIME_GAP = 5 * 60 * 1000L;
    private static final MessageItemClickListener NO_CLICKS = new MessageItemClickListener() {
    };

    public final ChatBaseMessageViewHolderBinding baseViewBinding;
    public final int viewType;
    /** The list the row is shown in (the row root until the adapter sets it). */
    public ViewGroup parent;
    public ChatMessageBean currentMessage;
    public int position;
    public MessageItemClickListener itemClickListener = NO_CLICKS;
    private final FrameLayout messageContainer;

    public ChatBaseMessageViewHolder(@NonNull ChatBaseMessageViewHolderBinding binding, int viewType) {
        super(binding.getRoot());
        this.baseViewBinding = binding;
        this.viewType = viewType;
        this.parent = binding.getRoot();
        this.messageContainer = new FrameLayout(binding.getRoot().getContext());
    }

    public void setItemClickListener(MessageItemClickListener listener) {
        itemClickListener = listener == null ? NO_CLICKS : listener;
    }

    /** Container of the message bubble. */
    public View getMessageContainer() {
        return messageContainer;
    }

    public void bindData(ChatMessageBean current, ChatMessageBean last) {
        currentMessage = current;
        IMMessage message = current.getMessageData().getMessage();
        long previous = last == null ? 0 : last.getMessageData().getMessage().getTime();
        if (message.getTime() - previous > TIME_GAP) {
            baseViewBinding.tvTime.setText(DateFormat.format(
                    DateFormat.is24HourFormat(parent.getContext()) ? "MM-dd HH:mm" : "MM-dd h:mm aa", message.getTime()));
            baseViewBinding.tvTime.setVisibility(View.VISIBLE);
        } else {
            baseViewBinding.tvTime.setVisibility(View.GONE);
        }
        baseViewBinding.baseRoot.removeAllViews();
        ViewGroup old = (ViewGroup) messageContainer.getParent();
        if (old != null) {
            old.removeView(messageContainer);
        }
        messageContainer.removeAllViews();
        messageContainer.addView(createContent(current), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageContainer.setOnClickListener(v -> itemClickListener.onMessageClick(v, position, current));

        boolean out = message.getDirect() == MsgDirectionEnum.Out;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(out ? Gravity.END : Gravity.START);
        int pad = SizeUtils.dp2px(12);
        row.setPadding(pad, 0, pad, 0);
        AvatarView avatar = new AvatarView(parent.getContext());
        IMMessageInfo info = current.getMessageData();
        UserInfo user = info.getFromUser();
        String account = message.getFromAccount();
        avatar.setData(user == null ? null : user.getAvatar(), user == null ? account : user.getUserInfoName(),
                AvatarColor.avatarColor(account));
        avatar.setOnClickListener(v -> itemClickListener.onUserIconClick(v, position, current));
        int size = SizeUtils.dp2px(40);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(size, size);
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int gap = SizeUtils.dp2px(8);
        if (out) {
            bubbleParams.rightMargin = gap;
            if (message.getStatus() == MsgStatusEnum.fail) {
                TextView failed = new TextView(parent.getContext());
                failed.setText("!");
                failed.setTextColor(Color.RED);
                failed.setPadding(gap, 0, gap, 0);
                row.addView(failed);
            }
            row.addView(messageContainer, bubbleParams);
            row.addView(avatar, avatarParams);
        } else {
            bubbleParams.leftMargin = gap;
            row.addView(avatar, avatarParams);
            row.addView(messageContainer, bubbleParams);
        }
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        baseViewBinding.baseRoot.addView(row, params);
    }

    /** Bubble content: text, image, audio length, or the custom attachment's text. */
    protected View createContent(ChatMessageBean bean) {
        IMMessage message = bean.getMessageData().getMessage();
        boolean out = message.getDirect() == MsgDirectionEnum.Out;
        if (message.getAttachment() instanceof ImageAttachment) {
            FileAttachment image = (FileAttachment) message.getAttachment();
            ImageView view = new ImageView(parent.getContext());
            view.setAdjustViewBounds(true);
            view.setMaxWidth(SizeUtils.dp2px(160));
            view.setMaxHeight(SizeUtils.dp2px(200));
            view.setMinimumWidth(SizeUtils.dp2px(60));
            view.setMinimumHeight(SizeUtils.dp2px(60));
            ImageLoader.with(parent.getContext().getApplicationContext())
                    .roundedCorner(image.getPath() != null ? image.getPath() : image.getUrl(), SizeUtils.dp2px(8), view);
            return view;
        }
        TextView text = new TextView(parent.getContext());
        text.setTextSize(15);
        text.setMaxWidth((int) (ScreenUtils.getDisplayWidth() * 0.65f));
        int padH = SizeUtils.dp2px(12);
        int padV = SizeUtils.dp2px(9);
        text.setPadding(padH, padV, padH, padV);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(SizeUtils.dp2px(10));
        bubble.setColor(out ? Color.parseColor("#D6E5F6") : Color.WHITE);
        text.setBackground(bubble);
        text.setTextColor(Color.parseColor("#333333"));
        if (message.getAttachment() instanceof AudioAttachment) {
            long seconds = Math.max(1, Math.round(((AudioAttachment) message.getAttachment()).getDuration() / 1000.0));
            text.setText(out ? seconds + "\" ))" : "(( " + seconds + "\"");
        } else if (message.getAttachment() instanceof CustomAttachment) {
            String content = ((CustomAttachment) message.getAttachment()).getContent();
            text.setText(content == null || content.isEmpty() ? "[自定义消息]" : content);
        } else {
            text.setText(new RecentContact(message.getSessionId(), message.getSessionType(), 0, message).getContent());
        }
        return text;
    }
}
