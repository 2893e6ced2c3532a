/*
 * Binds the two children of the dialog_zhoujiangli_rule layout, a CardView under confirm and a
 * TextView under topTv, to fields of a binding whose root is a LinearLayout. Both inflate methods
 * route into bind. bind checks confirm before topTv and throws with the name of the first one it
 * cannot find, so the constructor is reached only when both exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class DialogZhoujiangliRuleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView confirm;

    @NonNull
    public final TextView topTv;

    private DialogZhoujiangliRuleBinding(@NonNull LinearLayout rootView, @NonNull CardView confirm,
                                         @NonNull TextView topTv) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.topTv = topTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogZhoujiangliRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root's layout_ attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogZhoujiangliRuleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply LayoutParams while addView does
        // the attaching; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_zhoujiangli_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogZhoujiangliRuleBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.confirm;
            CardView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.topTv;
            TextView topTv = ViewBindings.findChildViewById(rootView, id);
            if (topTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new DialogZhoujiangliRuleBinding((LinearLayout) rootView, confirm, topTv);
        }
        // If confirm is missing, topTv is never looked up, so the message names confirm even when
        // both views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
