/*
 * Holds a typed reference to the single ImageView bannerItem inside
 * item_home_top_vip_img_header_banner_layout, whose root is a RelativeLayout. Both inflate
 * overloads build the tree and pass it to bind, which fails at once if bannerItem is absent.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ItemHomeTopVipImgHeaderBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerItem;

  private ItemHomeTopVipImgHeaderBannerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerItem) {
    this.rootView = rootView;
    this.bannerItem = bannerItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopVipImgHeaderBannerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopVipImgHeaderBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout's own top view, which bind expects. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_home_top_vip_img_header_banner_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopVipImgHeaderBannerLayoutBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the exception below can name it.
    int id;
    missingId: {
      id = R.id.banner_item;
      ImageView bannerItem = ViewBindings.findChildViewById(rootView, id);
      if (bannerItem == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise.
      return new ItemHomeTopVipImgHeaderBannerLayoutBinding((RelativeLayout) rootView, bannerItem);
    }
    // Reached only when bannerItem is missing. The id is resolved to a resource name ending in
    // id/banner_item for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
