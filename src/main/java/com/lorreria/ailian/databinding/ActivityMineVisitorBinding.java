/*
 * Binds the activity_mine_visitor layout: a ConstraintLayout root holding dtEmpty, recyclerView,
 * refreshLayout and an included title view. inflate creates the tree and calls bind, which checks
 * the four children in that order and stops at the first one missing. A returned binding therefore
 * always has every field set.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;
import com.lorreria.ailian.widget.refresh.SmartRefreshLayout;

public final class ActivityMineVisitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dtEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as ViewTitleBinding; bind wraps the found title view with it before construction.
   */
  @NonNull
  public final ViewTitleBinding top;

  private ActivityMineVisitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dtEmpty, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.dtEmpty = dtEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated unattached and only added to parent afterwards when attachToParent is
   * true; with false, a non-null parent still supplies layout parameters for the root.
   */
  @NonNull
  public static ActivityMineVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineVisitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // No search views are looked up here, so a layout that contains extra views still binds; only
    // these four ids are required.
    missingId: {
      id = R.id.dtEmpty;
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

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      return new ActivityMineVisitorBinding((ConstraintLayout) rootView, dtEmpty, recyclerView,
          refreshLayout, binding_top);
    }
    // Example: if only refreshLayout is absent, the first two lookups pass, id becomes
    // R.id.refreshLayout, the break lands here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
