/*
 * Holds one inflated dialog_user_more view tree with a LinearLayout root, four TextView children
 * and one CardView child. Instances come only from inflate, which builds the tree and calls bind,
 * or from bind on an existing tree. bind collects the five children in order and throws on the
 * first absent one instead of returning.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class DialogUserMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView block;

  /**
   * Unlike the other four children, cancel is a CardView, so the layout must declare that ID on a
   * CardView or a subclass of it.
   */
  @NonNull
  public final CardView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView report;

  private DialogUserMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView block,
      @NonNull CardView cancel, @NonNull TextView delete, @NonNull TextView follow,
      @NonNull TextView report) {
    this.rootView = rootView;
    this.block = block;
    this.cancel = cancel;
    this.delete = delete;
    this.follow = follow;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout attributes become layout params;
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_user_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error names the first missing view.
    int id;
    // The lookup order of block, cancel, delete, follow and report decides which ID the error
    // reports when several are missing.
    missingId: {
      id = R.id.block;
      TextView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.cancel;
      CardView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      return new DialogUserMoreBinding((LinearLayout) rootView, block, cancel, delete, follow,
          report);
    }
    // For example, if both delete and report are absent, delete is checked first, so the message
    // ends in ":id/delete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
