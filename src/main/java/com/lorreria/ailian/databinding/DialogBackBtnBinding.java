/*
 * Binds the dialog_back_btn layout, exposing its nine required children (CardViews, TextViews,
 * ImageViews and a RelativeLayout) under a LinearLayout root. inflate creates the tree and passes
 * it to bind. bind walks the children in constructor order and either builds the binding with all
 * of them or throws naming the first id it could not find. Fields are public and final, so callers
 * read views directly and the binding never changes after construction.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class DialogBackBtnBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cancle;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final CardView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final CardView messageCv;

  @NonNull
  public final TextView messageNums;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView portrait;

  /**
   * Found by its own id, independently of portrait; bind requires both.
   */
  @NonNull
  public final RelativeLayout portraitLayout;

  private DialogBackBtnBinding(@NonNull LinearLayout rootView, @NonNull CardView cancle,
      @NonNull ImageView closeDialog, @NonNull CardView confirm, @NonNull TextView content,
      @NonNull CardView messageCv, @NonNull TextView messageNums, @NonNull TextView name,
      @NonNull ImageView portrait, @NonNull RelativeLayout portraitLayout) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.closeDialog = closeDialog;
    this.confirm = confirm;
    this.content = content;
    this.messageCv = messageCv;
    this.messageNums = messageNums;
    this.name = name;
    this.portrait = portrait;
    this.portraitLayout = portraitLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params from it, even though attaching is
    // left to addView below.
    View root = inflater.inflate(R.layout.dialog_back_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackBtnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancle;
      CardView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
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

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.messageCv;
      CardView messageCv = ViewBindings.findChildViewById(rootView, id);
      if (messageCv == null) {
        break missingId;
      }

      id = R.id.messageNums;
      TextView messageNums = ViewBindings.findChildViewById(rootView, id);
      if (messageNums == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.portrait;
      // portrait and portrait_layout are separate ids, so a layout that keeps only one of them
      // still fails here or at the next check.
      ImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.portrait_layout;
      RelativeLayout portraitLayout = ViewBindings.findChildViewById(rootView, id);
      if (portraitLayout == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null, so every public field is set.
      return new DialogBackBtnBinding((LinearLayout) rootView, cancle, closeDialog, confirm, content,
          messageCv, messageNums, name, portrait, portraitLayout);
    }
    // Example: if content is the first child absent, id is R.id.content and the thrown message
    // reads "Missing required view with ID: " followed by its package:id/content name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
