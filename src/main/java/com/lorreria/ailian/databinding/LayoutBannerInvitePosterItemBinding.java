/*
 * Binds layout_banner_invite_poster_item, a CardView root with five required child views. Both
 * inflate overloads create the tree and delegate to bind. bind finds each child by id in
 * declaration order and builds the holder only when all five exist. The first missing child aborts
 * the bind, and its resource name is reported.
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

public final class LayoutBannerInvitePosterItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The public fields are final, set once by the constructor, and non-null once bind succeeds.
   */
  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private LayoutBannerInvitePosterItemBinding(@NonNull CardView rootView, @NonNull TextView code,
      @NonNull ImageView iv, @NonNull ImageView qrcode, @NonNull TextView sub,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.code = code;
    this.iv = iv;
    this.qrcode = qrcode;
    this.sub = sub;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerInvitePosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerInvitePosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView root itself, which bind then casts. The
    // parent, when non-null, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_banner_invite_poster_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerInvitePosterItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.code;
      // Lookups run in a fixed order: code, iv, qrcode, sub, title. If both sub and title were
      // missing, only sub would be reported.
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new LayoutBannerInvitePosterItemBinding((CardView) rootView, code, iv, qrcode, sub,
          title);
    }
    // Resolves the recorded id to a name such as one ending in id/qrcode, and throws it as a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
