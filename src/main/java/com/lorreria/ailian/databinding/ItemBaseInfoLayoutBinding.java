/*
 * Binds a row layout rooted at a LinearLayout and gives callers its keyTV and valueTV text views
 * as fields. inflate creates the row and passes it to bind. bind finds both texts by id, throws
 * naming the first one absent, and otherwise wraps them with the root.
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

public final class ItemBaseInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyTV;

  @NonNull
  public final TextView valueTV;

  private ItemBaseInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView keyTV,
      @NonNull TextView valueTV) {
    this.rootView = rootView;
    this.keyTV = keyTV;
    this.valueTV = valueTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the row stays detached unless
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_base_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.keyTV;
      TextView keyTV = ViewBindings.findChildViewById(rootView, id);
      if (keyTV == null) {
        break missingId;
      }

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout. keyTV is checked before valueTV, so
      // if both are absent the message names keyTV.
      return new ItemBaseInfoLayoutBinding((LinearLayout) rootView, keyTV, valueTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
