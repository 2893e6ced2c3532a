/*
 * Binds the views of layout_user_dongtai_item: a CardView root, an ImageView and two
 * LinearLayouts. Callers use inflate, or bind on an existing view. Either path checks that iv,
 * mask and plus exist before building the instance, so a mismatched layout fails at bind time
 * rather than later when a field is used.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutUserDongtaiItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout mask;

  @NonNull
  public final LinearLayout plus;

  private LayoutUserDongtaiItemBinding(@NonNull CardView rootView, @NonNull ImageView iv,
      @NonNull LinearLayout mask, @NonNull LinearLayout plus) {
    this.rootView = rootView;
    this.iv = iv;
    this.mask = mask;
    this.plus = plus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserDongtaiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserDongtaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params. The
    // explicit addView then attaches it only on request, and calling with attachToParent true and
    // a null parent is not supported.
    View root = inflater.inflate(R.layout.layout_user_dongtai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserDongtaiItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in field order, so when several children are missing only the first is
    // reported. If mask is absent, id is R.id.mask when the block is exited, and getResourceName
    // turns that id into its package:id/mask form.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.mask;
      LinearLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.plus;
      LinearLayout plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // Casting rootView to CardView throws ClassCastException if the layout's top view has
      // another type.
      return new LayoutUserDongtaiItemBinding((CardView) rootView, iv, mask, plus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
