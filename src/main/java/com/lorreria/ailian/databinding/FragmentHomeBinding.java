/*
 * Gives typed, final references to the views of the fragment_home layout so callers need no
 * lookups of their own. The inflate overloads inflate that layout and pass its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up each required child id in a
 * fixed order and builds the object only when all 26 lookups succeed; the first id not found
 * aborts with an exception naming it. The root itself fills both getRoot and the homefragmentView
 * field, so those are the same object.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorreria.ailian.R;
import com.youth.banner.Banner;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the layout root
 * through getRoot without knowing the concrete type.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot; bind stores the same cast object here and in
   * homefragmentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout carTxtLayout;

  @NonNull
  public final CollapsingToolbarLayout ctlCollapsingLayout;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final TextView goTvBtn;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the same
   * reference that getRoot returns.
   */
  @NonNull
  public final RelativeLayout homefragmentView;

  @NonNull
  public final SVGAImageView player;

  @NonNull
  public final RelativeLayout renwuVue;

  @NonNull
  public final ImageView search;

  @NonNull
  public final RelativeLayout shipinyuehui;

  @NonNull
  public final ImageView spiv;

  @NonNull
  public final ImageView spiv1;

  @NonNull
  public final RelativeLayout spiv1Layout;

  @NonNull
  public final RelativeLayout spivLayout;

  @NonNull
  public final FrameLayout supei;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final ImageView topSpiv;

  @NonNull
  public final ImageView topSpiv1;

  @NonNull
  public final RelativeLayout topSpiv1Layout;

  @NonNull
  public final Banner topSpivBanner;

  @NonNull
  public final RelativeLayout topSpivLayout;

  @NonNull
  public final TextView tuijian;

  @NonNull
  public final FrameLayout yijian;

  @NonNull
  public final FrameLayout yjhi;

  @NonNull
  public final ImageView yjiv;

  @NonNull
  public final TextView yuanfen;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout carTxtLayout, @NonNull CollapsingToolbarLayout ctlCollapsingLayout,
      @NonNull FrameLayout fragment, @NonNull TextView goTvBtn,
      @NonNull RelativeLayout homefragmentView, @NonNull SVGAImageView player,
      @NonNull RelativeLayout renwuVue, @NonNull ImageView search,
      @NonNull RelativeLayout shipinyuehui, @NonNull ImageView spiv, @NonNull ImageView spiv1,
      @NonNull RelativeLayout spiv1Layout, @NonNull RelativeLayout spivLayout,
      @NonNull FrameLayout supei, @NonNull Toolbar toolbar, @NonNull Banner topBanner,
      @NonNull ImageView topSpiv, @NonNull ImageView topSpiv1,
      @NonNull RelativeLayout topSpiv1Layout, @NonNull Banner topSpivBanner,
      @NonNull RelativeLayout topSpivLayout, @NonNull TextView tuijian,
      @NonNull FrameLayout yijian, @NonNull FrameLayout yjhi, @NonNull ImageView yjiv,
      @NonNull TextView yuanfen) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.carTxtLayout = carTxtLayout;
    this.ctlCollapsingLayout = ctlCollapsingLayout;
    this.fragment = fragment;
    this.goTvBtn = goTvBtn;
    this.homefragmentView = homefragmentView;
    this.player = player;
    this.renwuVue = renwuVue;
    this.search = search;
    this.shipinyuehui = shipinyuehui;
    this.spiv = spiv;
    this.spiv1 = spiv1;
    this.spiv1Layout = spiv1Layout;
    this.spivLayout = spivLayout;
    this.supei = supei;
    this.toolbar = toolbar;
    this.topBanner = topBanner;
    this.topSpiv = topSpiv;
    this.topSpiv1 = topSpiv1;
    this.topSpiv1Layout = topSpiv1Layout;
    this.topSpivBanner = topSpivBanner;
    this.topSpivLayout = topSpivLayout;
    this.tuijian = tuijian;
    this.yijian = yijian;
    this.yjhi = yjhi;
    this.yjiv = yjiv;
    this.yuanfen = yuanfen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent;
    // the parent is still passed so the root gets matching layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: each break skips the return at its end and lands on the exception code after
    // it, while the normal path returns from inside.
    missingId: {
      id = R.id.app_bar;
      // Searches the descendants of rootView for the id; null means the layout has no such view.
      // The result takes the type of the variable it is assigned to, so a view of another class
      // under this id fails with a ClassCastException instead.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.car_txt_layout;
      LinearLayout carTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (carTxtLayout == null) {
        break missingId;
      }

      id = R.id.ctlCollapsingLayout;
      CollapsingToolbarLayout ctlCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.go_tv_btn;
      TextView goTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (goTvBtn == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, so this step has no null check; a
      // root of any other class fails here with a ClassCastException.
      RelativeLayout homefragmentView = (RelativeLayout) rootView;

      id = R.id.player;
      SVGAImageView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.renwuVue;
      RelativeLayout renwuVue = ViewBindings.findChildViewById(rootView, id);
      if (renwuVue == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.shipinyuehui;
      RelativeLayout shipinyuehui = ViewBindings.findChildViewById(rootView, id);
      if (shipinyuehui == null) {
        break missingId;
      }

      id = R.id.spiv;
      ImageView spiv = ViewBindings.findChildViewById(rootView, id);
      if (spiv == null) {
        break missingId;
      }

      id = R.id.spiv1;
      ImageView spiv1 = ViewBindings.findChildViewById(rootView, id);
      if (spiv1 == null) {
        break missingId;
      }

      id = R.id.spiv1_layout;
      RelativeLayout spiv1Layout = ViewBindings.findChildViewById(rootView, id);
      if (spiv1Layout == null) {
        break missingId;
      }

      id = R.id.spiv_layout;
      RelativeLayout spivLayout = ViewBindings.findChildViewById(rootView, id);
      if (spivLayout == null) {
        break missingId;
      }

      id = R.id.supei;
      FrameLayout supei = ViewBindings.findChildViewById(rootView, id);
      if (supei == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_banner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_spiv;
      ImageView topSpiv = ViewBindings.findChildViewById(rootView, id);
      if (topSpiv == null) {
        break missingId;
      }

      id = R.id.top_spiv1;
      ImageView topSpiv1 = ViewBindings.findChildViewById(rootView, id);
      if (topSpiv1 == null) {
        break missingId;
      }

      id = R.id.top_spiv1_layout;
      RelativeLayout topSpiv1Layout = ViewBindings.findChildViewById(rootView, id);
      if (topSpiv1Layout == null) {
        break missingId;
      }

      id = R.id.top_spiv_banner;
      Banner topSpivBanner = ViewBindings.findChildViewById(rootView, id);
      if (topSpivBanner == null) {
        break missingId;
      }

      id = R.id.top_spiv_layout;
      RelativeLayout topSpivLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSpivLayout == null) {
        break missingId;
      }

      id = R.id.tuijian;
      TextView tuijian = ViewBindings.findChildViewById(rootView, id);
      if (tuijian == null) {
        break missingId;
      }

      id = R.id.yijian;
      FrameLayout yijian = ViewBindings.findChildViewById(rootView, id);
      if (yijian == null) {
        break missingId;
      }

      id = R.id.yjhi;
      FrameLayout yjhi = ViewBindings.findChildViewById(rootView, id);
      if (yjhi == null) {
        break missingId;
      }

      id = R.id.yjiv;
      ImageView yjiv = ViewBindings.findChildViewById(rootView, id);
      if (yjiv == null) {
        break missingId;
      }

      id = R.id.yuanfen;
      TextView yuanfen = ViewBindings.findChildViewById(rootView, id);
      if (yuanfen == null) {
        break missingId;
      }

      // Reached only after all 26 lookups above returned non-null; the root is cast again for the
      // private rootView field.
      return new FragmentHomeBinding((RelativeLayout) rootView, appBar, carTxtLayout,
          ctlCollapsingLayout, fragment, goTvBtn, homefragmentView, player, renwuVue, search,
          shipinyuehui, spiv, spiv1, spiv1Layout, spivLayout, supei, toolbar, topBanner, topSpiv,
          topSpiv1, topSpiv1Layout, topSpivBanner, topSpivLayout, tuijian, yijian, yjhi, yjiv,
          yuanfen);
    }
    // Example: if app_bar is found but car_txt_layout is not, id still holds R.id.car_txt_layout
    // here, and the message ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need not declare or catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
