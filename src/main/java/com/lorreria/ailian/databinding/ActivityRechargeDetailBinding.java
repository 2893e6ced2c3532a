/*
 * Holds the activity_recharge_detail view tree and three things inside it: dtEmpty, recyclerView
 * and the title binding top. inflate creates the tree and bind finds each one by id in that order.
 * If one is absent, bind throws a NullPointerException carrying the resource name of the first id
 * not found.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * This class corresponds to the binding data in the R.layout.activity_recharge_detail layout file.
 */
@SuppressWarnings("all")
public final class ActivityRechargeDetailBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout dtEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Built by ViewTitleBinding.bind from the view with id top, giving access to views within that
     * sub-tree.
     */
    @NonNull
    public final ViewTitleBinding top;

    /**
     * Private: only bind creates instances, after all three lookups have returned non-null.
     */
    private ActivityRechargeDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout dtEmpty,
            @NonNull RecyclerView recyclerView,
            @NonNull ViewTitleBinding top
    ) {
        this.rootView = rootView;
        this.dtEmpty = dtEmpty;
        this.recyclerView = recyclerView;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given parent layout
     * params.
     */
    @NonNull
    public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. Throws {@link NullPointerException} if {@code attachToRoot} is set and {@code root} is null.
     */
    @NonNull
    public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_recharge_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @SuppressWarnings({"unused", "ConstantConditions"})
    public static ActivityRechargeDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves the failing id in place for the
        // message below the block.
        missingId: {
            id = R.id.dtEmpty;
            LinearLayout dtEmpty = ViewBindings.findChildViewById(rootView, id);
            if (dtEmpty == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.top;
            View view_top = ViewBindings.findChildViewById(rootView, id);
            if (view_top == null) {
                break missingId;
            }
            // The nested binding is made only after the title view was found non-null.
            ViewTitleBinding top = ViewTitleBinding.bind(view_top);

            // The cast fails with a ClassCastException if the inflated root is not a
            // ConstraintLayout.
            return new ActivityRechargeDetailBinding((ConstraintLayout) rootView, dtEmpty, recyclerView, top
          );
        }
        // Resolves the numeric id to its resource name; for example, a missing dtEmpty is reported
        // by the name of R.id.dtEmpty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
