/*
 * Binds the views of the activity_sex layout, whose root is a LinearLayout, to eight typed final
 * fields. inflate creates the tree and passes it to bind. bind looks up each child by ID in field
 * order and, once all are found, constructs the binding. The first child that cannot be found
 * stops the lookups, and its resource name is put in a NullPointerException.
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

public final class ActivitySexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView nanIv;

  @NonNull
  public final LinearLayout nanLay;

  @NonNull
  public final TextView nanTv;

  @NonNull
  public final ImageView nvIv;

  @NonNull
  public final LinearLayout nvLay;

  @NonNull
  public final TextView nvTv;

  @NonNull
  public final ImageView sexIv;

  private ActivitySexBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView nanIv, @NonNull LinearLayout nanLay, @NonNull TextView nanTv,
      @NonNull ImageView nvIv, @NonNull LinearLayout nvLay, @NonNull TextView nvTv,
      @NonNull ImageView sexIv) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.nanIv = nanIv;
    this.nanLay = nanLay;
    this.nanTv = nanTv;
    this.nvIv = nvIv;
    this.nvLay = nvLay;
    this.nvTv = nvTv;
    this.sexIv = sexIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; attachToParent with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySexBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one exit: any null result breaks out with id still holding the failed
    // ID, so a missing nv_tv, for example, reports nv_tv even if sex_iv is missing too.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.nan_iv;
      ImageView nanIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nanIv == null) {
        break missingId;
      }

      id = R.id.nan_lay;
      LinearLayout nanLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nanLay == null) {
        break missingId;
      }

      id = R.id.nan_tv;
      TextView nanTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nanTv == null) {
        break missingId;
      }

      id = R.id.nv_iv;
      ImageView nvIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nvIv == null) {
        break missingId;
      }

      id = R.id.nv_lay;
      LinearLayout nvLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nvLay == null) {
        break missingId;
      }

      id = R.id.nv_tv;
      TextView nvTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nvTv == null) {
        break missingId;
      }

      id = R.id.sex_iv;
      ImageView sexIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sexIv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a root of another type throws ClassCastException
      // here.
      return new ActivitySexBinding((LinearLayout) rootView, btnNext, nanIv, nanLay, nanTv, nvIv,
          nvLay, nvTv, sexIv);
    }
    // Reached only through a break, so id is the first missing view's ID and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
