/*
 * Binds the gift holder layout, a FrameLayout root holding one ImageView and three TextViews, to
 * typed public fields. Both inflate methods inflate that layout and end in bind, and a caller can
 * also pass an already inflated root to bind directly. bind looks up the four children in a fixed
 * order and calls the private constructor only after all are found, so no field of a returned
 * instance is null. A missing child, or a root of another type, makes bind throw instead.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

public final class OneOnOneChatGiftRightHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView sendOrRescive;

    @NonNull
    public final TextView tvGiftInfo;

    @NonNull
    public final TextView tvSendGift;

    private OneOnOneChatGiftRightHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGift, @NonNull TextView sendOrRescive, @NonNull TextView tvGiftInfo, @NonNull TextView tvSendGift) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.sendOrRescive = sendOrRescive;
        this.tvGiftInfo = tvGiftInfo;
        this.tvSendGift = tvSendGift;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneOnOneChatGiftRightHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneOnOneChatGiftRightHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater give the root layout
        // params suited to that parent without adding it. Attaching happens in the next step,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.one_on_one_chat_gift_right_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneOnOneChatGiftRightHolderBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so after a break it names the first missing
        // view. If both tv_gift_info and tv_send_gift are absent, the message names tv_gift_info.
        int id;
        missingId: {
            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.send_or_rescive;
            TextView sendOrRescive = ViewBindings.findChildViewById(rootView, id);
            if (sendOrRescive == null) {
                break missingId;
            }

            id = R.id.tv_gift_info;
            TextView tvGiftInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftInfo == null) {
                break missingId;
            }

            id = R.id.tv_send_gift;
            TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
            if (tvSendGift == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new OneOnOneChatGiftRightHolderBinding((FrameLayout) rootView, ivGift,
                    sendOrRescive, tvGiftInfo, tvSendGift);
        }
        // getResourceName gives the full "package:id/name" form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
