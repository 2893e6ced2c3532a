/*
 * Wraps the views of the activity_mine_edit_age layout in typed final fields, so callers reach
 * them without their own id lookups. Both inflate overloads end in bind. bind looks up each
 * required id below the root in a fixed order and builds the object only when every lookup
 * succeeds. The included title view under top gets its own nested ViewTitleBinding.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityMineEditAgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout age;

    @NonNull
    public final CardView ageCv;

    @NonNull
    public final TextView etAge;

    @NonNull
    public final TextView etStarsign;

    @NonNull
    public final LinearLayout starsign;

    @NonNull
    public final ViewTitleBinding top;

    /**
     * Private, so bind is the only way to get an instance, and every field holds a view that was
     * actually found.
     */
    private ActivityMineEditAgeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout age,
            @NonNull CardView ageCv, @NonNull TextView etAge, @NonNull TextView etStarsign,
            @NonNull LinearLayout starsign, @NonNull ViewTitleBinding top) {
        this.rootView = rootView;
        this.age = age;
        this.ageCv = ageCv;
        this.etAge = etAge;
        this.etStarsign = etStarsign;
        this.starsign = starsign;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineEditAgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineEditAgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but always false lets the inflater use the parent when building the
        // root's layout params, while the attach itself happens through addView below. parent must
        // be non-null whenever attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_mine_edit_age, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineEditAgeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception below, naming the last id looked up.
        int id;
        missingId: {
            id = R.id.age;
            // findChildViewById returns null rather than throwing when no view below rootView has
            // the id. Each null check like this one turns that into the labelled break.
            LinearLayout age = ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }

            id = R.id.ageCv;
            CardView ageCv = ViewBindings.findChildViewById(rootView, id);
            if (ageCv == null) {
                break missingId;
            }

            id = R.id.etAge;
            TextView etAge = ViewBindings.findChildViewById(rootView, id);
            if (etAge == null) {
                break missingId;
            }

            id = R.id.etStarsign;
            TextView etStarsign = ViewBindings.findChildViewById(rootView, id);
            if (etStarsign == null) {
                break missingId;
            }

            id = R.id.starsign;
            LinearLayout starsign = ViewBindings.findChildViewById(rootView, id);
            if (starsign == null) {
                break missingId;
            }

            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here, even after every child lookup has passed.
            return new ActivityMineEditAgeBinding((ConstraintLayout) rootView, age, ageCv, etAge,
                    etStarsign, starsign, binding_top);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
