/*
 * Binds the activity_set_young_mode_close2 layout. It has the same field names and types as
 * ActivitySetYoungModeClose1Binding but is a separate type, so the two cannot stand in for each
 * other where one of them is expected. Both inflate overloads hand the tree to bind, which checks
 * nine children in order and builds the binding only if all are found. getRoot returns the top
 * ConstraintLayout.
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

public final class ActivitySetYoungModeClose2Binding implements ViewBinding {
  /**
   * Private top view, cast from the root given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable view here. pwd1 to pwd4 are TextViews whose content the caller sets.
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
   * A LinearLayout with its own id, stored apart from the four pwd views.
   */
  @NonNull
  public final LinearLayout pwds;

  /**
   * A nested binding over the included title layout, built from the child with id top.
   */
  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final TextView youndClose;

  /**
   * Private, so every instance comes from bind with all nine views present.
   */
  private ActivitySetYoungModeClose2Binding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySetYoungModeClose2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not used yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetYoungModeClose2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params. The false flag keeps the returned
    // view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_set_young_mode_close2, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast when the binding is built.
   */
  @NonNull
  public static ActivitySetYoungModeClose2Binding bind(@NonNull View rootView) {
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
      // Bound before youndClose is looked up, so a missing youndClose still fails only after this
      // call.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.youndClose;
      TextView youndClose = ViewBindings.findChildViewById(rootView, id);
      if (youndClose == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ActivitySetYoungModeClose2Binding((ConstraintLayout) rootView, etPwd, forgot,
          pwd1, pwd2, pwd3, pwd4, pwds, binding_top, youndClose);
    }
    // Reports the first absent id in lookup order, e.g. "com.lorreria.ailian:id/forgot".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown during bind, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
