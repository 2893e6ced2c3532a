/*
 * Binds the activity_set_black_list layout to three children: the LinearLayout dtEmpty, a
 * RecyclerView and the title view at top. inflate always ends in bind, and bind refuses to build a
 * partial binding: the first child it cannot find aborts with that id's name. The root must be a
 * ConstraintLayout.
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

public final class ActivitySetBlackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required by bind like every other field; its visibility is left entirely to callers.
   */
  @NonNull
  public final LinearLayout dtEmpty;

  /**
   * Nothing about the list is configured here; adapter and layout manager are set by callers.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewTitleBinding top;

  private ActivitySetBlackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dtEmpty, @NonNull RecyclerView recyclerView,
      @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.dtEmpty = dtEmpty;
    this.recyclerView = recyclerView;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent's layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root rather than parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_set_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBlackListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks to the throw with id naming the missing child; success returns from
    // inside the block.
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

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Only the wrapped ViewTitleBinding is kept; the raw top view is not stored.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new ActivitySetBlackListBinding((ConstraintLayout) rootView, dtEmpty, recyclerView,
          binding_top);
    }
    // The id is turned into its full resource name, such as com.lorreria.ailian:id/dtEmpty, before
    // the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
