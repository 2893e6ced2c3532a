/*
 * Binds the views of the activity_set_young_mode_open2 layout to typed public fields so callers
 * reach them without their own findViewById calls. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up each required child by ID, wraps the included title view in
 * its own ViewTitleBinding, and hands all of them to the private constructor. A missing child ends
 * in a NullPointerException that names it. The fields are final and set once, so an instance
 * reflects exactly one view tree.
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

public final class ActivitySetYoungModeOpen2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView pwd1;

  @NonNull
  public final TextView pwd2;

  @NonNull
  public final TextView pwd3;

  @NonNull
  public final TextView pwd4;

  @NonNull
  public final LinearLayout pwds;

  /**
   * Holds a ViewTitleBinding rather than the raw view with ID top, so the title's own children are
   * reached through that nested binding.
   */
  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final TextView youndOpen;

  private ActivitySetYoungModeOpen2Binding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPwd, @NonNull TextView pwd1, @NonNull TextView pwd2,
      @NonNull TextView pwd3, @NonNull TextView pwd4, @NonNull LinearLayout pwds,
      @NonNull ViewTitleBinding top, @NonNull TextView youndOpen) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.pwd1 = pwd1;
    this.pwd2 = pwd2;
    this.pwd3 = pwd3;
    this.pwd4 = pwd4;
    this.pwds = pwds;
    this.top = top;
    this.youndOpen = youndOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetYoungModeOpen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root by hand, so the inflater returns the
   * layout root that bind needs rather than the parent; parent must be non-null whenever
   * attachToParent is true, or addView is called on null.
   */
  @NonNull
  public static ActivitySetYoungModeOpen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_young_mode_open2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetYoungModeOpen2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id keeps the last ID tried,
    // so the message names the first missing view in this order: if pwd3 is absent, the exception
    // carries the resource name of pwd3, even when later views are also missing.
    missingId: {
      id = R.id.etPwd;
      EditText etPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.pwd1;
      TextView pwd1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwd1 == null) {
        break missingId;
      }

      id = R.id.pwd2;
      TextView pwd2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwd2 == null) {
        break missingId;
      }

      id = R.id.pwd3;
      TextView pwd3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwd3 == null) {
        break missingId;
      }

      id = R.id.pwd4;
      TextView pwd4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwd4 == null) {
        break missingId;
      }

      id = R.id.pwds;
      LinearLayout pwds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pwds == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.youndOpen;
      TextView youndOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youndOpen == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so binding a view of another type throws
      // ClassCastException only after every lookup has succeeded.
      return new ActivitySetYoungModeOpen2Binding((ConstraintLayout) rootView, etPwd, pwd1, pwd2,
          pwd3, pwd4, pwds, binding_top, youndOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
