/*
 * Wraps the layout_report_image_item view tree: a ConstraintLayout root with the same six child
 * IDs as LayoutReleaseImageItemBinding, three CardViews and three ImageViews. The inflate
 * overloads create the tree and call bind, which finds each child by ID and passes all six to the
 * private constructor; bind may also be called on an existing root. A missing child stops binding
 * with an exception naming it, so a partly filled binding is never returned.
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

public final class LayoutReportImageItemBinding implements ViewBinding {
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

  private LayoutReportImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView delcv,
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
  public static LayoutReportImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false keeps the returned view as the item root; when
    // attachToParent is set, the root is added to the parent afterwards with addView.
    View root = inflater.inflate(R.layout.layout_report_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportImageItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID last searched for, so a break from this block leaves it on the view that was
    // not found; with delcv, delete and iv present but ivcv absent, the message names ivcv.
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

      return new LayoutReportImageItemBinding((ConstraintLayout) rootView, delcv, delete, iv, ivcv,
          plus, pluscv);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
