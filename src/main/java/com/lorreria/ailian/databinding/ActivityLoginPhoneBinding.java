/*
 * Builds and holds typed references to the views of the activity_login_phone layout. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up each required child by
 * id, wraps the top view in a ViewTitleBinding, and hands all of them to the private constructor.
 * bind also works on a tree inflated elsewhere, and every field is set once.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityLoginPhoneBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts its argument to RelativeLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView loginWx;

  @NonNull
  public final TextView reader;

  @NonNull
  public final TextView tip;

  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final TextView yinsi;

  @NonNull
  public final TextView yonghu;

  private ActivityLoginPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnGetCode, @NonNull TextView btnLogin, @NonNull EditText editCode,
      @NonNull EditText editPhone, @NonNull ImageView loginWx, @NonNull TextView reader,
      @NonNull TextView tip, @NonNull ViewTitleBinding top, @NonNull TextView yinsi,
      @NonNull TextView yonghu) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.loginWx = loginWx;
    this.reader = reader;
    this.tip = tip;
    this.top = top;
    this.yinsi = yinsi;
    this.yonghu = yonghu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for parent
    // without attaching it. Attachment happens below only on request, and then parent must not be
    // null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching and leaves this labeled block on a miss, so afterwards
    // id names the first required view not found; later lookups are skipped.
    missingId: {
      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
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

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Only reached once the top view exists; the field keeps the result of ViewTitleBinding.bind
      // rather than the raw view.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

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

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityLoginPhoneBinding((RelativeLayout) rootView, btnGetCode, btnLogin, editCode,
          editPhone, loginWx, reader, tip, binding_top, yinsi, yonghu);
    }
    // Example: if edit_code is absent, the block exits with id equal to R.id.edit_code, and the
    // message ends with that id's package-qualified resource name; bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
