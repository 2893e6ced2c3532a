/*
 * Wraps the layout_recharge_detail_item view tree, a LinearLayout root with three required
 * children: two TextViews and a plain View. The inflate overloads create the tree and pass its
 * root to bind, which looks up each child by ID in a fixed order and constructs the binding only
 * when all three exist.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutRechargeDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final View itemLine;

  private LayoutRechargeDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coinTv, @NonNull TextView dateTv, @NonNull View itemLine) {
    this.rootView = rootView;
    this.coinTv = coinTv;
    this.dateTv = dateTv;
    this.itemLine = itemLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so the call returns the inflated root even
    // when a parent is given; the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.layout_recharge_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return with id still set to that view's ID;
    // if coinTv is found but dateTv is not, the error names dateTv.
    missingId: {
      id = R.id.coinTv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      return new LayoutRechargeDetailItemBinding((LinearLayout) rootView, coinTv, dateTv, itemLine);
    }
    // getResourceName gives the readable resource name for the ID captured at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
