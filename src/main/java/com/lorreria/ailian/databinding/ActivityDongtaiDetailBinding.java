/*
 * Binds the activity_dongtai_detail layout, holding typed references to twelve views under its
 * LinearLayout root: text fields, an image list, icons and three CardViews. inflate creates the
 * tree from the layout and hands it to bind, and bind may also be called on an existing tree. bind
 * looks up every id once, in the order the fields are declared. It either returns a binding with
 * every field non-null or throws at the first missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityDongtaiDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills it by casting the view it receives to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final RecyclerView dtIvRv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final CardView likesCv;

  @NonNull
  public final ImageView likesIv;

  @NonNull
  public final TextView likesTv;

  @NonNull
  public final CardView sexCv;

  @NonNull
  public final ImageView sexIv;

  @NonNull
  public final TextView signature;

  @NonNull
  public final TextView tv;

  @NonNull
  public final CardView zhaoHuCv;

  /**
   * Private: bind is the only caller, and it reaches this point only after all twelve lookups
   * returned non-null views.
   */
  private ActivityDongtaiDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull TextView dateTv, @NonNull RecyclerView dtIvRv, @NonNull ImageView iv,
      @NonNull CardView likesCv, @NonNull ImageView likesIv, @NonNull TextView likesTv,
      @NonNull CardView sexCv, @NonNull ImageView sexIv, @NonNull TextView signature,
      @NonNull TextView tv, @NonNull CardView zhaoHuCv) {
    this.rootView = rootView;
    this.age = age;
    this.dateTv = dateTv;
    this.dtIvRv = dtIvRv;
    this.iv = iv;
    this.likesCv = likesCv;
    this.likesIv = likesIv;
    this.likesTv = likesTv;
    this.sexCv = sexCv;
    this.sexIv = sexIv;
    this.signature = signature;
    this.tv = tv;
    this.zhaoHuCv = zhaoHuCv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the returned root is
   * free-standing.
   */
  @NonNull
  public static ActivityDongtaiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDongtaiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflater from adding the root. addView does so
    // instead when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dongtai_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDongtaiDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. The label does not clash with the String missingId below, because labels and
    // variables live in separate namespaces in Java.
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
      // A missing image list is treated like any other missing view. No view in this layout is
      // optional, so the binding is never built partially.
      RecyclerView dtIvRv = ViewBindings.findChildViewById(rootView, id);
      if (dtIvRv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.likesCv;
      CardView likesCv = ViewBindings.findChildViewById(rootView, id);
      if (likesCv == null) {
        break missingId;
      }

      id = R.id.likesIv;
      ImageView likesIv = ViewBindings.findChildViewById(rootView, id);
      if (likesIv == null) {
        break missingId;
      }

      id = R.id.likesTv;
      TextView likesTv = ViewBindings.findChildViewById(rootView, id);
      if (likesTv == null) {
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

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.zhaoHuCv;
      CardView zhaoHuCv = ViewBindings.findChildViewById(rootView, id);
      if (zhaoHuCv == null) {
        break missingId;
      }

      // If likesTv and tv are both absent, likesTv is reported because it is looked up first.
      return new ActivityDongtaiDetailBinding((LinearLayout) rootView, age, dateTv, dtIvRv, iv,
          likesCv, likesIv, likesTv, sexCv, sexIv, signature, tv, zhaoHuCv);
    }
    // Builds the message from the resource entry name, e.g. "com.lorreria.ailian:id/likesTv", and
    // throws NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
