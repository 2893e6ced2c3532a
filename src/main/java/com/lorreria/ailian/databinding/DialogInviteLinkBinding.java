/*
 * Holds one inflated dialog_invite_link view tree and exposes its LinearLayout root and four
 * LinearLayout children as final fields. inflate builds the tree and hands it to bind, and bind
 * finds each child. bind stops at the first child that is absent; otherwise it passes all four to
 * the private constructor, so an instance stays tied to the tree it was built from.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class DialogInviteLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareImage;

  @NonNull
  public final LinearLayout shareLink;

  @NonNull
  public final LinearLayout shareWx;

  @NonNull
  public final LinearLayout shareWxcir;

  private DialogInviteLinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shareImage,
      @NonNull LinearLayout shareLink, @NonNull LinearLayout shareWx,
      @NonNull LinearLayout shareWxcir) {
    this.rootView = rootView;
    this.shareImage = shareImage;
    this.shareLink = shareLink;
    this.shareWx = shareWx;
    this.shareWxcir = shareWxcir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params, while the root is
    // attached only by the addView below; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_invite_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error names the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id still naming the missing view,
    // which skips the return.
    missingId: {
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

      return new DialogInviteLinkBinding((LinearLayout) rootView, shareImage, shareLink, shareWx,
          shareWxcir);
    }
    // getResourceName gives a "package:id/name" string, so a missing shareLink ends the message
    // with ":id/shareLink".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
