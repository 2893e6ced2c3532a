/*
 * Binds the try-video-call holder layout, a ConstraintLayout root with a LinearLayout and a
 * TextView, to callNow and tv. Either inflate method inflates that layout and hands the root to
 * bind. bind finds call_now and then tv, and returns a binding only if both exist; otherwise it
 * throws NullPointerException naming the first ID it could not find.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

public final class OneOnOneChatTryVideoCallHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout callNow;

    @NonNull
    public final TextView tv;

    private OneOnOneChatTryVideoCallHolderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout callNow, @NonNull TextView tv) {
        this.rootView = rootView;
        this.callNow = callNow;
        this.tv = tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneOnOneChatTryVideoCallHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneOnOneChatTryVideoCallHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent sizes the root for it without attaching it. Attachment is done by hand
        // below and needs parent to be non-null.
        View root = inflater.inflate(R.layout.one_on_one_chat_try_video_call_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneOnOneChatTryVideoCallHolderBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it identifies the failing view. For
        // example, if call_now is found but tv is not, it holds R.id.tv.
        int id;
        missingId: {
            id = R.id.call_now;
            LinearLayout callNow = ViewBindings.findChildViewById(rootView, id);
            if (callNow == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // ClassCastException here if the inflated root is not a ConstraintLayout.
            return new OneOnOneChatTryVideoCallHolderBinding((ConstraintLayout) rootView, callNow,
                    tv);
        }
        // getResourceName turns the numeric ID into its "package:id/name" text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
