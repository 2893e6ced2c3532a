/*
 * Wraps layout_yjzh_audio_item, a CardView root with one ImageView and two TextViews, so callers
 * can set them without repeated lookups. inflate creates the tree and calls bind. bind finds iv,
 * tv and tv1 in order and throws with the first one absent, so a returned binding always holds all
 * three.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutYjzhAudioItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  private LayoutYjzhAudioItemBinding(@NonNull CardView rootView, @NonNull ImageView iv,
      @NonNull TextView tv, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYjzhAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYjzhAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. The view is attached by addView
    // when attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_yjzh_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYjzhAudioItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so the exception names the first missing child. For
    // example, with iv and tv present but tv1 absent, id ends as R.id.tv1, and getResourceName
    // turns it into its package:id/tv1 form.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // This cast requires the root to be a CardView, or it throws ClassCastException.
      return new LayoutYjzhAudioItemBinding((CardView) rootView, iv, tv, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
