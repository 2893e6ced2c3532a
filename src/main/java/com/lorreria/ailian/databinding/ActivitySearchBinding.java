/*
 * Binds the activity_search layout and gives direct access to six entries found under its
 * ConstraintLayout root: dtEmpty, etSearch, recyclerView, searchBtn, searchLay and the title
 * binding top. inflate creates the view tree and hands it to bind. bind looks each id up in that
 * order and throws a NullPointerException naming the first one absent. Only bind reaches the
 * private constructor, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * This class corresponds to the binding data in the activity_search layout file.
 */
@SuppressWarnings("all")
public final class ActivitySearchBinding implements ViewBinding {

    public final LinearLayout dtEmpty;
    public final EditText etSearch;
    public final RecyclerView recyclerView;
    public final TextView searchBtn;
    public final LinearLayout searchLay;
    /**
     * Child binding made by ViewTitleBinding.bind from the view with id top, not the raw view
     * itself.
     */
    public final ViewTitleBinding top;

    /**
     * Root handed to bind; it must be a ConstraintLayout, or the cast in bind throws a
     * ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private ActivitySearchBinding(
            ConstraintLayout rootView, 
            LinearLayout dtEmpty, 
            EditText etSearch, 
            RecyclerView recyclerView, 
            TextView searchBtn, 
            LinearLayout searchLay, 
            ViewTitleBinding top
    ) {
        this.rootView = rootView;

        this.dtEmpty = dtEmpty;
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
        this.searchBtn = searchBtn;
        this.searchLay = searchLay;
        this.top = top;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }





    /**
     * Shortcut for inflate(inflater, null, false): no parent params and no attachment.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root is passed to the inflater only for layout params; attaching is done separately by
     * addView. When attachToRoot is true, root must be non-null.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View rootView = inflater.inflate(R.layout.activity_search, root, false);
            if (attachToRoot) {
                // Added to root before binding, so the view remains attached even if bind then
                // throws.
                root.addView(rootView);
            }
            return bind(rootView);
    }

    /**
     * Returns a binding only if all six ids are found under rootView; otherwise it throws.
     */
    @NonNull
    @SuppressWarnings({"unused", "ConstantConditions"})
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reports the id that was not found.
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves the id whose lookup returned null.
            id = R.id.dtEmpty;
            LinearLayout dtEmpty = ViewBindings.findChildViewById(rootView, id);
            if (dtEmpty == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchBtn;
            TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.searchLay;
            LinearLayout searchLay = ViewBindings.findChildViewById(rootView, id);
            if (searchLay == null) {
                break missingId;
            }

            id = R.id.top;
            // Kept as a plain View because it is wrapped by ViewTitleBinding.bind rather than
            // stored directly.
            View view_top = ViewBindings.findChildViewById(rootView, id);
            if (view_top == null) {
                break missingId;
            }
            // Anything ViewTitleBinding.bind throws passes straight out of this method.
            ViewTitleBinding top = ViewTitleBinding.bind(view_top);

            // Reached only with all six lookups non-null; the cast requires rootView to be a
            // ConstraintLayout.
            return new ActivitySearchBinding((ConstraintLayout) rootView, 
                dtEmpty, 
                etSearch, 
                recyclerView, 
                searchBtn, 
                searchLay, 
                top
            );

        }
        // If searchBtn is missing, id still holds R.id.searchBtn here, and its resource name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
