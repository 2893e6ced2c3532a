/*
 * Holds the views of layout_version_update_dialog: a RelativeLayout root with a bottom
 * LinearLayout, a close ImageView and four TextViews for title, message and two buttons. Code
 * showing the dialog inflates it or binds an existing view. It then sets text and click handling
 * through these fields. bind resolves all six children before the private constructor runs, so a
 * layout missing any of them throws instead of yielding a partial binding.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutVersionUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogNegativeBtntv;

  @NonNull
  public final TextView dialogPositiveBtntv;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Every argument comes from bind after a null check, which is what allows these fields to be
   * marked NonNull.
   */
  private LayoutVersionUpdateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView dialogClose,
      @NonNull TextView dialogMsg, @NonNull TextView dialogNegativeBtntv,
      @NonNull TextView dialogPositiveBtntv, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dialogClose = dialogClose;
    this.dialogMsg = dialogMsg;
    this.dialogNegativeBtntv = dialogNegativeBtntv;
    this.dialogPositiveBtntv = dialogPositiveBtntv;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching happens through
    // addView when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_version_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVersionUpdateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in a fixed order, from bottom_layout through dialog_title, and id is
    // overwritten before each. For example, with bottom_layout, dialog_close and dialog_msg
    // present but dialog_negative_btntv absent, control leaves at the fourth check. id then still
    // equals R.id.dialog_negative_btntv, and dialog_positive_btntv and dialog_title are never
    // searched.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      // The generic result is assigned to ImageView, so a view with this id of an unrelated type
      // throws ClassCastException instead of being reported as missing.
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btntv;
      TextView dialogNegativeBtntv = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtntv == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btntv;
      TextView dialogPositiveBtntv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtntv == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so binding a view whose top element is another type
      // throws ClassCastException after all lookups succeed.
      return new LayoutVersionUpdateDialogBinding((RelativeLayout) rootView, bottomLayout,
          dialogClose, dialogMsg, dialogNegativeBtntv, dialogPositiveBtntv, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
