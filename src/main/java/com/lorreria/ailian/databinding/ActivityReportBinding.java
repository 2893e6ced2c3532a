/*
 * Binds the activity_report layout, whose root bind casts to LinearLayout, and exposes four views
 * found inside it: imagesRv, reason, submit and typeRv. inflate creates the tree and passes it to
 * bind. bind checks the ids in that order and throws a NullPointerException naming the first one
 * it cannot find. No nested binding is involved, so every field is a plain view.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * This class corresponds to the binding data in the activity_report layout file.
 */
@SuppressWarnings("all")
public final class ActivityReportBinding implements ViewBinding {

    public final RecyclerView imagesRv;
    public final EditText reason;
    public final TextView submit;
    public final RecyclerView typeRv;

    /**
     * Returned by getRoot; a root that is not a LinearLayout makes bind fail with a
     * ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * Only bind calls this, passing four views it has already checked for null.
     */
    private ActivityReportBinding(
            LinearLayout rootView, 
            RecyclerView imagesRv, 
            EditText reason, 
            TextView submit, 
            RecyclerView typeRv
    ) {
        this.rootView = rootView;

        this.imagesRv = imagesRv;
        this.reason = reason;
        this.submit = submit;
        this.typeRv = typeRv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }





    /**
     * Same as inflate(inflater, null, false): the root is not attached and gets no parent layout
     * params.
     */
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the view to root only when asked. root must be
     * non-null if attachToRoot is true.
     */
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View rootView = inflater.inflate(R.layout.activity_report, root, false);
            if (attachToRoot) {
                // Attaching happens before bind, so a missing-id failure still leaves the view
                // inside root.
                root.addView(rootView);
            }
            return bind(rootView);
    }

    /**
     * Looks up imagesRv, reason, submit and typeRv in that order; if reason and typeRv are both
     * absent, the error names reason.
     */
    @NonNull
    @SuppressWarnings({"unused", "ConstantConditions"})
    public static ActivityReportBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reports the id that was not found.
        int id;
        // id is set before each lookup so that a break leaves the failing id for the message after
        // the block.
        missingId: {
        id = R.id.imagesRv;

        RecyclerView imagesRv = ViewBindings.findChildViewById(rootView, id);
        if (imagesRv == null) {
            break missingId;
        }

        id = R.id.reason;

        EditText reason = ViewBindings.findChildViewById(rootView, id);
        if (reason == null) {
            break missingId;
        }

        id = R.id.submit;

        TextView submit = ViewBindings.findChildViewById(rootView, id);
        if (submit == null) {
            break missingId;
        }

        id = R.id.typeRv;

        RecyclerView typeRv = ViewBindings.findChildViewById(rootView, id);
        if (typeRv == null) {
            break missingId;
        }

        // Reached only when all four lookups succeeded.
        return new ActivityReportBinding((LinearLayout) rootView, 
            imagesRv, 
            reason, 
            submit, 
            typeRv
        );
        }
        // Converts the numeric id into its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
