/*
 * Wraps layout_message_item, whose root is a RelativeLayout, and exposes ten required children as
 * public final fields. Both inflate overloads end in bind. bind finds each child by id and stops
 * at the first absent one with a NullPointerException naming it; otherwise it hands the full set
 * to the private constructor. A binding is tied to the single view tree it was built from.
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

public final class LayoutMessageItemBinding implements ViewBinding {
  /**
   * getRoot returns this field as a RelativeLayout, matching the cast applied in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvIv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView num;

  /**
   * Here online is an ImageView, unlike the LinearLayout bound under the same name by
   * LayoutMessageGuanzhuItemBinding and LayoutMessageQinmiItemBinding.
   */
  @NonNull
  public final ImageView online;

  @NonNull
  public final TextView subTv;

  /**
   * sys_num is bound as an ImageView even though num is a TextView, so sysNum offers no setText.
   */
  @NonNull
  public final ImageView sysNum;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout topInfo;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeSub;

  private LayoutMessageItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvIv,
      @NonNull ImageView iv, @NonNull TextView num, @NonNull ImageView online,
      @NonNull TextView subTv, @NonNull ImageView sysNum, @NonNull TextView timeTv,
      @NonNull LinearLayout topInfo, @NonNull TextView type, @NonNull TextView typeSub) {
    this.rootView = rootView;
    this.cvIv = cvIv;
    this.iv = iv;
    this.num = num;
    this.online = online;
    this.subTv = subTv;
    this.sysNum = sysNum;
    this.timeTv = timeTv;
    this.topInfo = topInfo;
    this.type = type;
    this.typeSub = typeSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params. It gets
    // default params when it is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets inflate return the layout's root, which bind
    // needs. A true flag then adds the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each first writes its id to id. A break therefore leaves id
    // on the first absent view.
    missingId: {
      id = R.id.cv_iv;
      CardView cvIv = ViewBindings.findChildViewById(rootView, id);
      if (cvIv == null) {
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
      ImageView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.subTv;
      TextView subTv = ViewBindings.findChildViewById(rootView, id);
      if (subTv == null) {
        break missingId;
      }

      id = R.id.sys_num;
      ImageView sysNum = ViewBindings.findChildViewById(rootView, id);
      if (sysNum == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_info;
      // Assigning to LinearLayout adds an implicit cast. A different view class under top_info
      // throws ClassCastException here.
      LinearLayout topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeSub;
      TextView typeSub = ViewBindings.findChildViewById(rootView, id);
      if (typeSub == null) {
        break missingId;
      }

      return new LayoutMessageItemBinding((RelativeLayout) rootView, cvIv, iv, num, online, subTv,
          sysNum, timeTv, topInfo, type, typeSub);
    }
    // Example: if subTv is absent, cv_iv, iv, num and online are found and the break fires with id
    // = R.id.subTv. Later ids such as timeTv are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
