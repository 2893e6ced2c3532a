/*
 * Binds the views of layout_vipopen_item: a LinearLayout root holding five TextViews and a nested
 * CardView. An adapter or screen can fill amounts and labels through these fields. inflate creates
 * the tree and delegates to bind. bind checks all six children in order and throws with the first
 * missing id, so only a fully resolved row is returned.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutVipopenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final CardView giveCv;

  @NonNull
  public final TextView giveTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView original;

  private LayoutVipopenItemBinding(@NonNull LinearLayout rootView, @NonNull TextView coinTv,
      @NonNull CardView giveCv, @NonNull TextView giveTv, @NonNull TextView moneyTv,
      @NonNull TextView nameTv, @NonNull TextView original) {
    this.rootView = rootView;
    this.coinTv = coinTv;
    this.giveCv = giveCv;
    this.giveTv = giveTv;
    this.moneyTv = moneyTv;
    this.nameTv = nameTv;
    this.original = original;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipopenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipopenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root proper layout params without attaching it. The addView call
    // attaches it afterwards, and only when attachToParent is true, so a null parent is allowed
    // only with false.
    View root = inflater.inflate(R.layout.layout_vipopen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipopenItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup across coinTv, giveCv, giveTv, moneyTv, nameTv and original. If
    // giveTv were missing, for instance, id would be R.id.giveTv on exit, and the exception would
    // carry that resource name.
    missingId: {
      id = R.id.coinTv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.giveCv;
      // The found view is cast to CardView on assignment, so a different view type under this id
      // throws ClassCastException rather than the missing-view exception.
      CardView giveCv = ViewBindings.findChildViewById(rootView, id);
      if (giveCv == null) {
        break missingId;
      }

      id = R.id.giveTv;
      TextView giveTv = ViewBindings.findChildViewById(rootView, id);
      if (giveTv == null) {
        break missingId;
      }

      id = R.id.moneyTv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.original;
      TextView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutVipopenItemBinding((LinearLayout) rootView, coinTv, giveCv, giveTv, moneyTv,
          nameTv, original);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
