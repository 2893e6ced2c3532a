/*
 * Binds the fragment_dongtai layout, whose RelativeLayout root holds a SlidingTabLayout from the
 * flyco tablayout library, a ViewPager, a FrameLayout, two TextViews, two ImageViews and a
 * LinearLayout. inflate inflates the layout, optionally attaches it, and then hands off to bind.
 * bind resolves the eight children one by one and either constructs the binding with all of them
 * or throws. Field names follow the ids except dtTab, whose id is dt_tab, so error messages for
 * that view show the underscored name.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorreria.ailian.R;

public final class FragmentDongtaiBinding implements ViewBinding {
    /**
     * Returned by getRoot; its type is fixed by the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Resolved from the id dt_tab; the field name drops the underscore, which matters when
     * matching an error message to this field.
     */
    @NonNull
    public final SlidingTabLayout dtTab;

    /**
     * The pager and the tab strip are only held here; nothing in this class links them to each
     * other.
     */
    @NonNull
    public final ViewPager dtViewPager;

    @NonNull
    public final FrameLayout fragment;

    @NonNull
    public final TextView guanzhu;

    @NonNull
    public final ImageView message;

    @NonNull
    public final ImageView release;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final TextView tuijian;

    private FragmentDongtaiBinding(@NonNull RelativeLayout rootView, @NonNull SlidingTabLayout dtTab,
                                   @NonNull ViewPager dtViewPager, @NonNull FrameLayout fragment,
                                   @NonNull TextView guanzhu, @NonNull ImageView message, @NonNull ImageView release,
                                   @NonNull LinearLayout toolbar, @NonNull TextView tuijian) {
        this.rootView = rootView;
        this.dtTab = dtTab;
        this.dtViewPager = dtViewPager;
        this.fragment = fragment;
        this.guanzhu = guanzhu;
        this.message = message;
        this.release = release;
        this.toolbar = toolbar;
        this.tuijian = tuijian;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDongtaiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDongtaiBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that parent only provides LayoutParams and addView does the
        // attaching; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_dongtai, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDongtaiBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // dt_tab is checked first; if it is absent the message names dt_tab, whichever other
            // views are also missing.
            id = R.id.dt_tab;
            SlidingTabLayout dtTab = ViewBindings.findChildViewById(rootView, id);
            if (dtTab == null) {
                break missingId;
            }

            id = R.id.dtViewPager;
            ViewPager dtViewPager = ViewBindings.findChildViewById(rootView, id);
            if (dtViewPager == null) {
                break missingId;
            }

            id = R.id.fragment;
            FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
            if (fragment == null) {
                break missingId;
            }

            id = R.id.guanzhu;
            TextView guanzhu = ViewBindings.findChildViewById(rootView, id);
            if (guanzhu == null) {
                break missingId;
            }

            id = R.id.message;
            // message and release have the same type, so if their ids were swapped in the layout
            // both lookups would still succeed and nothing here would fail.
            ImageView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.release;
            ImageView release = ViewBindings.findChildViewById(rootView, id);
            if (release == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tuijian;
            TextView tuijian = ViewBindings.findChildViewById(rootView, id);
            if (tuijian == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, after all
            // eight lookups have already succeeded.
            return new FragmentDongtaiBinding((RelativeLayout) rootView, dtTab, dtViewPager, fragment, guanzhu,
                    message, release, toolbar, tuijian);
        }
        // For example, a layout without the release view yields "Missing required view with ID:
        // com.lorreria.ailian:id/release" if all earlier lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing at bind time means no binding with a null view ever reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
