/*
 * Holds typed references to every required view of the mine-screen layout, whose root is a
 * NestedScrollView, so screen code reads them as public final fields instead of searching the
 * hierarchy. The two inflate methods create the layout and hand it to bind, and bind can also be
 * called on a view that already exists. bind looks up forty-five children by id in a fixed order
 * and stops at the first absent one with an exception. A binding object therefore only exists when
 * all of them were found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; unlike the children it is private, so callers reach it
   * only through that method.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field holds a view found under the root by the id it is named after, camel-cased
   * (invite_layout becomes inviteLayout). All are required, so none is null once construction
   * succeeds.
   */
  @NonNull
  public final LinearLayout chargeSet;

  @NonNull
  public final LinearLayout dataVue;

  @NonNull
  public final LinearLayout dongtai;

  @NonNull
  public final TextView dongtaiTv;

  @NonNull
  public final LinearLayout editinfo;

  @NonNull
  public final LinearLayout fansi;

  @NonNull
  public final TextView fansiTv;

  @NonNull
  public final LinearLayout guanzhu;

  @NonNull
  public final TextView guanzhuTv;

  @NonNull
  public final LinearLayout infoll;

  @NonNull
  public final RelativeLayout inviteLayout;

  @NonNull
  public final ImageView iv;

  /**
   * ivcv, layout1 and layout2 are CardViews; changing their type in the layout means changing
   * these fields and the matching locals in bind, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CardView ivcv;

  @NonNull
  public final LinearLayout kefu;

  @NonNull
  public final ImageView kefuVueIcon;

  @NonNull
  public final CardView layout1;

  @NonNull
  public final CardView layout2;

  @NonNull
  public final LinearLayout meiyanVue;

  @NonNull
  public final ImageView meiyanVueIcon;

  @NonNull
  public final ImageView mineTopBg;

  /**
   * recharge, shouyi and inviteLayout are RelativeLayouts while the other containers are
   * LinearLayouts, so code that adds children to them must use RelativeLayout parameters.
   */
  @NonNull
  public final RelativeLayout recharge;

  @NonNull
  public final TextView rechargeTv;

  @NonNull
  public final LinearLayout renwuVue;

  @NonNull
  public final LinearLayout renzhengVue;

  @NonNull
  public final ImageView renzhengVueIcon;

  @NonNull
  public final LinearLayout setVue;

  @NonNull
  public final ImageView setVueIcon;

  @NonNull
  public final RelativeLayout shouyi;

  @NonNull
  public final TextView shouyiTv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final LinearLayout vipVue;

  @NonNull
  public final ImageView vipVueIcon;

  @NonNull
  public final LinearLayout visitor;

  @NonNull
  public final TextView visitorTv;

  @NonNull
  public final TextView yqAction;

  @NonNull
  public final LinearLayout yqCodeVue;

  @NonNull
  public final ImageView yqCodeVueIcon;

  @NonNull
  public final LinearLayout yqFansi;

  @NonNull
  public final LinearLayout yqJiang;

  @NonNull
  public final TextView yqJiangNum;

  @NonNull
  public final TextView yqNum;

  @NonNull
  public final LinearLayout yqXiang;

  @NonNull
  public final LinearLayout zhSetVue;

  @NonNull
  public final LinearLayout zhoujiangliVue;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The argument order must match the call in bind: many arguments share a type, and swapping two
   * would still compile while binding the wrong views.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout chargeSet, @NonNull LinearLayout dataVue,
      @NonNull LinearLayout dongtai, @NonNull TextView dongtaiTv, @NonNull LinearLayout editinfo,
      @NonNull LinearLayout fansi, @NonNull TextView fansiTv, @NonNull LinearLayout guanzhu,
      @NonNull TextView guanzhuTv, @NonNull LinearLayout infoll,
      @NonNull RelativeLayout inviteLayout, @NonNull ImageView iv, @NonNull CardView ivcv,
      @NonNull LinearLayout kefu, @NonNull ImageView kefuVueIcon, @NonNull CardView layout1,
      @NonNull CardView layout2, @NonNull LinearLayout meiyanVue,
      @NonNull ImageView meiyanVueIcon, @NonNull ImageView mineTopBg,
      @NonNull RelativeLayout recharge, @NonNull TextView rechargeTv,
      @NonNull LinearLayout renwuVue, @NonNull LinearLayout renzhengVue,
      @NonNull ImageView renzhengVueIcon, @NonNull LinearLayout setVue,
      @NonNull ImageView setVueIcon, @NonNull RelativeLayout shouyi, @NonNull TextView shouyiTv,
      @NonNull TextView tv, @NonNull TextView tv1, @NonNull LinearLayout vipVue,
      @NonNull ImageView vipVueIcon, @NonNull LinearLayout visitor, @NonNull TextView visitorTv,
      @NonNull TextView yqAction, @NonNull LinearLayout yqCodeVue,
      @NonNull ImageView yqCodeVueIcon, @NonNull LinearLayout yqFansi, @NonNull LinearLayout yqJiang,
      @NonNull TextView yqJiangNum, @NonNull TextView yqNum, @NonNull LinearLayout yqXiang,
      @NonNull LinearLayout zhSetVue, @NonNull LinearLayout zhoujiangliVue) {
    // Stores the references as given and checks nothing; the non-null guarantee comes entirely
    // from bind.
    this.rootView = rootView;
    this.chargeSet = chargeSet;
    this.dataVue = dataVue;
    this.dongtai = dongtai;
    this.dongtaiTv = dongtaiTv;
    this.editinfo = editinfo;
    this.fansi = fansi;
    this.fansiTv = fansiTv;
    this.guanzhu = guanzhu;
    this.guanzhuTv = guanzhuTv;
    this.infoll = infoll;
    this.inviteLayout = inviteLayout;
    this.iv = iv;
    this.ivcv = ivcv;
    this.kefu = kefu;
    this.kefuVueIcon = kefuVueIcon;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.meiyanVue = meiyanVue;
    this.meiyanVueIcon = meiyanVueIcon;
    this.mineTopBg = mineTopBg;
    this.recharge = recharge;
    this.rechargeTv = rechargeTv;
    this.renwuVue = renwuVue;
    this.renzhengVue = renzhengVue;
    this.renzhengVueIcon = renzhengVueIcon;
    this.setVue = setVue;
    this.setVueIcon = setVueIcon;
    this.shouyi = shouyi;
    this.shouyiTv = shouyiTv;
    this.tv = tv;
    this.tv1 = tv1;
    this.vipVue = vipVue;
    this.vipVueIcon = vipVueIcon;
    this.visitor = visitor;
    this.visitorTv = visitorTv;
    this.yqAction = yqAction;
    this.yqCodeVue = yqCodeVue;
    this.yqCodeVueIcon = yqCodeVueIcon;
    this.yqFansi = yqFansi;
    this.yqJiang = yqJiang;
    this.yqJiangNum = yqJiangNum;
    this.yqNum = yqNum;
    this.yqXiang = yqXiang;
    this.zhSetVue = zhSetVue;
    this.zhoujiangliVue = zhoujiangliVue;
  }

  /**
   * Returns the same scroll view that bind received, typed as NestedScrollView so callers need no
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout parameters from a container and is left
   * detached for the caller to attach.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the inflated root as the result that bind casts, whereas
    // attaching would return the parent. Passing the parent still lets it provide layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers passing
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a hierarchy that is already inflated and does no inflating itself. It is
   * the single place where the forty-five lookups and their null checks happen.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block is a shared failure exit. Each null check breaks out with id still set to
    // the id just tried, and only the path where every lookup succeeds returns from inside the
    // block.
    missingId: {
      id = R.id.chargeSet;
      // The lookup returns the view typed to the local it is assigned to. If a view with this id
      // exists but is not a LinearLayout, the assignment throws ClassCastException rather than
      // reaching the missing-view error below.
      LinearLayout chargeSet = ViewBindings.findChildViewById(rootView, id);
      if (chargeSet == null) {
        break missingId;
      }

      id = R.id.dataVue;
      LinearLayout dataVue = ViewBindings.findChildViewById(rootView, id);
      if (dataVue == null) {
        break missingId;
      }

      id = R.id.dongtai;
      LinearLayout dongtai = ViewBindings.findChildViewById(rootView, id);
      if (dongtai == null) {
        break missingId;
      }

      id = R.id.dongtaiTv;
      TextView dongtaiTv = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiTv == null) {
        break missingId;
      }

      id = R.id.editinfo;
      LinearLayout editinfo = ViewBindings.findChildViewById(rootView, id);
      if (editinfo == null) {
        break missingId;
      }

      id = R.id.fansi;
      LinearLayout fansi = ViewBindings.findChildViewById(rootView, id);
      if (fansi == null) {
        break missingId;
      }

      id = R.id.fansiTv;
      TextView fansiTv = ViewBindings.findChildViewById(rootView, id);
      if (fansiTv == null) {
        break missingId;
      }

      id = R.id.guanzhu;
      LinearLayout guanzhu = ViewBindings.findChildViewById(rootView, id);
      if (guanzhu == null) {
        break missingId;
      }

      id = R.id.guanzhuTv;
      TextView guanzhuTv = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuTv == null) {
        break missingId;
      }

      id = R.id.infoll;
      LinearLayout infoll = ViewBindings.findChildViewById(rootView, id);
      if (infoll == null) {
        break missingId;
      }

      // The layout id uses an underscore while the local and field use camel case. It is the id
      // constant, not the field name, that must match the layout.
      id = R.id.invite_layout;
      RelativeLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivcv;
      CardView ivcv = ViewBindings.findChildViewById(rootView, id);
      if (ivcv == null) {
        break missingId;
      }

      id = R.id.kefu;
      LinearLayout kefu = ViewBindings.findChildViewById(rootView, id);
      if (kefu == null) {
        break missingId;
      }

      // The same underscore-to-camel-case mapping applies to every _icon id from here on, for
      // example setVue_icon becoming setVueIcon.
      id = R.id.kefuVue_icon;
      ImageView kefuVueIcon = ViewBindings.findChildViewById(rootView, id);
      if (kefuVueIcon == null) {
        break missingId;
      }

      id = R.id.layout1;
      CardView layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      CardView layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.meiyanVue;
      LinearLayout meiyanVue = ViewBindings.findChildViewById(rootView, id);
      if (meiyanVue == null) {
        break missingId;
      }

      id = R.id.meiyanVue_icon;
      ImageView meiyanVueIcon = ViewBindings.findChildViewById(rootView, id);
      if (meiyanVueIcon == null) {
        break missingId;
      }

      id = R.id.mine_top_bg;
      ImageView mineTopBg = ViewBindings.findChildViewById(rootView, id);
      if (mineTopBg == null) {
        break missingId;
      }

      id = R.id.recharge;
      RelativeLayout recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.rechargeTv;
      TextView rechargeTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTv == null) {
        break missingId;
      }

      id = R.id.renwuVue;
      LinearLayout renwuVue = ViewBindings.findChildViewById(rootView, id);
      if (renwuVue == null) {
        break missingId;
      }

      id = R.id.renzhengVue;
      LinearLayout renzhengVue = ViewBindings.findChildViewById(rootView, id);
      if (renzhengVue == null) {
        break missingId;
      }

      id = R.id.renzhengVue_icon;
      ImageView renzhengVueIcon = ViewBindings.findChildViewById(rootView, id);
      if (renzhengVueIcon == null) {
        break missingId;
      }

      id = R.id.setVue;
      LinearLayout setVue = ViewBindings.findChildViewById(rootView, id);
      if (setVue == null) {
        break missingId;
      }

      id = R.id.setVue_icon;
      ImageView setVueIcon = ViewBindings.findChildViewById(rootView, id);
      if (setVueIcon == null) {
        break missingId;
      }

      id = R.id.shouyi;
      RelativeLayout shouyi = ViewBindings.findChildViewById(rootView, id);
      if (shouyi == null) {
        break missingId;
      }

      id = R.id.shouyiTv;
      TextView shouyiTv = ViewBindings.findChildViewById(rootView, id);
      if (shouyiTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.vipVue;
      LinearLayout vipVue = ViewBindings.findChildViewById(rootView, id);
      if (vipVue == null) {
        break missingId;
      }

      id = R.id.vipVue_icon;
      ImageView vipVueIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipVueIcon == null) {
        break missingId;
      }

      id = R.id.visitor;
      LinearLayout visitor = ViewBindings.findChildViewById(rootView, id);
      if (visitor == null) {
        break missingId;
      }

      id = R.id.visitorTv;
      TextView visitorTv = ViewBindings.findChildViewById(rootView, id);
      if (visitorTv == null) {
        break missingId;
      }

      id = R.id.yqAction;
      TextView yqAction = ViewBindings.findChildViewById(rootView, id);
      if (yqAction == null) {
        break missingId;
      }

      id = R.id.yqCodeVue;
      LinearLayout yqCodeVue = ViewBindings.findChildViewById(rootView, id);
      if (yqCodeVue == null) {
        break missingId;
      }

      id = R.id.yqCodeVue_icon;
      ImageView yqCodeVueIcon = ViewBindings.findChildViewById(rootView, id);
      if (yqCodeVueIcon == null) {
        break missingId;
      }

      id = R.id.yqFansi;
      LinearLayout yqFansi = ViewBindings.findChildViewById(rootView, id);
      if (yqFansi == null) {
        break missingId;
      }

      id = R.id.yqJiang;
      LinearLayout yqJiang = ViewBindings.findChildViewById(rootView, id);
      if (yqJiang == null) {
        break missingId;
      }

      id = R.id.yqJiangNum;
      TextView yqJiangNum = ViewBindings.findChildViewById(rootView, id);
      if (yqJiangNum == null) {
        break missingId;
      }

      id = R.id.yqNum;
      TextView yqNum = ViewBindings.findChildViewById(rootView, id);
      if (yqNum == null) {
        break missingId;
      }

      id = R.id.yqXiang;
      LinearLayout yqXiang = ViewBindings.findChildViewById(rootView, id);
      if (yqXiang == null) {
        break missingId;
      }

      id = R.id.zhSetVue;
      LinearLayout zhSetVue = ViewBindings.findChildViewById(rootView, id);
      if (zhSetVue == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local above is non-null, which the
      // constructor's @NonNull parameters rely on.
      id = R.id.zhoujiangliVue;
      LinearLayout zhoujiangliVue = ViewBindings.findChildViewById(rootView, id);
      if (zhoujiangliVue == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A layout that is missing a child
      // therefore reports that child even if its root type is also wrong, while a complete layout
      // with a root other than NestedScrollView throws ClassCastException here.
      return new FragmentMineBinding((NestedScrollView) rootView, chargeSet, dataVue, dongtai,
          dongtaiTv, editinfo, fansi, fansiTv, guanzhu, guanzhuTv, infoll, inviteLayout, iv, ivcv,
          kefu, kefuVueIcon, layout1, layout2, meiyanVue, meiyanVueIcon, mineTopBg, recharge,
          rechargeTv, renwuVue, renzhengVue, renzhengVueIcon, setVue, setVueIcon, shouyi, shouyiTv,
          tv, tv1, vipVue, vipVueIcon, visitor, visitorTv, yqAction, yqCodeVue, yqCodeVueIcon,
          yqFansi, yqJiang, yqJiangNum, yqNum, yqXiang, zhSetVue, zhoujiangliVue);
    }
    // Example: if chargeSet and zhoujiangliVue are both absent, the first check breaks with id
    // equal to R.id.chargeSet. The message names only chargeSet, and the later absence shows up
    // only after that one is fixed. getResourceName turns the int into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so code that catches that type around bind or inflate
    // also catches a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
