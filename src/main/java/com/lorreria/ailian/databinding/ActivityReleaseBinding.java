/*
 * Binds the activity_release layout. inflate builds the view tree and bind pulls six entries out
 * of it by id: bottom, etContent, imagesRv, maxLen, plus and the nested title binding top. Lookups
 * run in that order and stop at the first null, so the NullPointerException names only the
 * earliest missing id even if several are gone. The private constructor is reached only after
 * every lookup succeeds, so no field of a returned binding is null.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * This class corresponds to the binding data in the activity_release layout file.
 */
@SuppressWarnings("all")
public final class ActivityReleaseBinding implements ViewBinding {

    public final LinearLayout bottom;
    public final EditText etContent;
    public final RecyclerView imagesRv;
    public final TextView maxLen;
    public final ImageView plus;
    /**
     * Nested binding made by ViewTitleBinding.bind from the view with id top.
     */
    public final ViewTitleBinding top;

    /**
     * Layout root; bind requires it to be a ConstraintLayout and casts it.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so only bind can create an instance, and only with views it has already checked.
     */
    private ActivityReleaseBinding(
            ConstraintLayout rootView, 
            LinearLayout bottom, 
            EditText etContent, 
            RecyclerView imagesRv, 
            TextView maxLen, 
            ImageView plus, 
            ViewTitleBinding top
    ) {
        this.rootView = rootView;

        this.bottom = bottom;
        this.etContent = etContent;
        this.imagesRv = imagesRv;
        this.maxLen = maxLen;
        this.plus = plus;
        this.top = top;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }





    /**
     * Equivalent to inflate(inflater, null, false): no parent and no attachment.
     */
    @NonNull
    public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes root to the inflater only for layout params, and attaching is a separate addView.
     * When attachToRoot is true, root must be non-null.
     */
    @NonNull
    public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View rootView = inflater.inflate(R.layout.activity_release, root, false);
            if (attachToRoot) {
                // The view is attached before bind runs, so it stays in root even if bind throws.
                root.addView(rootView);
            }
            return bind(rootView);
    }

    /**
     * Returns a binding only if all six ids are found under rootView; otherwise it throws.
     */
    @NonNull
    @SuppressWarnings({"unused", "ConstantConditions"})
    public static ActivityReleaseBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reports the id that was not found.
        int id;
        missingId: {
            // Each step stores the id first and then looks it up, so id always names the lookup
            // that broke out of the block.
            id = R.id.bottom;
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.etContent;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.imagesRv;
            RecyclerView imagesRv = ViewBindings.findChildViewById(rootView, id);
            if (imagesRv == null) {
                break missingId;
            }

            id = R.id.maxLen;
            TextView maxLen = ViewBindings.findChildViewById(rootView, id);
            if (maxLen == null) {
                break missingId;
            }

            id = R.id.plus;
            ImageView plus = ViewBindings.findChildViewById(rootView, id);
            if (plus == null) {
                break missingId;
            }

            id = R.id.top;
            // Kept as a plain View until it is known to exist, because it is wrapped in its own
            // binding rather than stored.
            View view_top = ViewBindings.findChildViewById(rootView, id);
            if (view_top == null) {
                break missingId;
            }
            ViewTitleBinding top = ViewTitleBinding.bind(view_top);

            // Reached only with all six lookups non-null; the cast needs rootView to be a
            // ConstraintLayout.
            return new ActivityReleaseBinding((ConstraintLayout) rootView, 
                bottom, 
                etContent, 
                imagesRv, 
                maxLen, 
                plus, 
                top
            );

        }
        // If imagesRv is absent, id still holds R.id.imagesRv here, and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
