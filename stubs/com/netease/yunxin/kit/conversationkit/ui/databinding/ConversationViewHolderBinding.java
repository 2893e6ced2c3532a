// Stand-in for the NetEase conversation kit (conversationkit UI) row binding, built in code.
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.AvatarView;

/**
 * Conversation row: avatar with an online icon (itemLine), name with new-user badge (newGay),
 * city (locationTv) and intimacy (qinmiTv) tags, time, last message and unread badge.
 */
public final class ConversationViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final ImageView itemLine;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final View newGay;
    @NonNull
    public final TextView locationTv;
    @NonNull
    public final TextView qinmiTv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView messageTv;
    @NonNull
    public final TextView unreadTv;

    private ConversationViewHolderBinding(Context c) {
        rootView = new LinearLayout(c);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setPadding(dp(c, 16), dp(c, 12), dp(c, 16), dp(c, 12));
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout avatarBox = new FrameLayout(c);
        avatarView = new AvatarView(c);
        avatarBox.addView(avatarView, new FrameLayout.LayoutParams(dp(c, 48), dp(c, 48)));
        itemLine = new ImageView(c);
        avatarBox.addView(itemLine, new FrameLayout.LayoutParams(dp(c, 12), dp(c, 12), Gravity.BOTTOM | Gravity.END));
        rootView.addView(avatarBox, new LinearLayout.LayoutParams(dp(c, 48), dp(c, 48)));

        LinearLayout center = new LinearLayout(c);
        center.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        centerParams.leftMargin = dp(c, 12);
        rootView.addView(center, centerParams);

        LinearLayout top = new LinearLayout(c);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        center.addView(top);
        nameTv = text(c, 16, "#333333");
        nameTv.setSingleLine(true);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        top.addView(nameTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        newGay = tag(c, "新人", "#FF6B9A");
        top.addView(newGay, tagParams(c));
        locationTv = tag(c, "", "#5AA3FF");
        top.addView(locationTv, tagParams(c));
        qinmiTv = tag(c, "", "#FF8A3D");
        top.addView(qinmiTv, tagParams(c));
        top.addView(new View(c), new LinearLayout.LayoutParams(0, 1, 1f));
        timeTv = text(c, 12, "#999999");
        top.addView(timeTv);

        LinearLayout bottom = new LinearLayout(c);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = dp(c, 4);
        center.addView(bottom, bottomParams);
        messageTv = text(c, 13, "#999999");
        messageTv.setSingleLine(true);
        messageTv.setEllipsize(TextUtils.TruncateAt.END);
        bottom.addView(messageTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        unreadTv = text(c, 11, "#FFFFFF");
        unreadTv.setGravity(Gravity.CENTER);
        unreadTv.setMinWidth(dp(c, 18));
        unreadTv.setPadding(dp(c, 5), 0, dp(c, 5), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#F24957"));
        badge.setCornerRadius(dp(c, 9));
        unreadTv.setBackground(badge);
        unreadTv.setVisibility(View.GONE);
        bottom.addView(unreadTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(c, 18)));
    }

    private static int dp(Context c, float v) {
        return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView text(Context c, float sp, String color) {
        TextView view = new TextView(c);
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private static TextView tag(Context c, String text, String color) {
        TextView view = text(c, 10, color);
        view.setText(text);
        view.setPadding(dp(c, 4), 0, dp(c, 4), 0);
        GradientDrawable background = new GradientDrawable();
        background.setStroke(dp(c, 1), Color.parseColor(color));
        background.setCornerRadius(dp(c, 4));
        view.setBackground(background);
        view.setVisibility(View.GONE);
        return view;
    }

    private static LinearLayout.LayoutParams tagParams(Context c) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(c, 6);
        return params;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // This stub builds the row in code rather than inflating a layout resource, and uses
        // parent only to attach the root when attachToParent is true. A generated view binding
        // instead inflates against parent, so the root takes parent's layout params, and it calls
        // parent.addView without a null check, so a null parent with attachToParent true throws
        // there but is skipped here.
        ConversationViewHolderBinding binding = new ConversationViewHolderBinding(inflater.getContext());
        if (attachToParent && parent != null) {
            parent.addView(binding.rootView);
        }
        return binding;
    }
}
