/*
 * Holds one inflated dialog_location view tree: a LinearLayout root and six children, among them
 * two CardViews, an ImageView, a NestedScrollView and two TextViews. inflate creates the tree and
 * calls bind, which fetches the children in a fixed order and aborts at the first missing one.
 * Only when all six exist does the private constructor store them in final fields.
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

public final class DialogLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cancle;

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

  private DialogLocationBinding(@NonNull LinearLayout rootView, @NonNull CardView cancle,
      @NonNull ImageView closeDialog, @NonNull CardView confirm,
      @NonNull NestedScrollView contentScroll, @NonNull TextView dialogTitleTv,
      @NonNull TextView topTv) {
    this.rootView = rootView;
    this.cancle = cancle;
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
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at inflation, so the optional addView below is the only
    // attach step and never adds the root twice.
    View root = inflater.inflate(R.layout.dialog_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error names the first missing view.
    int id;
    // Breaking out of this block leaves id set to the view that failed; falling through reaches
    // the return instead.
    missingId: {
      id = R.id.cancle;
      CardView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      // Layout IDs use underscores while fields use camel case, so close_dialog is stored as
      // closeDialog; error messages show the ID form.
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

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new DialogLocationBinding((LinearLayout) rootView, cancle, closeDialog, confirm,
          contentScroll, dialogTitleTv, topTv);
    }
    // For example, with cancle and close_dialog found but content_scroll absent, the message ends
    // in ":id/content_scroll", not the field name contentScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
