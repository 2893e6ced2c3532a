/*
 * Gives typed access to nine child views of a LinearLayout-rooted layout: five LinearLayout
 * containers, two ImageViews and two TextViews. inflate produces the tree and delegates to bind.
 * bind resolves the ids one by one and aborts on the first missing one with its resource name. If
 * all are found, it casts the root and builds the holder with final fields. getRoot returns the
 * same LinearLayout that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutDongtaiMoreBinding implements ViewBinding {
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

  /**
   * Five arguments share the LinearLayout type, so the order here must match the call in bind, or
   * views land in the wrong fields without a compile error.
   */
  private LayoutDongtaiMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout block,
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
  public static LayoutDongtaiMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDongtaiMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent still provides layout params, then attaches through addView only
    // when asked; that call requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dongtai_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDongtaiMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.block;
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

      // This id uses an underscore while guanzhuTv below does not; each field is looked up by its
      // own exact id, so both spellings must exist in the layout.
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

      // This is the last lookup; reaching the return below means all nine ids were found under
      // rootView.
      id = R.id.userv;
      LinearLayout userv = ViewBindings.findChildViewById(rootView, id);
      if (userv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child lookups
      // have already succeeded.
      return new LayoutDongtaiMoreBinding((LinearLayout) rootView, block, blockTv, delete, guanzhu,
          guanzhuIv, guanzhuTv, report, userIv, userv);
    }
    // Example: with block and blockTv found but delete absent, id equals R.id.delete and the
    // message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
