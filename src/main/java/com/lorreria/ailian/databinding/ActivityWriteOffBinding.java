/*
 * Binds the activity_write_off layout, giving typed access to two LinearLayouts, a CheckBox, a
 * TextView and the nested title binding under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind resolves the five children in constructor order and stops at the first
 * that is absent, reporting its resource name in a NullPointerException.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityWriteOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final CheckBox cbKnow;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final TextView writeoff;

  private ActivityWriteOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull CheckBox cbKnow, @NonNull LinearLayout center,
      @NonNull ViewTitleBinding top, @NonNull TextView writeoff) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cbKnow = cbKnow;
    this.center = center;
    this.top = top;
    this.writeoff = writeoff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the tree is attached with addView afterwards when
    // requested.
    View root = inflater.inflate(R.layout.activity_write_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteOffBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cbKnow;
      CheckBox cbKnow = ViewBindings.findChildViewById(rootView, id);
      if (cbKnow == null) {
        break missingId;
      }

      id = R.id.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The title binding is built here, before writeoff is looked up, so ViewTitleBinding.bind
      // still runs even when writeoff turns out to be missing and the method throws.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.writeoff;
      TextView writeoff = ViewBindings.findChildViewById(rootView, id);
      if (writeoff == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the passed root is not a ConstraintLayout.
      return new ActivityWriteOffBinding((ConstraintLayout) rootView, bottom, cbKnow, center,
          binding_top, writeoff);
    }
    // Reached only through a break, when id holds the last id tried: for example R.id.center when
    // bottom and cbKnow were found but center was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
