/*
 * Gives typed references to a SlidingTabLayout, a ViewPager and a search ImageView of the
 * fragment_home_content_layout layout, whose root must be a LinearLayout. inflate inflates that
 * layout and passes its root to bind, which looks up home_tab, homeViewPager and search in that
 * order and throws on the first one it cannot find.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorreria.ailian.R;

public final class FragmentHomeContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout homeTab;

  @NonNull
  public final ViewPager homeViewPager;

  @NonNull
  public final ImageView search;

  private FragmentHomeContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout homeTab, @NonNull ViewPager homeViewPager,
      @NonNull ImageView search) {
    this.rootView = rootView;
    this.homeTab = homeTab;
    this.homeViewPager = homeViewPager;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break in this block skips the return and falls through to the exception, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.home_tab;
      SlidingTabLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.homeViewPager;
      ViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // All three views were found; a root that is not a LinearLayout fails at this cast.
      return new FragmentHomeContentLayoutBinding((LinearLayout) rootView, homeTab, homeViewPager,
          search);
    }
    // Example: if home_tab and homeViewPager exist but search does not, id is R.id.search and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
