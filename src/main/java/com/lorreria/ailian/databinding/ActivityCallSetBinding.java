/*
 * Binds the activity_call_set layout, which offers audioSet, imageSet and textSet linear layouts,
 * a msg text view and the top title include. inflate builds the tree and hands its root to bind.
 * bind looks up the five children in order, wraps the include in its own binding and builds the
 * holder, or throws naming the first id not found.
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

public final class ActivityCallSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioSet;

  @NonNull
  public final LinearLayout imageSet;

  @NonNull
  public final TextView msg;

  @NonNull
  public final LinearLayout textSet;

  @NonNull
  public final ViewTitleBinding top;

  private ActivityCallSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioSet, @NonNull LinearLayout imageSet, @NonNull TextView msg,
      @NonNull LinearLayout textSet, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.audioSet = audioSet;
    this.imageSet = imageSet;
    this.msg = msg;
    this.textSet = textSet;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides what is reported. A layout missing both msg and top
      // fails at msg, since id is set to R.id.msg before top is ever searched.
      id = R.id.audioSet;
      LinearLayout audioSet = ViewBindings.findChildViewById(rootView, id);
      if (audioSet == null) {
        break missingId;
      }

      id = R.id.imageSet;
      LinearLayout imageSet = ViewBindings.findChildViewById(rootView, id);
      if (imageSet == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.textSet;
      LinearLayout textSet = ViewBindings.findChildViewById(rootView, id);
      if (textSet == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // ViewTitleBinding.bind is given the found include view, not rootView.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      return new ActivityCallSetBinding((ConstraintLayout) rootView, audioSet, imageSet, msg,
          textSet, binding_top);
    }
    // The error is a NullPointerException carrying the resource name, so a layout out of step with
    // this class fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
