/*
 * Gives typed access to the fragment_dong_tai_page layout, which has a FrameLayout root holding an
 * empty-state LinearLayout, a RecyclerView and the SmartRefreshLayout from the app's
 * widget.refresh package. Callers get an instance only through inflate or bind. bind resolves the
 * three children in the order dtEmpty, recyclerView, refreshLayout. It builds the binding only
 * when all three are found; otherwise it throws with the resource name of the first absent one.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;
import com.lorreria.ailian.widget.refresh.SmartRefreshLayout;

public final class FragmentDongTaiPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout dtEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * If a view of a different class sits under the refreshLayout id, bind throws
     * ClassCastException at this lookup, not the missing-view error.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentDongTaiPageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dtEmpty,
                                       @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.dtEmpty = dtEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDongTaiPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root is neither attached nor given LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDongTaiPageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the root detached while parent still shapes its LayoutParams;
        // attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_dong_tai_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDongTaiPageBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.dtEmpty;
            // dtEmpty is looked up first, so a layout lacking both it and refreshLayout reports
            // dtEmpty.
            LinearLayout dtEmpty = ViewBindings.findChildViewById(rootView, id);
            if (dtEmpty == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout, even when all
            // three children were found.
            return new FragmentDongTaiPageBinding((FrameLayout) rootView, dtEmpty, recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
