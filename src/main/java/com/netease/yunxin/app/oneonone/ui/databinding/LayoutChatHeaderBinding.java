/*
 * Wraps the chat header layout so callers reach its views through typed fields instead of repeated
 * id lookups. Both inflate methods inflate R.layout.layout_chat_header and pass the root to bind.
 * bind finds each required child by id. If any is absent it throws with that id's resource name;
 * otherwise it builds an instance through the private constructor. The root must be a
 * LinearLayout, and it serves both as getRoot's result and as the headerView field, so the two
 * refer to one object.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

/**
 * An instance can only come from bind, and bind calls the constructor only after every lookup has
 * found its view. So each public field is non-null, and because the fields are final they stay
 * tied to that one view tree.
 */
public final class LayoutChatHeaderBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; the same object is stored again in headerView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final LinearLayout baseInfoLayout;

  @NonNull
  public final TextView headerAge;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; the code that uses the
   * binding has to supply them.
   */
  @NonNull
  public final RecyclerView headerImg;

  @NonNull
  public final LinearLayout headerInfo;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final ImageView headerSex;

  @NonNull
  public final CardView headerSexCv;

  @NonNull
  public final TextView headerSign;

  @NonNull
  public final ImageView headerSm;

  @NonNull
  public final TextView headerTv;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ImageView headerVip;

  @NonNull
  public final ImageView headerZr;

  @NonNull
  public final TextView occupationTv;

  @NonNull
  public final TextView photoInfo;

  @NonNull
  public final RelativeLayout photoInfoLayout;

  @NonNull
  public final LinearLayout rzInfoLayout;

  /**
   * Private, so the only path to an instance runs through bind's checks; every argument is a view
   * already confirmed present.
   */
  private LayoutChatHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView ageTv,
      @NonNull LinearLayout baseInfoLayout, @NonNull TextView headerAge,
      @NonNull RecyclerView headerImg, @NonNull LinearLayout headerInfo,
      @NonNull ImageView headerIv, @NonNull ImageView headerSex, @NonNull CardView headerSexCv,
      @NonNull TextView headerSign, @NonNull ImageView headerSm, @NonNull TextView headerTv,
      @NonNull LinearLayout headerView, @NonNull ImageView headerVip, @NonNull ImageView headerZr,
      @NonNull TextView occupationTv, @NonNull TextView photoInfo,
      @NonNull RelativeLayout photoInfoLayout, @NonNull LinearLayout rzInfoLayout) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.baseInfoLayout = baseInfoLayout;
    this.headerAge = headerAge;
    this.headerImg = headerImg;
    this.headerInfo = headerInfo;
    this.headerIv = headerIv;
    this.headerSex = headerSex;
    this.headerSexCv = headerSexCv;
    this.headerSign = headerSign;
    this.headerSm = headerSm;
    this.headerTv = headerTv;
    this.headerView = headerView;
    this.headerVip = headerVip;
    this.headerZr = headerZr;
    this.occupationTv = occupationTv;
    this.photoInfo = photoInfo;
    this.photoInfoLayout = photoInfoLayout;
    this.rzInfoLayout = rzInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root; false keeps
    // the inflater from adding the view, leaving that choice to the step below.
    View root = inflater.inflate(R.layout.layout_chat_header, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutChatHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if ageTv is found but base_info_layout is not, id holds R.id.base_info_layout
    // at the break and the thrown message names that entry. Lookups run in this fixed order, so
    // only the first absent view is reported.
    missingId: {
      id = R.id.ageTv;
      // Null here means no view with this id exists under rootView. A view that exists but has
      // another type fails at this assignment with ClassCastException instead.
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.base_info_layout;
      LinearLayout baseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoLayout == null) {
        break missingId;
      }

      id = R.id.headerAge;
      TextView headerAge = ViewBindings.findChildViewById(rootView, id);
      if (headerAge == null) {
        break missingId;
      }

      id = R.id.headerImg;
      RecyclerView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.headerInfo;
      LinearLayout headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }

      id = R.id.headerIv;
      ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.headerSex;
      ImageView headerSex = ViewBindings.findChildViewById(rootView, id);
      if (headerSex == null) {
        break missingId;
      }

      id = R.id.headerSexCv;
      CardView headerSexCv = ViewBindings.findChildViewById(rootView, id);
      if (headerSexCv == null) {
        break missingId;
      }

      id = R.id.headerSign;
      TextView headerSign = ViewBindings.findChildViewById(rootView, id);
      if (headerSign == null) {
        break missingId;
      }

      id = R.id.headerSm;
      ImageView headerSm = ViewBindings.findChildViewById(rootView, id);
      if (headerSm == null) {
        break missingId;
      }

      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      // No lookup and no null check, because this is the root itself; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout headerView = (LinearLayout) rootView;

      id = R.id.headerVip;
      ImageView headerVip = ViewBindings.findChildViewById(rootView, id);
      if (headerVip == null) {
        break missingId;
      }

      id = R.id.headerZr;
      ImageView headerZr = ViewBindings.findChildViewById(rootView, id);
      if (headerZr == null) {
        break missingId;
      }

      id = R.id.occupationTv;
      TextView occupationTv = ViewBindings.findChildViewById(rootView, id);
      if (occupationTv == null) {
        break missingId;
      }

      id = R.id.photo_info;
      TextView photoInfo = ViewBindings.findChildViewById(rootView, id);
      if (photoInfo == null) {
        break missingId;
      }

      id = R.id.photo_info_layout;
      RelativeLayout photoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoInfoLayout == null) {
        break missingId;
      }

      id = R.id.rz_info_layout;
      LinearLayout rzInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rzInfoLayout == null) {
        break missingId;
      }

      // Reached only when all 17 id lookups returned a view; headerView needs none because it is
      // the root.
      return new LayoutChatHeaderBinding((LinearLayout) rootView, ageTv, baseInfoLayout, headerAge,
          headerImg, headerInfo, headerIv, headerSex, headerSexCv, headerSign, headerSm, headerTv,
          headerView, headerVip, headerZr, occupationTv, photoInfo, photoInfoLayout, rzInfoLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
