/*
 * Binds item_quanyi_layout, a CardView root holding one TextView, qyItem. Both inflate overloads
 * go through bind, which looks qyItem up once and keeps it in a public final field so callers skip
 * findViewById.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ItemQuanyiLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView qyItem;

  private ItemQuanyiLayoutBinding(@NonNull CardView rootView, @NonNull TextView qyItem) {
    this.rootView = rootView;
    this.qyItem = qyItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuanyiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuanyiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the CardView itself, which bind expects.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_quanyi_layout, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuanyiLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qy_item;
      TextView qyItem = ViewBindings.findChildViewById(rootView, id);
      if (qyItem == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new ItemQuanyiLayoutBinding((CardView) rootView, qyItem);
    }
    // Reached only when qyItem is missing. The message carries its resource name, ending in
    // id/qy_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
