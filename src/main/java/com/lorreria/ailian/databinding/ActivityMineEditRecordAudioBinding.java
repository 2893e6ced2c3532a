/*
 * Wraps the views of the activity_mine_edit_record_audio layout. These are two RelativeLayouts
 * with an ImageView and a TextView, a CircleProgress, reset and save layouts, and an included
 * title view. inflate builds the view tree and passes its root to bind. bind resolves eight ids in
 * field order and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException carrying the full resource name of the first id that was missing.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;
import com.lorreria.common.custom.CircleProgress;

/**
 * Holds the views of activity_mine_edit_record_audio, including a CircleProgress from
 * com.lorreria.common.custom. That class must be available, and the layout must declare it under the
 * progress id.
 */
public final class ActivityMineEditRecordAudioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout oper;

    @NonNull
    public final ImageView operIv;

    @NonNull
    public final RelativeLayout operPlay;

    @NonNull
    public final TextView operTv;

    /**
     * progress is the only field whose type comes from outside the Android and AndroidX libraries.
     * It is found like the others, so its class must match what the layout declares.
     */
    @NonNull
    public final CircleProgress progress;

    @NonNull
    public final LinearLayout reset;

    /**
     * R.id.save is a LinearLayout here but a TextView in the nick and signatrue layouts. Ids are
     * shared across the app while each binding types the view from its own layout, so code must
     * not assume one type for save across screens.
     */
    @NonNull
    public final LinearLayout save;

    @NonNull
    public final ViewTitleBinding top;

    /**
     * oper and operPlay are both RelativeLayouts, and reset and save are both LinearLayouts. Their
     * constructor positions must stay matched with the call in bind, or the fields would hold each
     * other's views.
     */
    private ActivityMineEditRecordAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout oper, @NonNull ImageView operIv,
            @NonNull RelativeLayout operPlay, @NonNull TextView operTv,
            @NonNull CircleProgress progress, @NonNull LinearLayout reset,
            @NonNull LinearLayout save, @NonNull ViewTitleBinding top) {
        this.rootView = rootView;
        this.oper = oper;
        this.operIv = operIv;
        this.operPlay = operPlay;
        this.operTv = operTv;
        this.progress = progress;
        this.reset = reset;
        this.save = save;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineEditRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineEditRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Each inflate yields a new view tree, so two bindings from separate calls never share
        // views or a CircleProgress.
        View root = inflater.inflate(R.layout.activity_mine_edit_record_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineEditRecordAudioBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception below, naming the last id looked up.
        int id;
        missingId: {
            id = R.id.oper;
            RelativeLayout oper = ViewBindings.findChildViewById(rootView, id);
            if (oper == null) {
                break missingId;
            }

            id = R.id.operIv;
            ImageView operIv = ViewBindings.findChildViewById(rootView, id);
            if (operIv == null) {
                break missingId;
            }

            id = R.id.operPlay;
            RelativeLayout operPlay = ViewBindings.findChildViewById(rootView, id);
            if (operPlay == null) {
                break missingId;
            }

            id = R.id.operTv;
            TextView operTv = ViewBindings.findChildViewById(rootView, id);
            if (operTv == null) {
                break missingId;
            }

            id = R.id.progress;
            // If the layout holds a view of an unrelated class under progress, this assignment
            // throws ClassCastException rather than reaching the missing-view message.
            CircleProgress progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.reset;
            LinearLayout reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.save;
            LinearLayout save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

            // The root cast assumes the record-audio layout's top element is a ConstraintLayout,
            // as getRoot's return type promises.
            return new ActivityMineEditRecordAudioBinding((ConstraintLayout) rootView, oper, operIv,
                    operPlay, operTv, progress, reset, save, binding_top);
        }
        // Example: if reset is absent, id still holds R.id.reset, so the message ends with
        // package:id/reset, and save and top are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
