/*
 * Holds typed references to the views of the activity_vip layout, built either by inflate from
 * that layout or by bind from an existing tree. bind checks each required child by id in a fixed
 * order, throws a NullPointerException naming the first one it cannot find, and otherwise hands
 * them all to the private constructor. One child, top, is an included layout, so it is stored as
 * its own ViewTitleBinding rather than as a raw view. Callers reach that layout's views through
 * the nested binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView alipay;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final NestedScrollView center;

  @NonNull
  public final CardView coinpay;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView privilegeTitle;

  /**
   * A nested binding, not a view: bind wraps the view found under the top id in ViewTitleBinding,
   * and this field's contents come from that class's own bind.
   */
  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final RecyclerView vipOpen;

  @NonNull
  public final TextView vipOpenTitle;

  @NonNull
  public final RecyclerView vipPrivily;

  @NonNull
  public final TextView vipState;

  @NonNull
  public final CardView wxpay;

  @NonNull
  public final TextView xieyi;

  @NonNull
  public final TextView xieyiTip;

  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull CardView alipay,
      @NonNull LinearLayout bottom, @NonNull NestedScrollView center, @NonNull CardView coinpay,
      @NonNull ImageView headIv, @NonNull TextView nameTv, @NonNull TextView privilegeTitle,
      @NonNull ViewTitleBinding top, @NonNull RecyclerView vipOpen, @NonNull TextView vipOpenTitle,
      @NonNull RecyclerView vipPrivily, @NonNull TextView vipState, @NonNull CardView wxpay,
      @NonNull TextView xieyi, @NonNull TextView xieyiTip) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.bottom = bottom;
    this.center = center;
    this.coinpay = coinpay;
    this.headIv = headIv;
    this.nameTv = nameTv;
    this.privilegeTitle = privilegeTitle;
    this.top = top;
    this.vipOpen = vipOpen;
    this.vipOpenTitle = vipOpenTitle;
    this.vipPrivily = vipPrivily;
    this.vipState = vipState;
    this.wxpay = wxpay;
    this.xieyi = xieyi;
    this.xieyiTip = xieyiTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent. parent
    // is still passed so the root gets layout parameters suited to it. A true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any break skips the return and reaches the throw with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.alipay;
      CardView alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.center;
      NestedScrollView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.coinpay;
      CardView coinpay = ViewBindings.findChildViewById(rootView, id);
      if (coinpay == null) {
        break missingId;
      }

      id = R.id.headIv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.privilegeTitle;
      TextView privilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTitle == null) {
        break missingId;
      }

      id = R.id.top;
      // The included view is fetched as plain View; its own children are checked next, inside
      // ViewTitleBinding.bind.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // This call runs inside the block with no catch, so whatever it throws leaves this method
      // directly, before the later lookups such as vipOpen run.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.vipOpen;
      RecyclerView vipOpen = ViewBindings.findChildViewById(rootView, id);
      if (vipOpen == null) {
        break missingId;
      }

      id = R.id.vipOpenTitle;
      TextView vipOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenTitle == null) {
        break missingId;
      }

      id = R.id.vipPrivily;
      RecyclerView vipPrivily = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivily == null) {
        break missingId;
      }

      id = R.id.vipState;
      TextView vipState = ViewBindings.findChildViewById(rootView, id);
      if (vipState == null) {
        break missingId;
      }

      id = R.id.wxpay;
      CardView wxpay = ViewBindings.findChildViewById(rootView, id);
      if (wxpay == null) {
        break missingId;
      }

      id = R.id.xieyi;
      TextView xieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyi == null) {
        break missingId;
      }

      id = R.id.xieyiTip;
      TextView xieyiTip = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is some other class. binding_top goes in
      // the slot the constructor names top.
      return new ActivityVipBinding((ConstraintLayout) rootView, alipay, bottom, center, coinpay,
          headIv, nameTv, privilegeTitle, binding_top, vipOpen, vipOpenTitle, vipPrivily, vipState,
          wxpay, xieyi, xieyiTip);
    }
    // Reached only through a break, with id holding the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
