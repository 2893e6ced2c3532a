/*
 * Binds the activity_set_young_mode_close1 layout: one EditText, four single TextViews with a
 * LinearLayout around them, a forgot text, a close text and a title bar. Both inflate overloads
 * pass the tree to bind, which looks up nine children in order and builds the binding only when
 * all are present. The fields are final and public, the root is returned through getRoot, and the
 * title is held as a nested ViewTitleBinding.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivitySetYoungModeClose1Binding implements ViewBinding {
  /**
   * Private top view, which bind casts to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable view in this binding. pwd1 to pwd4 are plain TextViews, so any text shown in
   * them has to be set by the caller.
   */
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final TextView pwd1;

  @NonNull
  public final TextView pwd2;

  @NonNull
  public final TextView pwd3;

  @NonNull
  public final TextView pwd4;

  /**
   * A LinearLayout found under the root by its own id, held apart from the four pwd views it may
   * contain.
   */
  @NonNull
  public final LinearLayout pwds;

  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final TextView youndClose;

  /**
   * Private, so instances exist only after bind has found all nine views.
   */
  private ActivitySetYoungModeClose1Binding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPwd, @NonNull TextView forgot, @NonNull TextView pwd1,
      @NonNull TextView pwd2, @NonNull TextView pwd3, @NonNull TextView pwd4,
      @NonNull LinearLayout pwds, @NonNull ViewTitleBinding top, @NonNull TextView youndClose) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.forgot = forgot;
    this.pwd1 = pwd1;
    this.pwd2 = pwd2;
    this.pwd3 = pwd3;
    this.pwd4 = pwd4;
    this.pwds = pwds;
    this.top = top;
    this.youndClose = youndClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetYoungModeClose1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the tree stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetYoungModeClose1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params that fit it, and the false flag keeps
    // the returned view as the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_set_young_mode_close1, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and each of the nine ids must be found beneath it.
   */
  @NonNull
  public static ActivitySetYoungModeClose1Binding bind(@NonNull View rootView) {
    // Each lookup jumps out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.pwd1;
      TextView pwd1 = ViewBindings.findChildViewById(rootView, id);
      if (pwd1 == null) {
        break missingId;
      }

      id = R.id.pwd2;
      TextView pwd2 = ViewBindings.findChildViewById(rootView, id);
      if (pwd2 == null) {
        break missingId;
      }

      id = R.id.pwd3;
      TextView pwd3 = ViewBindings.findChildViewById(rootView, id);
      if (pwd3 == null) {
        break missingId;
      }

      id = R.id.pwd4;
      TextView pwd4 = ViewBindings.findChildViewById(rootView, id);
      if (pwd4 == null) {
        break missingId;
      }

      id = R.id.pwds;
      LinearLayout pwds = ViewBindings.findChildViewById(rootView, id);
      if (pwds == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Bound before the youndClose lookup, so the title binding is created even when that last
      // view is missing and bind then throws.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.youndClose;
      TextView youndClose = ViewBindings.findChildViewById(rootView, id);
      if (youndClose == null) {
        break missingId;
      }

      // Reached only once all nine lookups have returned views.
      return new ActivitySetYoungModeClose1Binding((ConstraintLayout) rootView, etPwd, forgot,
          pwd1, pwd2, pwd3, pwd4, pwds, binding_top, youndClose);
    }
    // The message carries the full resource name, e.g. "com.lorreria.ailian:id/pwd3".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with NullPointerException, so no caller ever holds a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
