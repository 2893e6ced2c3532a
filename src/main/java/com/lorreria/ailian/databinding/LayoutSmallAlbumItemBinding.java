/*
 * Wraps layout_small_album_item, a CardView root with one ImageView and two LinearLayouts, so an
 * adapter can set them directly. inflate builds the view tree and passes it to bind. bind looks up
 * iv, mask and plus in that order and throws on the first one absent, so only a complete set
 * reaches the private constructor.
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

public final class LayoutSmallAlbumItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout mask;

  @NonNull
  public final LinearLayout plus;

  private LayoutSmallAlbumItemBinding(@NonNull CardView rootView, @NonNull ImageView iv,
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
  public static LayoutSmallAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmallAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. The addView call below does the
    // attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_small_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmallAlbumItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so leaving the block reports the first view that is
    // missing. For example, if iv is found but mask is not, id stays R.id.mask and the message
    // ends with a name of the form package:id/mask.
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

      // This cast throws ClassCastException if rootView is not a CardView, even after all three
      // children were found.
      return new LayoutSmallAlbumItemBinding((CardView) rootView, iv, mask, plus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
