/*
 * Wraps the views of the layout_home_page_nan_item layout so callers get typed references instead
 * of repeated id lookups. Callers either inflate a fresh copy through an inflate overload or hand
 * an already inflated view to bind. Both paths end in bind, which looks up all ten required
 * children, so the private constructor only ever receives views that bind has found. Each binding
 * holds one view tree and keeps its references final, so a new tree needs a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutHomePageNanItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. Its declared type LinearLayout matches the cast in
   * bind, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a RecyclerView. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView homeIvRv;

  @NonNull
  public final ImageView itemDs;

  @NonNull
  public final TextView itemDsTxt;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final ImageView itemLine;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final TextView itemTv1;

  @NonNull
  public final TextView itemTv2;

  @NonNull
  public final ImageView itemVip;

  @NonNull
  public final ImageView itemZr;

  private LayoutHomePageNanItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeIvRv, @NonNull ImageView itemDs, @NonNull TextView itemDsTxt,
      @NonNull ImageView itemIv, @NonNull ImageView itemLine, @NonNull TextView itemTv,
      @NonNull TextView itemTv1, @NonNull TextView itemTv2, @NonNull ImageView itemVip,
      @NonNull ImageView itemZr) {
    this.rootView = rootView;
    this.homeIvRv = homeIvRv;
    this.itemDs = itemDs;
    this.itemDsTxt = itemDsTxt;
    this.itemIv = itemIv;
    this.itemLine = itemLine;
    this.itemTv = itemTv;
    this.itemTv1 = itemTv1;
    this.itemTv2 = itemTv2;
    this.itemVip = itemVip;
    this.itemZr = itemZr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomePageNanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    // Use the three-argument form when the view will live in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePageNanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent but return the layout's own root, which bind needs. With true it would return
    // parent instead.
    View root = inflater.inflate(R.layout.layout_home_page_nan_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePageNanItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. When a break leaves this block, id names
    // the first view that was not found, and later ids are never checked.
    missingId: {
      id = R.id.homeIvRv;
      // findChildViewById searches below rootView and yields null when no descendant has the id.
      // The result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException here.
      RecyclerView homeIvRv = ViewBindings.findChildViewById(rootView, id);
      if (homeIvRv == null) {
        break missingId;
      }

      id = R.id.item_ds;
      ImageView itemDs = ViewBindings.findChildViewById(rootView, id);
      if (itemDs == null) {
        break missingId;
      }

      id = R.id.item_ds_txt;
      TextView itemDsTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemDsTxt == null) {
        break missingId;
      }

      id = R.id.item_iv;
      ImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_line;
      ImageView itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      id = R.id.item_tv1;
      TextView itemTv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemTv1 == null) {
        break missingId;
      }

      id = R.id.item_tv2;
      TextView itemTv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTv2 == null) {
        break missingId;
      }

      id = R.id.item_vip;
      ImageView itemVip = ViewBindings.findChildViewById(rootView, id);
      if (itemVip == null) {
        break missingId;
      }

      id = R.id.item_zr;
      ImageView itemZr = ViewBindings.findChildViewById(rootView, id);
      if (itemZr == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new LayoutHomePageNanItemBinding((LinearLayout) rootView, homeIvRv, itemDs, itemDsTxt,
          itemIv, itemLine, itemTv, itemTv1, itemTv2, itemVip, itemZr);
    }
    // Example: if item_tv1 is absent, the break happens with id = R.id.item_tv1. getResourceName
    // turns it into its full package:type/entry name, and the message ends with that name; views
    // already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
