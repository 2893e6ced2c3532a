/*
 * Binds the dialog_account_blocking layout, which holds several TextViews, an ImageView, a
 * CardView and a NestedScrollView under a LinearLayout root. inflate builds the tree and defers to
 * bind. bind looks up all eight children in the same order as the constructor parameters and
 * returns a binding only if every one is found. The first absent child ends the search, and its
 * resource name goes into a NullPointerException.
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

public final class DialogAccountBlockingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind must be given a LinearLayout or the final cast throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockingKefu;

  @NonNull
  public final TextView blockingReason;

  @NonNull
  public final TextView blockingTime;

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

  private DialogAccountBlockingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blockingKefu, @NonNull TextView blockingReason,
      @NonNull TextView blockingTime, @NonNull ImageView closeDialog, @NonNull CardView confirm,
      @NonNull NestedScrollView contentScroll, @NonNull TextView dialogTitleTv,
      @NonNull TextView topTv) {
    this.rootView = rootView;
    this.blockingKefu = blockingKefu;
    this.blockingReason = blockingReason;
    this.blockingTime = blockingTime;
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
  public static DialogAccountBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the returned root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater call itself; attaching happens by hand just
    // below.
    View root = inflater.inflate(R.layout.dialog_account_blocking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBlockingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // ViewBindings.findChildViewById searches below rootView, not rootView itself, so the root's
    // own id never satisfies a lookup.
    missingId: {
      id = R.id.blocking_kefu;
      TextView blockingKefu = ViewBindings.findChildViewById(rootView, id);
      if (blockingKefu == null) {
        break missingId;
      }

      id = R.id.blocking_reason;
      TextView blockingReason = ViewBindings.findChildViewById(rootView, id);
      if (blockingReason == null) {
        break missingId;
      }

      id = R.id.blocking_time;
      TextView blockingTime = ViewBindings.findChildViewById(rootView, id);
      if (blockingTime == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.confirm;
      // confirm is looked up as a CardView, so a different view type under that id fails with
      // ClassCastException at this assignment.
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

      return new DialogAccountBlockingBinding((LinearLayout) rootView, blockingKefu, blockingReason,
          blockingTime, closeDialog, confirm, contentScroll, dialogTitleTv, topTv);
    }
    // Reached only after a break. For example, with the first five children found and
    // content_scroll missing, id holds R.id.content_scroll and the message ends with its
    // package:id/content_scroll name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
