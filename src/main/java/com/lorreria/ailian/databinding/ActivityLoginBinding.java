/*
 * Holds the six views of the activity_login layout: one text view and two image views with login_
 * ids, plus three more text views. inflate creates the view tree and passes it to bind, which
 * resolves each id in order. bind returns a binding only when all six exist; otherwise it throws
 * with the first missing id's resource name.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the camel-case form of the layout ids login_onekey, login_phone and login_wx
   * that bind looks up.
   */
  @NonNull
  public final TextView loginOnekey;

  @NonNull
  public final ImageView loginPhone;

  @NonNull
  public final ImageView loginWx;

  @NonNull
  public final TextView reader;

  @NonNull
  public final TextView yinsi;

  @NonNull
  public final TextView yonghu;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loginOnekey,
      @NonNull ImageView loginPhone, @NonNull ImageView loginWx, @NonNull TextView reader,
      @NonNull TextView yinsi, @NonNull TextView yonghu) {
    this.rootView = rootView;
    this.loginOnekey = loginOnekey;
    this.loginPhone = loginPhone;
    this.loginWx = loginWx;
    this.reader = reader;
    this.yinsi = yinsi;
    this.yonghu = yonghu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView attaches the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which view is reported when several are missing: only the first failure
    // breaks out, with id holding its id.
    missingId: {
      id = R.id.login_onekey;
      TextView loginOnekey = ViewBindings.findChildViewById(rootView, id);
      if (loginOnekey == null) {
        break missingId;
      }

      id = R.id.login_phone;
      ImageView loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_wx;
      ImageView loginWx = ViewBindings.findChildViewById(rootView, id);
      if (loginWx == null) {
        break missingId;
      }

      id = R.id.reader;
      TextView reader = ViewBindings.findChildViewById(rootView, id);
      if (reader == null) {
        break missingId;
      }

      id = R.id.yinsi;
      TextView yinsi = ViewBindings.findChildViewById(rootView, id);
      if (yinsi == null) {
        break missingId;
      }

      id = R.id.yonghu;
      TextView yonghu = ViewBindings.findChildViewById(rootView, id);
      if (yonghu == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws if the layout root is not a
      // ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loginOnekey, loginPhone, loginWx,
          reader, yinsi, yonghu);
    }
    // Example: if login_onekey and login_phone are found but login_wx is not, id holds
    // R.id.login_wx and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
