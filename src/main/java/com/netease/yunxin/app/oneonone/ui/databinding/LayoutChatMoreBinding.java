/*
 * Wraps the R.layout.layout_chat_more view tree in typed fields. Both inflate methods feed the
 * inflated root to bind, which checks each of the nine required children by id before building an
 * instance. The root must be a LinearLayout, and unlike the child views it is not looked up.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

/**
 * Created only by bind after each lookup succeeds, so every public field is non-null and fixed for
 * the binding's life.
 */
public final class LayoutChatMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout block;

  @NonNull
  public final TextView blockTv;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout guanzhu;

  @NonNull
  public final ImageView guanzhuIv;

  @NonNull
  public final TextView guanzhuTv;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final ImageView userIv;

  @NonNull
  public final LinearLayout userv;

  private LayoutChatMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout block,
      @NonNull TextView blockTv, @NonNull LinearLayout delete, @NonNull LinearLayout guanzhu,
      @NonNull ImageView guanzhuIv, @NonNull TextView guanzhuTv, @NonNull LinearLayout report,
      @NonNull ImageView userIv, @NonNull LinearLayout userv) {
    this.rootView = rootView;
    this.block = block;
    this.blockTv = blockTv;
    this.delete = delete;
    this.guanzhu = guanzhu;
    this.guanzhuIv = guanzhuIv;
    this.guanzhuTv = guanzhuTv;
    this.report = report;
    this.userIv = userIv;
    this.userv = userv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root stays detached and gets no parent layout params; the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without adding the
    // view; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_chat_more, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so a missing child throws with the root still added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutChatMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if block, blockTv and delete are found but guanzhu is missing, the break leaves id
    // equal to R.id.guanzhu, and the message names only that entry even if later views are also
    // absent.
    missingId: {
      id = R.id.block;
      // A null result means no view with this id under rootView. A view of the wrong type fails on
      // this assignment with ClassCastException.
      LinearLayout block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.blockTv;
      TextView blockTv = ViewBindings.findChildViewById(rootView, id);
      if (blockTv == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.guanzhu;
      LinearLayout guanzhu = ViewBindings.findChildViewById(rootView, id);
      if (guanzhu == null) {
        break missingId;
      }

      id = R.id.guanzhu_iv;
      ImageView guanzhuIv = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuIv == null) {
        break missingId;
      }

      id = R.id.guanzhuTv;
      TextView guanzhuTv = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuTv == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.user_iv;
      ImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.userv;
      LinearLayout userv = ViewBindings.findChildViewById(rootView, id);
      if (userv == null) {
        break missingId;
      }

      // Reached only after all nine lookups found their views; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutChatMoreBinding((LinearLayout) rootView, block, blockTv, delete, guanzhu,
          guanzhuIv, guanzhuTv, report, userIv, userv);
    }
    // Converts the stored id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
