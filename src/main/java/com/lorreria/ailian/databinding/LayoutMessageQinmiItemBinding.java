/*
 * Gives typed references to the eight required children of layout_message_qinmi_item, whose root
 * is a LinearLayout. inflate hands the new root to bind. bind looks up each child by id in order
 * and builds the binding only when all are found; otherwise it throws, naming the first absent id.
 * Its fields match LayoutMessageGuanzhuItemBinding plus typeSub, so code using the shared fields
 * reads the same names here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutMessageQinmiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView num;

  @NonNull
  public final LinearLayout online;

  @NonNull
  public final CardView sexCv;

  @NonNull
  public final ImageView sexIv;

  @NonNull
  public final TextView type;

  /**
   * The one field this binding adds over LayoutMessageGuanzhuItemBinding. A layout lacking typeSub
   * fails in bind even when the other seven views exist.
   */
  @NonNull
  public final TextView typeSub;

  private LayoutMessageQinmiItemBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull ImageView iv, @NonNull TextView num, @NonNull LinearLayout online,
      @NonNull CardView sexCv, @NonNull ImageView sexIv, @NonNull TextView type,
      @NonNull TextView typeSub) {
    this.rootView = rootView;
    this.age = age;
    this.iv = iv;
    this.num = num;
    this.online = online;
    this.sexCv = sexCv;
    this.sexIv = sexIv;
    this.type = type;
    this.typeSub = typeSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageQinmiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, so the returned root has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageQinmiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_message_qinmi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageQinmiItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first. The labelled block exits on the first null, leaving id on
    // that view.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.online;
      LinearLayout online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.sexCv;
      CardView sexCv = ViewBindings.findChildViewById(rootView, id);
      if (sexCv == null) {
        break missingId;
      }

      id = R.id.sexIv;
      ImageView sexIv = ViewBindings.findChildViewById(rootView, id);
      if (sexIv == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeSub;
      // The last lookup. If it fails, id is R.id.typeSub and all seven views found earlier are
      // discarded.
      TextView typeSub = ViewBindings.findChildViewById(rootView, id);
      if (typeSub == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Another root class throws
      // ClassCastException after all lookups pass.
      return new LayoutMessageQinmiItemBinding((LinearLayout) rootView, age, iv, num, online, sexCv,
          sexIv, type, typeSub);
    }
    // Example: a tree lacking only online stops at the fourth lookup, so the message gives
    // R.id.online's full resource name. sexCv and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
