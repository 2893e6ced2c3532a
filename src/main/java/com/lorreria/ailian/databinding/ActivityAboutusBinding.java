/*
 * Holds references to the views of the activity_aboutus layout: six LinearLayout fields, one
 * TextView and a nested ViewTitleBinding for the view with id top. inflate builds the layout and
 * calls bind. bind checks each id in order, wraps top with ViewTitleBinding.bind, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ActivityAboutusBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout evaluateLay;
    public final LinearLayout privacyLay;
    public final LinearLayout protocolLay;
    public final LinearLayout rechargeLay;
    /**
     * A nested binding rather than a raw View, so the views under top are reached through that
     * binding's fields.
     */
    public final ViewTitleBinding top;
    public final LinearLayout updateLay;
    public final TextView vname;
    public final LinearLayout writeoffLay;

    private ActivityAboutusBinding(ConstraintLayout rootView, LinearLayout evaluateLay, LinearLayout privacyLay,
            LinearLayout protocolLay, LinearLayout rechargeLay, ViewTitleBinding top, LinearLayout updateLay,
            TextView vname, LinearLayout writeoffLay) {
        this.rootView = rootView;
        this.evaluateLay = evaluateLay;
        this.privacyLay = privacyLay;
        this.protocolLay = protocolLay;
        this.rechargeLay = rechargeLay;
        this.top = top;
        this.updateLay = updateLay;
        this.vname = vname;
        this.writeoffLay = writeoffLay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root, not parent;
        // attachment, if requested, follows separately.
        View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutusBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the error path can name it.
        int id;
        missingId: {
            id = R.id.evaluateLay;
            LinearLayout evaluateLay = ViewBindings.findChildViewById(rootView, id);
            if (evaluateLay == null) {
                break missingId;
            }

            id = R.id.privacyLay;
            LinearLayout privacyLay = ViewBindings.findChildViewById(rootView, id);
            if (privacyLay == null) {
                break missingId;
            }

            id = R.id.protocolLay;
            LinearLayout protocolLay = ViewBindings.findChildViewById(rootView, id);
            if (protocolLay == null) {
                break missingId;
            }

            id = R.id.rechargeLay;
            LinearLayout rechargeLay = ViewBindings.findChildViewById(rootView, id);
            if (rechargeLay == null) {
                break missingId;
            }

            id = R.id.top;
            // Looked up as a plain View because it is only handed on to ViewTitleBinding.bind.
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            // Runs only after top is found non-null; any exception from ViewTitleBinding.bind is
            // not caught here and leaves this method directly.
            ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

            id = R.id.updateLay;
            LinearLayout updateLay = ViewBindings.findChildViewById(rootView, id);
            if (updateLay == null) {
                break missingId;
            }

            id = R.id.vname;
            TextView vname = ViewBindings.findChildViewById(rootView, id);
            if (vname == null) {
                break missingId;
            }

            id = R.id.writeoffLay;
            LinearLayout writeoffLay = ViewBindings.findChildViewById(rootView, id);
            if (writeoffLay == null) {
                break missingId;
            }

            // Reached once all eight lookups succeed; the root must be a ConstraintLayout or the
            // cast throws.
            return new ActivityAboutusBinding((ConstraintLayout) rootView, evaluateLay, privacyLay,
                    protocolLay, rechargeLay, binding_top, updateLay, vname, writeoffLay);
        }
        // After a break, id still holds the failed lookup; for example, a missing updateLay gives
        // a name ending in id/updateLay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
