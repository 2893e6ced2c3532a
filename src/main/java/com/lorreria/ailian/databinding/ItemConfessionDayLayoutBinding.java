/*
 * Binds a row layout whose root LinearLayout holds two text views, bbday and bbjinbi. inflate
 * passes the new row to bind, which finds the two texts by id and fails with the id of the first
 * one absent. For the third field it reuses the root itself rather than looking it up.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ItemConfessionDayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bbday;

  @NonNull
  public final TextView bbjinbi;

  /**
   * Refers to the same object as rootView, so getRoot() and this field return the same view.
   */
  @NonNull
  public final LinearLayout confessionDay1Layout;

  private ItemConfessionDayLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView bbday,
      @NonNull TextView bbjinbi, @NonNull LinearLayout confessionDay1Layout) {
    this.rootView = rootView;
    this.bbday = bbday;
    this.bbjinbi = bbjinbi;
    this.confessionDay1Layout = confessionDay1Layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfessionDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfessionDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_confession_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfessionDayLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bbday;
      TextView bbday = ViewBindings.findChildViewById(rootView, id);
      if (bbday == null) {
        break missingId;
      }

      id = R.id.bbjinbi;
      TextView bbjinbi = ViewBindings.findChildViewById(rootView, id);
      if (bbjinbi == null) {
        break missingId;
      }

      // No lookup is done for this field: it is the root itself, taken straight from rootView, so
      // it can never be the id reported as missing. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout confessionDay1Layout = (LinearLayout) rootView;

      return new ItemConfessionDayLayoutBinding((LinearLayout) rootView, bbday, bbjinbi,
          confessionDay1Layout);
    }
    // Only the two text lookups can lead here. With bbday present and bbjinbi absent, id is
    // R.id.bbjinbi when the block is left, and the message names bbjinbi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
