/*
 * Wraps the layout_report_type_item view tree, a RelativeLayout root with one ImageView and one
 * TextView. The inflate overloads create the tree and pass it to bind, which requires both
 * children before constructing the binding.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutReportTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ck;

  @NonNull
  public final TextView tv;

  private LayoutReportTypeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ck,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.ck = ck;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the item root; attachToParent only
    // controls the addView call after it.
    View root = inflater.inflate(R.layout.layout_report_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // ck is checked before tv; whichever lookup first returns null breaks out with its ID in id,
    // and that ID's resource name goes into the exception.
    missingId: {
      id = R.id.ck;
      ImageView ck = ViewBindings.findChildViewById(rootView, id);
      if (ck == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a RelativeLayout for this cast.
      return new LayoutReportTypeItemBinding((RelativeLayout) rootView, ck, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
