/*
 * Wraps the layout_search_item view tree, a LinearLayout root holding two TextViews and an
 * ImageView. Inflation routes through bind, which looks up idnum, iv and nameTv by ID in that
 * order and builds the binding only when all three are found; callers with an inflated root may
 * call bind directly.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idnum;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView nameTv;

  private LayoutSearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView idnum,
      @NonNull ImageView iv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.idnum = idnum;
    this.iv = iv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below so that bind receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.layout_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's ID; if idnum and iv are found but
    // nameTv is not, the message names nameTv.
    missingId: {
      id = R.id.idnum;
      TextView idnum = ViewBindings.findChildViewById(rootView, id);
      if (idnum == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new LayoutSearchItemBinding((LinearLayout) rootView, idnum, iv, nameTv);
    }
    // Resolves the captured ID to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
