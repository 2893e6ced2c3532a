/*
 * Binds the activity_call_set_image layout, made of an imagesRv RecyclerView and the top title
 * include. inflate builds the tree and passes the root to bind, which finds both children, wraps
 * top in a ViewTitleBinding and returns the holder.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityCallSetImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView is exposed; nothing here sets its adapter or layout manager, so that is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView imagesRv;

  @NonNull
  public final ViewTitleBinding top;

  private ActivityCallSetImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imagesRv, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.imagesRv = imagesRv;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallSetImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallSetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_set_image, parent, false);
    // attachToParent is applied after inflation via addView, so a true flag needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallSetImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imagesRv;
      RecyclerView imagesRv = ViewBindings.findChildViewById(rootView, id);
      if (imagesRv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      return new ActivityCallSetImageBinding((ConstraintLayout) rootView, imagesRv, binding_top);
    }
    // If imagesRv is absent, id still equals R.id.imagesRv when the block is left, and its
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
