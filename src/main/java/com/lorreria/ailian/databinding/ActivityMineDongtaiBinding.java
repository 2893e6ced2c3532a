/*
 * Holds typed references to the activity_mine_dongtai layout under a ConstraintLayout root: a
 * LinearLayout, a RecyclerView, a SmartRefreshLayout from the app's widget package, and the nested
 * title binding. inflate builds the tree, and bind looks up each child by id and throws an
 * exception naming the first one missing.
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

public final class ActivityMineDongtaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dtEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view with this id must be the app's SmartRefreshLayout or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewTitleBinding top;

  private ActivityMineDongtaiBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityMineDongtaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineDongtaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_dongtai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineDongtaiBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found.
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
      // The field keeps this nested binding rather than the top view, giving access to the
      // children ViewTitleBinding exposes.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      return new ActivityMineDongtaiBinding((ConstraintLayout) rootView, dtEmpty, recyclerView,
          refreshLayout, binding_top);
    }
    // E.g. with top missing, three lookups pass, id stays R.id.top, and the message ends with its
    // qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
