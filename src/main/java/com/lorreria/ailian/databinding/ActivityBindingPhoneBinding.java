/*
 * Binds the activity_binding_phone layout, which has the editPhone and editCode fields, the
 * TextViews btnGetCode and btnLogin, and a tip line, all under a RelativeLayout root. inflate
 * creates the views and passes the root to bind, which fetches each of the five by id and packs
 * them into a holder whose fields never change. This layout has no title include, so no nested
 * binding is built.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityBindingPhoneBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, and getRoot returns that type, so the caller gets it
   * without a cast.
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
  public final TextView tip;

  private ActivityBindingPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnGetCode, @NonNull TextView btnLogin, @NonNull EditText editCode,
      @NonNull EditText editPhone, @NonNull TextView tip) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_binding_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btn_get_code, btn_login, edit_code, edit_phone, tip, and id is
      // overwritten before each one. If edit_code and tip were both absent, the checks exit at
      // edit_code and only that name appears in the message.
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

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's root is one; another root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityBindingPhoneBinding((RelativeLayout) rootView, btnGetCode, btnLogin,
          editCode, editPhone, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
