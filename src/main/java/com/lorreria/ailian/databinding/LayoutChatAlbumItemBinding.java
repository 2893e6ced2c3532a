/*
 * Binds layout_chat_album_item, a ConstraintLayout root with two required children. Both inflate
 * overloads create the tree and delegate to bind. bind finds iv and then ivcv, and builds the
 * holder only if both exist.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutChatAlbumItemBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final CardView ivcv;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private LayoutChatAlbumItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull CardView ivcv) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivcv = ivcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root itself. A non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layout_chat_album_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatAlbumItemBinding bind(@NonNull View rootView) {
    // id holds the current lookup's id, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Runs only if iv was found. If both are missing, only iv is reported.
      id = R.id.ivcv;
      CardView ivcv = ViewBindings.findChildViewById(rootView, id);
      if (ivcv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new LayoutChatAlbumItemBinding((ConstraintLayout) rootView, iv, ivcv);
    }
    // For example, a missing ivcv gives a message ending in id/ivcv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
