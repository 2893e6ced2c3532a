/*
 * Wraps the layout_release_image_item view tree, a ConstraintLayout root holding three CardViews
 * (delcv, ivcv, pluscv) and three ImageViews (delete, iv, plus). Both inflate overloads build the
 * tree and pass its root to bind, which resolves all six children by ID before the private
 * constructor stores them in final fields; code with an already inflated root can call bind
 * directly. Any missing child makes bind throw, so a binding that exists has all six references
 * set.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutReleaseImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView delcv;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final CardView ivcv;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final CardView pluscv;

  private LayoutReleaseImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView delcv,
      @NonNull ImageView delete, @NonNull ImageView iv, @NonNull CardView ivcv,
      @NonNull ImageView plus, @NonNull CardView pluscv) {
    this.rootView = rootView;
    this.delcv = delcv;
    this.delete = delete;
    this.iv = iv;
    this.ivcv = ivcv;
    this.plus = plus;
    this.pluscv = pluscv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReleaseImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root stays detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReleaseImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflating with attachment
    // would return the parent rather than the root bind expects; addView below does the attaching
    // instead.
    View root = inflater.inflate(R.layout.layout_release_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReleaseImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order, each storing its ID in id before the search; a null result breaks
    // out with that ID in place. The error therefore reports only the first missing view, for
    // example delete if delcv was found.
    missingId: {
      id = R.id.delcv;
      CardView delcv = ViewBindings.findChildViewById(rootView, id);
      if (delcv == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivcv;
      CardView ivcv = ViewBindings.findChildViewById(rootView, id);
      if (ivcv == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.pluscv;
      CardView pluscv = ViewBindings.findChildViewById(rootView, id);
      if (pluscv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout holds only if the layout's root is one; another root type
      // throws ClassCastException here.
      return new LayoutReleaseImageItemBinding((ConstraintLayout) rootView, delcv, delete, iv, ivcv,
          plus, pluscv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
