/*
 * Holds references to the views of the activity_authen layout: three LinearLayout fields, two
 * TextView fields and a nested ViewTitleBinding for the top view. bind looks up the six ids in
 * order and throws a NullPointerException carrying the resource name of the first one absent.
 * Otherwise it builds the binding with the root cast to ConstraintLayout.
 */
package com.lorreria.ailian.databinding;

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

import com.lorreria.ailian.R;

public final class ActivityAuthenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout authenSj;
    public final LinearLayout authenSm;
    public final LinearLayout authenZr;
    public final TextView realFaceTv;
    public final TextView shimingTv;
    /**
     * Wraps the view with id top; it is built inside bind once that view is found.
     */
    public final ViewTitleBinding top;

    private ActivityAuthenBinding(ConstraintLayout rootView, LinearLayout authenSj, LinearLayout authenSm,
            LinearLayout authenZr, TextView realFaceTv, TextView shimingTv, ViewTitleBinding top) {
        this.rootView = rootView;
        this.authenSj = authenSj;
        this.authenSm = authenSm;
        this.authenZr = authenZr;
        this.realFaceTv = realFaceTv;
        this.shimingTv = shimingTv;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so root stays the layout's own root view for bind.
        View root = inflater.inflate(R.layout.activity_authen, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthenBinding bind(@NonNull View rootView) {
        // Left holding the last id tried, which is the missing one whenever a break occurs.
        int id;
        missingId: {
            id = R.id.authenSj;
            LinearLayout authenSj = ViewBindings.findChildViewById(rootView, id);
            if (authenSj == null) {
                break missingId;
            }

            id = R.id.authenSm;
            LinearLayout authenSm = ViewBindings.findChildViewById(rootView, id);
            if (authenSm == null) {
                break missingId;
            }

            id = R.id.authenZr;
            LinearLayout authenZr = ViewBindings.findChildViewById(rootView, id);
            if (authenZr == null) {
                break missingId;
            }

            id = R.id.realFaceTv;
            TextView realFaceTv = ViewBindings.findChildViewById(rootView, id);
            if (realFaceTv == null) {
                break missingId;
            }

            id = R.id.shimingTv;
            TextView shimingTv = ViewBindings.findChildViewById(rootView, id);
            if (shimingTv == null) {
                break missingId;
            }

            // Checked last, so a layout missing both top and authenSj reports authenSj, because
            // the earlier lookup breaks first.
            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            // Only reached with a non-null top, so ViewTitleBinding.bind never receives null from
            // here.
            ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

            return new ActivityAuthenBinding((ConstraintLayout) rootView, authenSj, authenSm,
                    authenZr, realFaceTv, shimingTv, binding_top);
        }
        // getResourceName renders the id as package:type/entry; for example, a missing shimingTv
        // gives a name ending in id/shimingTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
