/*
 * Binds the activity_profit layout, which has fifteen required children of mixed types:
 * LinearLayout, NestedScrollView, TextView, RecyclerView and CardView. One of them, top, is an
 * included title view wrapped as a ViewTitleBinding. inflate creates the tree and calls bind,
 * which checks each id in a fixed order and constructs the object only after all succeed. The
 * first missing id is reported in a NullPointerException. Every field is final and refers into the
 * one tree passed to bind.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityProfitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alipay;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final NestedScrollView center;

  @NonNull
  public final TextView online;

  @NonNull
  public final TextView profit;

  @NonNull
  public final TextView profitJl;

  /**
   * Bound from resource id profitTv_jf; underscores in ids become camelCase in field names, as
   * with profitTvMoney and txJlBtn.
   */
  @NonNull
  public final TextView profitTvJf;

  @NonNull
  public final TextView profitTvMoney;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included title view, built in bind before the lookups that follow it.
   */
  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final TextView txJlBtn;

  @NonNull
  public final CardView withdrawCv;

  @NonNull
  public final TextView withdrawJl;

  @NonNull
  public final TextView withdrawSm;

  @NonNull
  public final LinearLayout wxpay;

  /**
   * The parameter order matches the field order and the lookup order in bind, with top receiving
   * the already wrapped ViewTitleBinding.
   */
  private ActivityProfitBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout alipay,
      @NonNull LinearLayout bottom, @NonNull NestedScrollView center, @NonNull TextView online,
      @NonNull TextView profit, @NonNull TextView profitJl, @NonNull TextView profitTvJf,
      @NonNull TextView profitTvMoney, @NonNull RecyclerView recyclerView,
      @NonNull ViewTitleBinding top, @NonNull TextView txJlBtn, @NonNull CardView withdrawCv,
      @NonNull TextView withdrawJl, @NonNull TextView withdrawSm, @NonNull LinearLayout wxpay) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.bottom = bottom;
    this.center = center;
    this.online = online;
    this.profit = profit;
    this.profitJl = profitJl;
    this.profitTvJf = profitTvJf;
    this.profitTvMoney = profitTvMoney;
    this.recyclerView = recyclerView;
    this.top = top;
    this.txJlBtn = txJlBtn;
    this.withdrawCv = withdrawCv;
    this.withdrawJl = withdrawJl;
    this.withdrawSm = withdrawSm;
    this.wxpay = wxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds to parent only when attachToParent is true, so the root is added at
   * most once; a null parent with true throws NullPointerException.
   */
  @NonNull
  public static ActivityProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields; when several views are absent, the message
    // names only the earliest, so fixing that one may reveal the next.
    missingId: {
      id = R.id.alipay;
      LinearLayout alipay = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.online;
      TextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.profit;
      TextView profit = ViewBindings.findChildViewById(rootView, id);
      if (profit == null) {
        break missingId;
      }

      id = R.id.profitJl;
      TextView profitJl = ViewBindings.findChildViewById(rootView, id);
      if (profitJl == null) {
        break missingId;
      }

      id = R.id.profitTv_jf;
      TextView profitTvJf = ViewBindings.findChildViewById(rootView, id);
      if (profitTvJf == null) {
        break missingId;
      }

      id = R.id.profitTv_money;
      TextView profitTvMoney = ViewBindings.findChildViewById(rootView, id);
      if (profitTvMoney == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // This wrap runs before tx_jl_btn, withdrawCv, withdrawJl, withdrawSm and wxpay are checked,
      // so it happens even if one of those later lookups then fails.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.tx_jl_btn;
      TextView txJlBtn = ViewBindings.findChildViewById(rootView, id);
      if (txJlBtn == null) {
        break missingId;
      }

      id = R.id.withdrawCv;
      CardView withdrawCv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCv == null) {
        break missingId;
      }

      id = R.id.withdrawJl;
      TextView withdrawJl = ViewBindings.findChildViewById(rootView, id);
      if (withdrawJl == null) {
        break missingId;
      }

      id = R.id.withdrawSm;
      TextView withdrawSm = ViewBindings.findChildViewById(rootView, id);
      if (withdrawSm == null) {
        break missingId;
      }

      id = R.id.wxpay;
      LinearLayout wxpay = ViewBindings.findChildViewById(rootView, id);
      if (wxpay == null) {
        break missingId;
      }

      // Reached only with all fifteen lookups done; the cast requires a ConstraintLayout root, and
      // binding_top takes the place of the raw top view.
      return new ActivityProfitBinding((ConstraintLayout) rootView, alipay, bottom, center, online,
          profit, profitJl, profitTvJf, profitTvMoney, recyclerView, binding_top, txJlBtn,
          withdrawCv, withdrawJl, withdrawSm, wxpay);
    }
    // Example: if center is missing, alipay and bottom pass, id is R.id.center at the break, and
    // the message ends with its resource name, package:id/center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
