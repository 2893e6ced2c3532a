/*
 * Wraps the views of the activity_mine_edit_nick layout: an EditText inside a CardView, a save
 * TextView and an included title view. inflate creates the view tree and bind resolves four ids in
 * order, then builds the instance. A missing view produces a NullPointerException that names the
 * missing id.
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

public final class ActivityMineEditNickBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * etNick is the only field typed as EditText. The binding neither sets nor reads its text;
     * callers handle input through this reference.
     */
    @NonNull
    public final EditText etNick;

    @NonNull
    public final CardView nickCv;

    @NonNull
    public final TextView save;

    @NonNull
    public final ViewTitleBinding top;

    private ActivityMineEditNickBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNick,
            @NonNull CardView nickCv, @NonNull TextView save, @NonNull ViewTitleBinding top) {
        this.rootView = rootView;
        this.etNick = etNick;
        this.nickCv = nickCv;
        this.save = save;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineEditNickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineEditNickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Whether or not the root is attached, bind receives the freshly inflated root itself, not
        // the parent, so lookups stay within this layout.
        View root = inflater.inflate(R.layout.activity_mine_edit_nick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineEditNickBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception below, naming the last id looked up.
        int id;
        missingId: {
            id = R.id.etNick;
            EditText etNick = ViewBindings.findChildViewById(rootView, id);
            if (etNick == null) {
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

            id = R.id.top;
            // top is fetched as a plain View, with no type check, because only its id matters
            // here. Its contents are resolved by ViewTitleBinding.bind on the following line.
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

            // Reaching this line means all four lookups succeeded. The only remaining failure here
            // is the ConstraintLayout cast of the root.
            return new ActivityMineEditNickBinding((ConstraintLayout) rootView, etNick, nickCv,
                    save, binding_top);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
