/*
 * Binds the activity_authen_zhen_ren_complete layout. inflate creates the views and passes the
 * root to bind, which finds the authen text, the iv image and the top include in that order and
 * keeps them in one object. getRoot hands back the layout's root ConstraintLayout.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityAuthenZhenRenCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authen;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ViewTitleBinding top;

  private ActivityAuthenZhenRenCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authen, @NonNull ImageView iv, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.authen = authen;
    this.iv = iv;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenZhenRenCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenZhenRenCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards gives both cases a single path into
    // bind. A true attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_authen_zhen_ren_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenZhenRenCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.authen;
      TextView authen = ViewBindings.findChildViewById(rootView, id);
      if (authen == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The top view is wrapped in its own binding, so the title bar's children are reached
      // through the top field instead of being looked up here.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      return new ActivityAuthenZhenRenCompleteBinding((ConstraintLayout) rootView, authen, iv,
          binding_top);
    }
    // id still holds the last value set before the break, so a layout lacking iv yields a message
    // built from the resource name of R.id.iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
