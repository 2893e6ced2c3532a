// Stand-in for the NetEase chat kit (chatkit UI) message row binding, built in code.
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.utils.SizeUtils;

/** Message row: a time label above baseRoot, the ConstraintLayout that holds the row content. */
public final class ChatBaseMessageViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final ConstraintLayout baseRoot;

    private ChatBaseMessageViewHolderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime,
                                             @NonNull ConstraintLayout baseRoot) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.baseRoot = baseRoot;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatBaseMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatBaseMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Builds the views in code and never uses parent for layout params, unlike a generated
        // view binding, which inflates its XML layout against parent.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = SizeUtils.dp2px(6);
        root.setPadding(0, pad, 0, pad);
        TextView time = new TextView(inflater.getContext());
        time.setTextSize(12);
        time.setTextColor(Color.parseColor("#999999"));
        time.setGravity(Gravity.CENTER);
        time.setVisibility(android.view.View.GONE);
        root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ConstraintLayout baseRoot = new ConstraintLayout(inflater.getContext());
        baseRoot.setId(R.id.baseRoot);
        root.addView(baseRoot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // With attachToParent true and a null parent, this stub skips the add, while a generated
        // binding calls parent.addView and throws.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ChatBaseMessageViewHolderBinding(root, time, baseRoot);
    }
}
