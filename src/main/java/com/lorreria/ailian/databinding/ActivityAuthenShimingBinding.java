/*
 * Holds the views of the activity_authen_shiming layout: one TextView, two CardView fields, two
 * EditText fields and a nested ViewTitleBinding for the top view. bind checks the six ids in a
 * fixed order and wraps top with ViewTitleBinding.bind. It builds the binding only when every view
 * is present; the first absent id becomes the text of a thrown NullPointerException.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityAuthenShimingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView authen;
    public final CardView cardidCv;
    public final EditText etCardid;
    public final EditText etName;
    public final CardView nameCv;
    /**
     * Created from the top view inside bind, not looked up later.
     */
    public final ViewTitleBinding top;

    private ActivityAuthenShimingBinding(ConstraintLayout rootView, TextView authen, CardView cardidCv,
            EditText etCardid, EditText etName, CardView nameCv, ViewTitleBinding top) {
        this.rootView = rootView;
        this.authen = authen;
        this.cardidCv = cardidCv;
        this.etCardid = etCardid;
        this.etName = etName;
        this.nameCv = nameCv;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthenShimingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthenShimingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the layout's root View is returned and can be bound
        // directly.
        View root = inflater.inflate(R.layout.activity_authen_shiming, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthenShimingBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, which the error path turns into a name.
        int id;
        missingId: {
            id = R.id.authen;
            TextView authen = ViewBindings.findChildViewById(rootView, id);
            if (authen == null) {
                break missingId;
            }

            id = R.id.cardidCv;
            CardView cardidCv = ViewBindings.findChildViewById(rootView, id);
            if (cardidCv == null) {
                break missingId;
            }

            id = R.id.etCardid;
            // The lookup only checks presence; its generic result is assigned to EditText, so a
            // view of another type under this id fails with ClassCastException.
            EditText etCardid = ViewBindings.findChildViewById(rootView, id);
            if (etCardid == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.nameCv;
            CardView nameCv = ViewBindings.findChildViewById(rootView, id);
            if (nameCv == null) {
                break missingId;
            }

            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

            // The root is cast to ConstraintLayout only after all six lookups pass.
            return new ActivityAuthenShimingBinding((ConstraintLayout) rootView, authen, cardidCv,
                    etCardid, etName, nameCv, binding_top);
        }
        // For example, a layout without etName breaks out with id equal to R.id.etName, giving a
        // name ending in id/etName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
