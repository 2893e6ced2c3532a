/*
 * Holds one inflated dialog_shangdianshi view tree: a LinearLayout root with five required
 * children, among them a CardView, an ImageView, a NestedScrollView and two TextViews. The flow is
 * inflate, then bind, then the private constructor. bind refuses to build a binding unless every
 * child is present, so no field is ever null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class DialogShangdianshiBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, and typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final CardView confirm;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView topTv;

  private DialogShangdianshiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeDialog, @NonNull CardView confirm,
      @NonNull NestedScrollView contentScroll, @NonNull TextView dialogTitleTv,
      @NonNull TextView topTv) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.confirm = confirm;
    this.contentScroll = contentScroll;
    this.dialogTitleTv = dialogTitleTv;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShangdianshiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShangdianshiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shangdianshi, parent, false);
    // Attaching is a separate, optional step; a true flag requires a non-null parent or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShangdianshiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.confirm;
      CardView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      // A NestedScrollView is expected under content_scroll; a view of another type here fails
      // with ClassCastException, not the missing-view error.
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.topTv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      return new DialogShangdianshiBinding((LinearLayout) rootView, closeDialog, confirm,
          contentScroll, dialogTitleTv, topTv);
    }
    // Example: if only topTv is missing, every earlier lookup succeeded and id equals R.id.topTv,
    // giving a message ending in ":id/topTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
