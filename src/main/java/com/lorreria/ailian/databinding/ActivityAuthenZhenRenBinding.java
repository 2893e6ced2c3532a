/*
 * Ties the activity_authen_zhen_ren layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up the authen text view and the top include; the resulting object
 * keeps both for the caller. The title bar is exposed as a nested ViewTitleBinding rather than as
 * a raw view.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityAuthenZhenRenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authen;

  @NonNull
  public final ViewTitleBinding top;

  private ActivityAuthenZhenRenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authen,
      @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.authen = authen;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenZhenRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenZhenRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authen_zhen_ren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenZhenRenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id before searching, so when the block is left early, id names the
      // first view not found. With both authen and top missing, only authen is reported.
      id = R.id.authen;
      TextView authen = ViewBindings.findChildViewById(rootView, id);
      if (authen == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      return new ActivityAuthenZhenRenBinding((ConstraintLayout) rootView, authen, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
