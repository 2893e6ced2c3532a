/*
 * Holds the views of the activity_authen_phone layout: three TextView fields and a nested
 * ViewTitleBinding for the top view. inflate builds the layout and hands it to bind, which finds
 * the four ids in order and throws a NullPointerException naming the first missing one.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityAuthenPhoneBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView authen;
    public final TextView phoneTv;
    public final TextView tips;
    public final ViewTitleBinding top;

    private ActivityAuthenPhoneBinding(ConstraintLayout rootView, TextView authen, TextView phoneTv, TextView tips,
            ViewTitleBinding top) {
        this.rootView = rootView;
        this.authen = authen;
        this.phoneTv = phoneTv;
        this.tips = tips;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthenPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthenPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so the returned View is the layout root, not parent.
        View root = inflater.inflate(R.layout.activity_authen_phone, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthenPhoneBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path knows which id failed.
        int id;
        missingId: {
            id = R.id.authen;
            TextView authen = ViewBindings.findChildViewById(rootView, id);
            if (authen == null) {
                break missingId;
            }

            id = R.id.phoneTv;
            TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
            if (phoneTv == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.top;
            // Kept as a plain View, since it only feeds ViewTitleBinding.bind.
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

            // Reached only when all four views exist; throws ClassCastException if the root is not
            // a ConstraintLayout.
            return new ActivityAuthenPhoneBinding((ConstraintLayout) rootView, authen, phoneTv, tips,
                    binding_top);
        }
        // For example, a missing tips view leaves id at R.id.tips, so the message ends with
        // id/tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
