/*
 * Keeps references to the views of layout_user_big_album_item: a CardView root plus an ImageView
 * and two LinearLayouts. inflate produces the tree and bind resolves the children. bind throws
 * NullPointerException with the resource name of the first child it cannot find, so a returned
 * instance always has all three fields set.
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

public final class LayoutUserBigAlbumItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout mask;

  @NonNull
  public final LinearLayout plus;

  private LayoutUserBigAlbumItemBinding(@NonNull CardView rootView, @NonNull ImageView iv,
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
  public static LayoutUserBigAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserBigAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params for the root. Attaching is done separately
    // below, so a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_big_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserBigAlbumItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return and leaves id at the failed lookup. For
    // example, a layout missing iv stops at the first check, and the message reports R.id.iv even
    // if mask and plus are also missing.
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

      // The cast requires rootView itself to be a CardView; otherwise ClassCastException is thrown
      // here.
      return new LayoutUserBigAlbumItemBinding((CardView) rootView, iv, mask, plus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
