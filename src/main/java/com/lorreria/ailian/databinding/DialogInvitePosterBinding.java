/*
 * Holds one inflated dialog_invite_poster view tree: a FrameLayout root and eight required
 * children of mixed types, including an XBanner from the com.stx.xhb library. inflate builds the
 * tree and passes it to bind. bind looks the children up in a fixed order and throws on the first
 * one that is absent. It calls the private constructor only when all eight are found, so every
 * field of a returned binding is set.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stx.xhb.androidx.XBanner;
import com.lorreria.ailian.R;

public final class DialogInvitePosterBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of similar bindings, because bind casts
   * the root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout shareImage;

  @NonNull
  public final LinearLayout shareLink;

  @NonNull
  public final LinearLayout shareWx;

  @NonNull
  public final LinearLayout shareWxcir;

  @NonNull
  public final TextView title;

  /**
   * The XBanner is required like any other child: if the layout lacks the xbanner ID, bind throws
   * rather than leaving this field null.
   */
  @NonNull
  public final XBanner xbanner;

  @NonNull
  public final RelativeLayout xbannerLay;

  private DialogInvitePosterBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout shareImage, @NonNull LinearLayout shareLink,
      @NonNull LinearLayout shareWx, @NonNull LinearLayout shareWxcir, @NonNull TextView title,
      @NonNull XBanner xbanner, @NonNull RelativeLayout xbannerLay) {
    this.rootView = rootView;
    this.close = close;
    this.shareImage = shareImage;
    this.shareLink = shareLink;
    this.shareWx = shareWx;
    this.shareWxcir = shareWxcir;
    this.title = title;
    this.xbanner = xbanner;
    this.xbannerLay = xbannerLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root is attached at most once, by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invite_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitePosterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error names the first missing view.
    int id;
    // Any break from this block lands on the error path with id naming the lookup that failed.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.shareImage;
      LinearLayout shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.shareLink;
      LinearLayout shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.shareWx;
      LinearLayout shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      id = R.id.shareWxcir;
      LinearLayout shareWxcir = ViewBindings.findChildViewById(rootView, id);
      if (shareWxcir == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
      if (xbanner == null) {
        break missingId;
      }

      id = R.id.xbannerLay;
      RelativeLayout xbannerLay = ViewBindings.findChildViewById(rootView, id);
      if (xbannerLay == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new DialogInvitePosterBinding((FrameLayout) rootView, close, shareImage, shareLink,
          shareWx, shareWxcir, title, xbanner, xbannerLay);
    }
    // Example: with close through title found but xbanner absent, the message ends in
    // ":id/xbanner", and xbannerLay is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
