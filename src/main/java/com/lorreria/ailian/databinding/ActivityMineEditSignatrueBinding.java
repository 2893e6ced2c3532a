/*
 * Wraps the views of the activity_mine_edit_signatrue layout: an EditText in a CardView, save and
 * signLen TextViews, and an included title view. inflate creates the view tree and bind resolves
 * five ids in order before calling the private constructor. A missing view throws a
 * NullPointerException naming the missing id.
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

public final class ActivityMineEditSignatrueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSign;

    /**
     * The card uses the id nickCv, the same id as the card in the nick layout. This field and the
     * nick binding's field point into different view trees even though the id is the same.
     */
    @NonNull
    public final CardView nickCv;

    @NonNull
    public final TextView save;

    /**
     * signLen is a plain TextView that the binding leaves untouched. Nothing here links it to the
     * length of etSign's text; any such update has to come from the code that uses the binding.
     */
    @NonNull
    public final TextView signLen;

    @NonNull
    public final ViewTitleBinding top;

    private ActivityMineEditSignatrueBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSign, @NonNull CardView nickCv, @NonNull TextView save,
            @NonNull TextView signLen, @NonNull ViewTitleBinding top) {
        this.rootView = rootView;
        this.etSign = etSign;
        this.nickCv = nickCv;
        this.save = save;
        this.signLen = signLen;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineEditSignatrueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineEditSignatrueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name keeps the spelling signatrue, matching the class name. Renaming the
        // layout resource would require this reference to change with it.
        View root = inflater.inflate(R.layout.activity_mine_edit_signatrue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineEditSignatrueBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception below, naming the last id looked up.
        int id;
        missingId: {
            id = R.id.etSign;
            EditText etSign = ViewBindings.findChildViewById(rootView, id);
            if (etSign == null) {
                break missingId;
            }

            id = R.id.nickCv;
            CardView nickCv = ViewBindings.findChildViewById(rootView, id);
            if (nickCv == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.signLen;
            // A missing signLen still fails the whole bind, even though etSign, nickCv and save
            // were already found. Partial bindings are never returned.
            TextView signLen = ViewBindings.findChildViewById(rootView, id);
            if (signLen == null) {
                break missingId;
            }

            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

            // Arguments go to the constructor by position, so etSign, nickCv, save and signLen
            // must stay in the same order as its parameters.
            return new ActivityMineEditSignatrueBinding((ConstraintLayout) rootView, etSign, nickCv,
                    save, signLen, binding_top);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
