/*
 * Binds the recommend-topic item layout, a FrameLayout root holding one TextView, to the tv field.
 * Both inflate methods inflate that layout and pass its root to bind. bind looks up the TextView
 * and either returns a binding whose tv is non-null or throws NullPointerException naming the
 * missing ID.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

public final class OneOnOneChatItemRecommendTopicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tv;

    private OneOnOneChatItemRecommendTopicBinding(@NonNull FrameLayout rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneOnOneChatItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneOnOneChatItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is not attached until the
        // attachToParent step, which needs a non-null parent.
        View root = inflater.inflate(R.layout.one_on_one_chat_item_recommend_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneOnOneChatItemRecommendTopicBinding bind(@NonNull View rootView) {
        // With a single lookup, id can only be R.id.tv when the exception path is reached.
        int id;
        missingId: {
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new OneOnOneChatItemRecommendTopicBinding((FrameLayout) rootView, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
