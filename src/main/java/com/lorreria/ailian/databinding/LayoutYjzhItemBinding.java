/*
 * Wraps the layout_yjzh_item layout, whose root is a ConstraintLayout, in a holder with five
 * required children: two ImageViews, two CardViews and a TextView. The inflate overloads create
 * the tree, attach it to parent only when asked, and then call bind. bind resolves the children by
 * ID in the order ck, ckcv, iv, ivcv, tv and gives up at the first one it cannot find. Every field
 * is final, so a binding stays tied to the views it found at bind time.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutYjzhItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ck;

  @NonNull
  public final CardView ckcv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final CardView ivcv;

  @NonNull
  public final TextView tv;

  private LayoutYjzhItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ck,
      @NonNull CardView ckcv, @NonNull ImageView iv, @NonNull CardView ivcv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ck = ck;
    this.ckcv = ckcv;
    this.iv = iv;
    this.ivcv = ivcv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYjzhItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYjzhItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added to it further down, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_yjzh_item, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException when attachToParent is true but parent is null, so
      // callers who want attaching must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYjzhItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to one shared error path. By then id
    // holds the ID last tried, which is exactly the one that came back null.
    missingId: {
      id = R.id.ck;
      ImageView ck = ViewBindings.findChildViewById(rootView, id);
      if (ck == null) {
        break missingId;
      }

      id = R.id.ckcv;
      CardView ckcv = ViewBindings.findChildViewById(rootView, id);
      if (ckcv == null) {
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

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // This is reached only after all five lookups return non-null views, and the cast requires
      // the layout root to be a ConstraintLayout.
      return new LayoutYjzhItemBinding((ConstraintLayout) rootView, ck, ckcv, iv, ivcv, tv);
    }
    // getResourceName gives the qualified form, for example "com.lorreria.ailian:id/ckcv", which ends
    // up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
