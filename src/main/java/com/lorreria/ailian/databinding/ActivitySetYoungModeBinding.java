/*
 * Wraps the activity_set_young_mode layout's views in a binding object with final public fields.
 * Both inflate overloads pass the new tree to bind, which looks up five children in order and
 * constructs the binding only if every one is found. The title area is held as a nested
 * ViewTitleBinding, and the two LinearLayouts and two TextViews are held directly. getRoot returns
 * the top ConstraintLayout.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivitySetYoungModeBinding implements ViewBinding {
  /**
   * Private top view, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout stateClosed;

  @NonNull
  public final LinearLayout stateOpened;

  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final TextView youndClosed;

  @NonNull
  public final TextView youndOpened;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private ActivitySetYoungModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout stateClosed, @NonNull LinearLayout stateOpened,
      @NonNull ViewTitleBinding top, @NonNull TextView youndClosed, @NonNull TextView youndOpened) {
    this.rootView = rootView;
    this.stateClosed = stateClosed;
    this.stateOpened = stateOpened;
    this.top = top;
    this.youndClosed = youndClosed;
    this.youndOpened = youndOpened;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetYoungModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the tree has no parent-based layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetYoungModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get fitting layout params; attaching happens below, and only
    // when asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_set_young_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because of the cast when the result is built.
   */
  @NonNull
  public static ActivitySetYoungModeBinding bind(@NonNull View rootView) {
    // Each lookup jumps out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.stateClosed;
      LinearLayout stateClosed = ViewBindings.findChildViewById(rootView, id);
      if (stateClosed == null) {
        break missingId;
      }

      id = R.id.stateOpened;
      LinearLayout stateOpened = ViewBindings.findChildViewById(rootView, id);
      if (stateOpened == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The title is bound before the two text lookups, so ViewTitleBinding.bind runs even when
      // youndClosed or youndOpened turns out to be missing and bind then throws.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.youndClosed;
      TextView youndClosed = ViewBindings.findChildViewById(rootView, id);
      if (youndClosed == null) {
        break missingId;
      }

      id = R.id.youndOpened;
      TextView youndOpened = ViewBindings.findChildViewById(rootView, id);
      if (youndOpened == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new ActivitySetYoungModeBinding((ConstraintLayout) rootView, stateClosed, stateOpened,
          binding_top, youndClosed, youndOpened);
    }
    // The reported name is the last id tried, e.g. "com.lorreria.ailian:id/youndOpened".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException here keeps a half-filled binding from ever reaching the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
