/*
 * Binds the views of the normal_chat_view layout to typed final fields: the title bar, the body
 * frames, the message list, the input area and three text views. inflate produces the root and
 * passes it to bind, which checks each required child by ID in order. bind builds the binding only
 * when all of them are present; otherwise it throws with the resource name of the first missing
 * ID. The root must be a LinearLayout, and getRoot returns it so the whole chat screen can be
 * placed into a container.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.view.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

/**
 * Fields are assigned once in the private constructor, and none is null because bind rejects any
 * missing child.
 */
public final class NormalChatViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout chatViewBody;
    @NonNull
    public final FrameLayout chatViewBodyBottom;
    @NonNull
    public final FrameLayout chatViewBodyTop;
    @NonNull
    public final FrameLayout chatViewBottom;
    @NonNull
    public final BackTitleBar chatViewTitle;
    @NonNull
    public final FrameLayout chatViewTitleLayout;
    @NonNull
    public final MessageBottomLayout inputView;
    @NonNull
    public final ChatMessageListView messageView;
    @NonNull
    public final TextView toEnd;
    @NonNull
    public final TextView tvInputTip;
    @NonNull
    public final TextView tvNotification;

    /**
     * Private, so bind is the single place that creates instances, after it has checked each
     * argument.
     */
    private NormalChatViewBinding(@NonNull LinearLayout rootView1, @NonNull FrameLayout chatViewBody,
                                  @NonNull FrameLayout chatViewBodyBottom, @NonNull FrameLayout chatViewBodyTop,
                                  @NonNull FrameLayout chatViewBottom, @NonNull BackTitleBar chatViewTitle,
                                  @NonNull FrameLayout chatViewTitleLayout, @NonNull MessageBottomLayout inputView,
                                  @NonNull ChatMessageListView messageView, @NonNull TextView toEnd,
                                  @NonNull TextView tvInputTip, @NonNull TextView tvNotification) {
        this.rootView = rootView1;
        this.chatViewBody = chatViewBody;
        this.chatViewBodyBottom = chatViewBodyBottom;
        this.chatViewBodyTop = chatViewBodyTop;
        this.chatViewBottom = chatViewBottom;
        this.chatViewTitle = chatViewTitle;
        this.chatViewTitleLayout = chatViewTitleLayout;
        this.inputView = inputView;
        this.messageView = messageView;
        this.toEnd = toEnd;
        this.tvInputTip = tvInputTip;
        this.tvNotification = tvNotification;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NormalChatViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NormalChatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated unattached so the returned root is the layout's own LinearLayout; attachment,
        // when requested, is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.normal_chat_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NormalChatViewBinding bind(@NonNull View rootView) {
        // Set before every lookup so that the throw below can name the ID that was missing.
        int id;
        missingId:
        {
            id = R.id.chat_view_body;
            FrameLayout chatViewBody = ViewBindings.findChildViewById(rootView, id);
            if (chatViewBody == null) {
                break missingId;
            }

            id = R.id.chat_view_body_bottom;
            FrameLayout chatViewBodyBottom = ViewBindings.findChildViewById(rootView, id);
            if (chatViewBodyBottom == null) {
                break missingId;
            }

            id = R.id.chat_view_body_top;
            FrameLayout chatViewBodyTop = ViewBindings.findChildViewById(rootView, id);
            if (chatViewBodyTop == null) {
                break missingId;
            }

            id = R.id.chat_view_bottom;
            FrameLayout chatViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (chatViewBottom == null) {
                break missingId;
            }

            id = R.id.chat_view_title;
            BackTitleBar chatViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatViewTitle == null) {
                break missingId;
            }

            id = R.id.chat_view_title_layout;
            FrameLayout chatViewTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatViewTitleLayout == null) {
                break missingId;
            }

            id = R.id.inputView;
            // If the view with this ID is not a MessageBottomLayout, the unchecked generic result
            // fails with ClassCastException here rather than returning null.
            MessageBottomLayout inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.messageView;
            ChatMessageListView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.to_end;
            TextView toEnd = ViewBindings.findChildViewById(rootView, id);
            if (toEnd == null) {
                break missingId;
            }

            id = R.id.tv_input_tip;
            TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTip == null) {
                break missingId;
            }

            id = R.id.tv_notification;
            TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; rootView is cast to LinearLayout, so
            // a different root type throws ClassCastException.
            return new NormalChatViewBinding((LinearLayout) rootView, chatViewBody, chatViewBodyBottom,
                    chatViewBodyTop, chatViewBottom, chatViewTitle, chatViewTitleLayout, inputView, messageView, toEnd,
                    tvInputTip, tvNotification);
        }
        // Only the first missing ID is reported, because the block is left at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
