/*
 * Binds the activity_set_young_mode_open1 layout: one EditText, four TextViews and their
 * LinearLayout, an open text and a title bar, with no forgot view. Both inflate overloads pass the
 * tree to bind, which finds eight children in order and constructs the binding only when every one
 * is present. Fields are final and public, the title is a nested ViewTitleBinding, and getRoot
 * returns the top ConstraintLayout.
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

public final class ActivitySetYoungModeOpen1Binding implements ViewBinding {
  /**
   * Private top view, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable view. pwd1 to pwd4 are TextViews and receive no input of their own.
   */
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
   * A nested binding built from the child with id top, not the raw view.
   */
  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final TextView youndOpen;

  /**
   * Private, so every instance comes from bind with all eight views present.
   */
  private ActivitySetYoungModeOpen1Binding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySetYoungModeOpen1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the tree is not attached and has no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetYoungModeOpen1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for fitting layout params. The false flag keeps the return value as
    // the layout root for bind.
    View root = inflater.inflate(R.layout.activity_set_young_mode_open1, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and all eight ids must be found under it.
   */
  @NonNull
  public static ActivitySetYoungModeOpen1Binding bind(@NonNull View rootView) {
    // Each lookup jumps out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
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
      // Bound before youndOpen is checked, so the title binding is created even when that last
      // lookup then fails.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.youndOpen;
      TextView youndOpen = ViewBindings.findChildViewById(rootView, id);
      if (youndOpen == null) {
        break missingId;
      }

      // Reached only once all eight lookups have returned views.
      return new ActivitySetYoungModeOpen1Binding((ConstraintLayout) rootView, etPwd, pwd1, pwd2,
          pwd3, pwd4, pwds, binding_top, youndOpen);
    }
    // id holds the last id tried, e.g. "com.lorreria.ailian:id/pwds" when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, inside bind, and is never handed on to the caller as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
