/*
 * Holds references to sixteen child views of a LinearLayout-rooted layout, including a
 * RecyclerView, two CardViews and a RelativeLayout. inflate creates the tree without attaching it,
 * adds it to parent only on request, and passes the root to bind. bind resolves each id in the
 * order of the fields and stops at the first one that is absent. Otherwise it casts the root and
 * passes every view to the private constructor in the same order. The fields are final, so a
 * binding keeps exactly the views found when bind ran.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutDongtaiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView dateTv;

  /**
   * Typed as RecyclerView, so the view carrying this id must be one, or the assignment from
   * findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView dtIvRv;

  @NonNull
  public final TextView dzhOrSx;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final CardView ivCardview;

  @NonNull
  public final TextView jubao;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView onlineAndLocation;

  @NonNull
  public final RelativeLayout personInfo;

  @NonNull
  public final ImageView sendDt;

  @NonNull
  public final CardView sexCv;

  @NonNull
  public final ImageView sexIv;

  @NonNull
  public final TextView signature;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView zanDt;

  /**
   * Arguments are positional and several share a type, such as the eight TextViews, so swapping
   * two in a call would compile yet bind the wrong views.
   */
  private LayoutDongtaiItemBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull TextView dateTv, @NonNull RecyclerView dtIvRv, @NonNull TextView dzhOrSx,
      @NonNull ImageView iv, @NonNull CardView ivCardview, @NonNull TextView jubao,
      @NonNull ImageView more, @NonNull TextView onlineAndLocation,
      @NonNull RelativeLayout personInfo, @NonNull ImageView sendDt, @NonNull CardView sexCv,
      @NonNull ImageView sexIv, @NonNull TextView signature, @NonNull TextView tv,
      @NonNull TextView zanDt) {
    this.rootView = rootView;
    this.age = age;
    this.dateTv = dateTv;
    this.dtIvRv = dtIvRv;
    this.dzhOrSx = dzhOrSx;
    this.iv = iv;
    this.ivCardview = ivCardview;
    this.jubao = jubao;
    this.more = more;
    this.onlineAndLocation = onlineAndLocation;
    this.personInfo = personInfo;
    this.sendDt = sendDt;
    this.sexCv = sexCv;
    this.sexIv = sexIv;
    this.signature = signature;
    this.tv = tv;
    this.zanDt = zanDt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDongtaiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDongtaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens once through addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_dongtai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDongtaiItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.dtIvRv;
      RecyclerView dtIvRv = ViewBindings.findChildViewById(rootView, id);
      if (dtIvRv == null) {
        break missingId;
      }

      id = R.id.dzhOrSx;
      TextView dzhOrSx = ViewBindings.findChildViewById(rootView, id);
      if (dzhOrSx == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Ids with underscores, such as iv_cardview here and online_and_location and person_info
      // below, are stored in camel-case fields.
      id = R.id.iv_cardview;
      CardView ivCardview = ViewBindings.findChildViewById(rootView, id);
      if (ivCardview == null) {
        break missingId;
      }

      id = R.id.jubao;
      TextView jubao = ViewBindings.findChildViewById(rootView, id);
      if (jubao == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.online_and_location;
      TextView onlineAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (onlineAndLocation == null) {
        break missingId;
      }

      id = R.id.person_info;
      RelativeLayout personInfo = ViewBindings.findChildViewById(rootView, id);
      if (personInfo == null) {
        break missingId;
      }

      id = R.id.sendDt;
      ImageView sendDt = ViewBindings.findChildViewById(rootView, id);
      if (sendDt == null) {
        break missingId;
      }

      id = R.id.sexCv;
      CardView sexCv = ViewBindings.findChildViewById(rootView, id);
      if (sexCv == null) {
        break missingId;
      }

      id = R.id.sexIv;
      ImageView sexIv = ViewBindings.findChildViewById(rootView, id);
      if (sexIv == null) {
        break missingId;
      }

      id = R.id.signature;
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      // R.id.tv is also looked up by other bindings in this package; each lookup searches only
      // below this rootView, so the shared id does not clash.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.zanDt;
      TextView zanDt = ViewBindings.findChildViewById(rootView, id);
      if (zanDt == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast comes last, so missing
      // children are reported before a wrong root type.
      return new LayoutDongtaiItemBinding((LinearLayout) rootView, age, dateTv, dtIvRv, dzhOrSx, iv,
          ivCardview, jubao, more, onlineAndLocation, personInfo, sendDt, sexCv, sexIv, signature,
          tv, zanDt);
    }
    // Example: if every view up to more is found but online_and_location is missing, id holds
    // R.id.online_and_location and that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
