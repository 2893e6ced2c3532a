/*
 * Binds nine views of a LinearLayout-rooted layout: two CardViews, three ImageViews and four
 * TextViews. inflate builds the tree without attaching it and hands the root to bind. bind fetches
 * each id in turn and quits at the first one it cannot find. Only when all are present does it
 * cast the root and build the holder, whose final fields callers read directly.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutDongtaiMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * iv and tv are ids also bound by other layouts in this package; lookups are scoped to this
   * root, so views from those layouts are not picked up.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final CardView ivcv;

  @NonNull
  public final ImageView thumIv;

  @NonNull
  public final TextView thumTv;

  @NonNull
  public final CardView thumcv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final TextView typeTv;

  /**
   * Arguments are positional and repeat types, four TextViews among them, so the order must match
   * the call in bind.
   */
  private LayoutDongtaiMsgItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull CardView ivcv, @NonNull ImageView thumIv, @NonNull TextView thumTv,
      @NonNull CardView thumcv, @NonNull TextView timeTv, @NonNull TextView tv,
      @NonNull ImageView typeIv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivcv = ivcv;
    this.thumIv = thumIv;
    this.thumTv = thumTv;
    this.thumcv = thumcv;
    this.timeTv = timeTv;
    this.tv = tv;
    this.typeIv = typeIv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDongtaiMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDongtaiMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below rather than by the inflater; a true flag
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_dongtai_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDongtaiMsgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.thumIv;
      ImageView thumIv = ViewBindings.findChildViewById(rootView, id);
      if (thumIv == null) {
        break missingId;
      }

      id = R.id.thumTv;
      TextView thumTv = ViewBindings.findChildViewById(rootView, id);
      if (thumTv == null) {
        break missingId;
      }

      id = R.id.thumcv;
      CardView thumcv = ViewBindings.findChildViewById(rootView, id);
      if (thumcv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.typeIv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The root cast happens only after the nine lookups, so a missing child is reported before a
      // wrong root type would be.
      return new LayoutDongtaiMsgItemBinding((LinearLayout) rootView, iv, ivcv, thumIv, thumTv,
          thumcv, timeTv, tv, typeIv, typeTv);
    }
    // Example: if iv, ivcv and thumIv resolve but thumTv does not, id still holds R.id.thumTv, and
    // getResourceName yields the name placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
