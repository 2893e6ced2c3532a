/*
 * Gives typed access to the views of layout_user_album_item: a CardView root, an ImageView and two
 * LinearLayouts. Each inflate overload creates the tree and delegates to bind. bind resolves every
 * child by id and either returns a full binding or throws naming the missing id, so no field is
 * ever null.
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

public final class LayoutUserAlbumItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout mask;

  @NonNull
  public final LinearLayout plus;

  private LayoutUserAlbumItemBinding(@NonNull CardView rootView, @NonNull ImageView iv,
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
  public static LayoutUserAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false lets the root get that parent's layout params. The actual
    // attach happens through addView only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_user_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAlbumItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order iv, mask, plus, and id is updated before each one. If, say,
    // plus is absent while the other two exist, id ends as R.id.plus, and that is the name placed
    // in the exception.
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

      // rootView is cast to CardView here, so binding a view whose top element is another type
      // throws ClassCastException.
      return new LayoutUserAlbumItemBinding((CardView) rootView, iv, mask, plus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
