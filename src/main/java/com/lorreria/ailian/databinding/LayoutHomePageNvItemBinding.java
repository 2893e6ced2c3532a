/*
 * Gives typed access to the children of layout_home_page_nv_item, whose root is a CardView. Both
 * inflate overloads funnel into bind, which checks eight required child ids in a fixed order
 * before calling the private constructor, so a returned binding never holds a null view. The
 * instance stores references only; setting text, images or listeners is left to whoever holds it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutHomePageNvItemBinding implements ViewBinding {
  /**
   * Root typed as CardView. bind casts the passed view to this type, so binding any other root
   * type fails.
   */
  @NonNull
  private final CardView rootView;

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

  /**
   * Unlike the field of the same name in LayoutHomePageNanItemBinding, item_zr is a LinearLayout
   * here. Code shared between the two item bindings cannot treat itemZr as one type.
   */
  @NonNull
  public final LinearLayout itemZr;

  @NonNull
  public final ImageView sexIv;

  private LayoutHomePageNvItemBinding(@NonNull CardView rootView, @NonNull ImageView itemIv,
      @NonNull ImageView itemLine, @NonNull TextView itemTv, @NonNull TextView itemTv1,
      @NonNull TextView itemTv2, @NonNull ImageView itemVip, @NonNull LinearLayout itemZr,
      @NonNull ImageView sexIv) {
    this.rootView = rootView;
    this.itemIv = itemIv;
    this.itemLine = itemLine;
    this.itemTv = itemTv;
    this.itemTv1 = itemTv1;
    this.itemTv2 = itemTv2;
    this.itemVip = itemVip;
    this.itemZr = itemZr;
    this.sexIv = sexIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomePageNvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePageNvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while attachToRoot stays false, so the returned view is this
    // layout's root and not parent.
    View root = inflater.inflate(R.layout.layout_home_page_nv_item, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePageNvItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup, break jumps past the return with id still holding the id being searched.
    missingId: {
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
      // Typed as LinearLayout. If the view under item_zr has another class, the implicit cast in
      // this assignment throws ClassCastException before the null check is reached.
      LinearLayout itemZr = ViewBindings.findChildViewById(rootView, id);
      if (itemZr == null) {
        break missingId;
      }

      id = R.id.sexIv;
      ImageView sexIv = ViewBindings.findChildViewById(rootView, id);
      if (sexIv == null) {
        break missingId;
      }

      return new LayoutHomePageNvItemBinding((CardView) rootView, itemIv, itemLine, itemTv, itemTv1,
          itemTv2, itemVip, itemZr, sexIv);
    }
    // Example: with sexIv absent, the first seven lookups succeed and id is R.id.sexIv at the
    // break. The message then reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
