/*
 * Holds typed references to the views of the dialog_qinmidu layout under a RelativeLayout root.
 * These include a CardView named confirm, a RecyclerView named leveRecy, two LinearLayouts, two
 * text views and four image views. Callers obtain a binding from inflate, which inflates the
 * layout and passes its root to bind, or from bind on a root they already have. bind checks the
 * ten children in declaration order and builds the binding only if all are present. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

public final class DialogQinmiduBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind was given, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aixin;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final CardView confirm;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView dialogTitleTv1;

  @NonNull
  public final LinearLayout dimissDialog;

  @NonNull
  public final RecyclerView leveRecy;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final ImageView topSpiv;

  @NonNull
  public final ImageView topSpiv1;

  /**
   * Stores each view once. Because many parameters share a type, the order used in bind must
   * follow this list exactly.
   */
  private DialogQinmiduBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aixin,
      @NonNull ImageView closeDialog, @NonNull CardView confirm, @NonNull TextView dialogTitleTv,
      @NonNull TextView dialogTitleTv1, @NonNull LinearLayout dimissDialog,
      @NonNull RecyclerView leveRecy, @NonNull LinearLayout photoLayout,
      @NonNull ImageView topSpiv, @NonNull ImageView topSpiv1) {
    this.rootView = rootView;
    this.aixin = aixin;
    this.closeDialog = closeDialog;
    this.confirm = confirm;
    this.dialogTitleTv = dialogTitleTv;
    this.dialogTitleTv1 = dialogTitleTv1;
    this.dimissDialog = dimissDialog;
    this.leveRecy = leveRecy;
    this.photoLayout = photoLayout;
    this.topSpiv = topSpiv;
    this.topSpiv1 = topSpiv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQinmiduBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns an unattached root, which the caller then places, for
    // example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQinmiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the dialog's own root, and parent only provides
    // layout params. attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_qinmidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQinmiduBinding bind(@NonNull View rootView) {
    // After any failed lookup, id still holds the id that was being searched for.
    int id;
    missingId: {
      // Lookups go through rootView's children in the order the fields are declared; the first
      // null ends the block.
      id = R.id.aixin;
      ImageView aixin = ViewBindings.findChildViewById(rootView, id);
      if (aixin == null) {
        break missingId;
      }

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

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv1;
      TextView dialogTitleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv1 == null) {
        break missingId;
      }

      id = R.id.dimiss_dialog;
      LinearLayout dimissDialog = ViewBindings.findChildViewById(rootView, id);
      if (dimissDialog == null) {
        break missingId;
      }

      id = R.id.leve_recy;
      RecyclerView leveRecy = ViewBindings.findChildViewById(rootView, id);
      if (leveRecy == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.top_spiv;
      ImageView topSpiv = ViewBindings.findChildViewById(rootView, id);
      if (topSpiv == null) {
        break missingId;
      }

      id = R.id.top_spiv1;
      ImageView topSpiv1 = ViewBindings.findChildViewById(rootView, id);
      if (topSpiv1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all ten
      // lookups succeed.
      return new DialogQinmiduBinding((RelativeLayout) rootView, aixin, closeDialog, confirm,
          dialogTitleTv, dialogTitleTv1, dimissDialog, leveRecy, photoLayout, topSpiv, topSpiv1);
    }
    // For example, if leve_recy is absent, the six earlier lookups passed, id is R.id.leve_recy,
    // and the message ends with id/leve_recy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
