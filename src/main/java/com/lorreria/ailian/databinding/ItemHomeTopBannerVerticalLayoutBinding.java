/*
 * Holds typed references to the views of the item_home_top_banner_vertical_layout layout, whose
 * root is a RelativeLayout. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up nine child views by id in a fixed order and constructs the holder only once all nine
 * are found. Callers then read the public fields instead of calling findViewById, and getRoot
 * returns the tree's top view.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ItemHomeTopBannerVerticalLayoutBinding implements ViewBinding {
  /**
   * Kept private. Callers reach it through getRoot, which returns it typed as RelativeLayout
   * rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. bind passes only non-null
   * lookups, so none of them is null after construction.
   */
  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final CardView cvItemImg;

  @NonNull
  public final LinearLayout giftContentLayout;

  @NonNull
  public final TextView giftNumber;

  @NonNull
  public final TextView giftTxt;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView toUserName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView zsTxt;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private ItemHomeTopBannerVerticalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTxt, @NonNull CardView cvItemImg,
      @NonNull LinearLayout giftContentLayout, @NonNull TextView giftNumber,
      @NonNull TextView giftTxt, @NonNull ImageView itemImg, @NonNull TextView toUserName,
      @NonNull TextView userName, @NonNull TextView zsTxt) {
    this.rootView = rootView;
    this.contentTxt = contentTxt;
    this.cvItemImg = cvItemImg;
    this.giftContentLayout = giftContentLayout;
    this.giftNumber = giftNumber;
    this.giftTxt = giftTxt;
    this.itemImg = itemImg;
    this.toUserName = toUserName;
    this.userName = userName;
    this.zsTxt = zsTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopBannerVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not turned into layout params
    // until the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopBannerVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent, which is what bind needs. A non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.item_home_top_banner_vertical_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopBannerVerticalLayoutBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the first view that was
    // missing.
    int id;
    // Each lookup breaks out of this labelled block on null. Reaching the code after the block
    // therefore always means a required view is absent from the inflated tree.
    missingId: {
      id = R.id.content_txt;
      // findChildViewById searches the views under rootView. A null here means the inflated tree
      // has no view with this id.
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.cv_item_img;
      CardView cvItemImg = ViewBindings.findChildViewById(rootView, id);
      if (cvItemImg == null) {
        break missingId;
      }

      id = R.id.gift_content_layout;
      LinearLayout giftContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftContentLayout == null) {
        break missingId;
      }

      id = R.id.gift_number;
      TextView giftNumber = ViewBindings.findChildViewById(rootView, id);
      if (giftNumber == null) {
        break missingId;
      }

      id = R.id.gift_txt;
      TextView giftTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftTxt == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.to_user_name;
      TextView toUserName = ViewBindings.findChildViewById(rootView, id);
      if (toUserName == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.zs_txt;
      TextView zsTxt = ViewBindings.findChildViewById(rootView, id);
      if (zsTxt == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A root of another type throws ClassCastException here.
      return new ItemHomeTopBannerVerticalLayoutBinding((RelativeLayout) rootView, contentTxt,
          cvItemImg, giftContentLayout, giftNumber, giftTxt, itemImg, toUserName, userName, zsTxt);
    }
    // Turns the numeric id into its resource name, so the message shows which view is missing. For
    // example, a missing zs_txt gives a name ending in id/zs_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
