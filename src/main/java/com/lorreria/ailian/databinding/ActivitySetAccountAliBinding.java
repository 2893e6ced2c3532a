/*
 * Binds the activity_set_account_ali layout, keeping seven entries found under its
 * ConstraintLayout root: accountCv, etAccount, etName, nameCv, save, tips and the nested title
 * binding top. inflate builds the view tree and passes it to bind. bind looks each id up in that
 * order and throws a NullPointerException naming the first one absent. Because only bind calls the
 * private constructor, no field of a returned binding is null.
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

/**
 * This class corresponds to the binding data in the activity_set_account_ali layout file.
 */
@SuppressWarnings("all")
public final class ActivitySetAccountAliBinding implements ViewBinding {

    public final CardView accountCv;
    public final EditText etAccount;
    public final EditText etName;
    public final CardView nameCv;
    public final TextView save;
    public final TextView tips;
    /**
     * Nested binding created by ViewTitleBinding.bind from the view with id top.
     */
    public final ViewTitleBinding top;

    /**
     * Layout root; bind casts the passed view to ConstraintLayout, so any other root type fails
     * with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances exist only after bind has found all seven entries.
     */
    private ActivitySetAccountAliBinding(
            ConstraintLayout rootView, 
            CardView accountCv, 
            EditText etAccount, 
            EditText etName, 
            CardView nameCv, 
            TextView save, 
            TextView tips, 
            ViewTitleBinding top
    ) {
        this.rootView = rootView;

        this.accountCv = accountCv;
        this.etAccount = etAccount;
        this.etName = etName;
        this.nameCv = nameCv;
        this.save = save;
        this.tips = tips;
        this.top = top;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }





    /**
     * Same as inflate(inflater, null, false): no parent layout params and no attachment.
     */
    @NonNull
    public static ActivitySetAccountAliBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that root only supplies layout params, then attaches by
     * addView if asked. root must be non-null when attachToRoot is true.
     */
    @NonNull
    public static ActivitySetAccountAliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View rootView = inflater.inflate(R.layout.activity_set_account_ali, root, false);
            if (attachToRoot) {
                // Attaching comes before bind, so the view stays in root even when bind throws for
                // a missing id.
                root.addView(rootView);
            }
            return bind(rootView);
    }

    /**
     * Checks accountCv, etAccount, etName, nameCv, save, tips and top in that order. If etName and
     * tips are both absent, the error names etName, because the block is left at the first null.
     */
    @NonNull
    @SuppressWarnings({"unused", "ConstantConditions"})
    public static ActivitySetAccountAliBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reports the id that was not found.
        int id;
        missingId: {
            // Storing id before each lookup keeps the failing id available after a break.
            id = R.id.accountCv;
            CardView accountCv = ViewBindings.findChildViewById(rootView, id);
            if (accountCv == null) {
                break missingId;
            }

            id = R.id.etAccount;
            EditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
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

            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.top;
            // Fetched as a plain View because it is wrapped in its own binding rather than stored
            // directly.
            View view_top = ViewBindings.findChildViewById(rootView, id);
            if (view_top == null) {
                break missingId;
            }
            // The nested binding is built only after the title view was found non-null.
            ViewTitleBinding top = ViewTitleBinding.bind(view_top);

            // Reached only when all seven lookups succeeded; the cast needs rootView to be a
            // ConstraintLayout.
            return new ActivitySetAccountAliBinding((ConstraintLayout) rootView, 
                accountCv, 
                etAccount, 
                etName, 
                nameCv, 
                save, 
                tips, 
                top
            );

        }
        // Turns the numeric id into its resource name, so a missing save is reported by the name
        // of R.id.save rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
