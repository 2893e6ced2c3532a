/*
 * Wraps the layout_set_help_fenlei_item view tree, a LinearLayout root that is also exposed as
 * other1, plus two required children. bind takes other1 straight from the root with no lookup,
 * then searches for tip and tv by ID; the binding is built only when both are found.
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

public final class LayoutSetHelpFenleiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout other1;

  @NonNull
  public final View tip;

  @NonNull
  public final TextView tv;

  private LayoutSetHelpFenleiItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout other1, @NonNull View tip, @NonNull TextView tv) {
    this.rootView = rootView;
    this.other1 = other1;
    this.tip = tip;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetHelpFenleiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetHelpFenleiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays with addView below so the call returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.layout_set_help_fenlei_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetHelpFenleiItemBinding bind(@NonNull View rootView) {
    // The root view itself is the other1 layout.
    LinearLayout other1 = (LinearLayout) rootView;

    // Only tip and tv can fail here, since other1 was taken from the root above. A null result
    // breaks out with id set to that view's ID, so a missing tv is reported as tv after tip was
    // found.
    int id;
    missingId: {
      id = R.id.tip;
      View tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // rootView and other1 refer to the same object, so getRoot and other1 return the same
      // LinearLayout.
      return new LayoutSetHelpFenleiItemBinding((LinearLayout) rootView, other1, tip, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
