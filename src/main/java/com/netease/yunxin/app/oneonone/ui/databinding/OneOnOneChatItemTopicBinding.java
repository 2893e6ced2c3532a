/*
 * Wraps the topic item layout, whose root is itself a TextView, so bind does no child lookup. It
 * casts the root and stores that same object as both rootView and tv.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.app.oneonone.ui.R;

public final class OneOnOneChatItemTopicBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tv;

    private OneOnOneChatItemTopicBinding(@NonNull TextView rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static OneOnOneChatItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneOnOneChatItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the TextView root rather than parent;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.one_on_one_chat_item_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneOnOneChatItemTopicBinding bind(@NonNull View rootView) {
        // Turns a null root into a NullPointerException with the message "rootView" before the
        // cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a TextView. Otherwise getRoot and
        // tv return the same instance.
        TextView tv = (TextView) rootView;

        return new OneOnOneChatItemTopicBinding((TextView) rootView, tv);
    }
}
