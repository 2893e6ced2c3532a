/*
 * Binds layout_black_list_item, a LinearLayout root with four required children. Both inflate
 * overloads build the tree and hand it to bind. bind looks up dateTv, iv, relieve and tv in that
 * order and returns a holder only when every lookup succeeds.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutBlackListItemBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and non-null after a successful bind.
   */
  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView relieve;

  @NonNull
  public final TextView tv;

  /**
   * Private, so instances exist only after bind has checked every child.
   */
  private LayoutBlackListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull ImageView iv, @NonNull TextView relieve, @NonNull TextView tv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.iv = iv;
    this.relieve = relieve;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the LinearLayout itself. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_black_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlackListItemBinding bind(@NonNull View rootView) {
    // id holds the current lookup's id, so the error after the block names the first missing view.
    int id;
    missingId: {
      id = R.id.dateTv;
      // Each null result breaks out of the labelled block and skips the remaining lookups.
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.relieve;
      TextView relieve = ViewBindings.findChildViewById(rootView, id);
      if (relieve == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutBlackListItemBinding((LinearLayout) rootView, dateTv, iv, relieve, tv);
    }
    // For example, if relieve were missing the message would carry a name ending in id/relieve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
