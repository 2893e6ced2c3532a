/*
 * Binds the item_level_layout view tree, whose root must be a CardView, to a single typed TextView
 * field. inflate builds the tree and passes its root to bind, which finds leve_item among the
 * root's descendants and creates the instance, or throws a NullPointerException naming that ID
 * when it is absent.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

public final class ItemLevelLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView leveItem;

  /**
   * Private and reached only from bind after leveItem is found, so both fields are non-null.
   */
  private ItemLevelLayoutBinding(@NonNull CardView rootView, @NonNull TextView leveItem) {
    this.rootView = rootView;
    this.leveItem = leveItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams, but attaching is left to addView so the root is what gets
    // bound; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.leve_item;
      TextView leveItem = ViewBindings.findChildViewById(rootView, id);
      if (leveItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new ItemLevelLayoutBinding((CardView) rootView, leveItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
