/*
 * Holds typed references to sixteen views of the activity_main layout and its RelativeLayout root.
 * inflate builds the tree and passes it to bind. bind looks up each view in a fixed order and
 * stops at the first one missing; it either returns a fully populated instance or throws an
 * exception naming that id. Since every field is final and non-null, code using an instance needs
 * no null checks on these views.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to RelativeLayout; getRoot returns it typed as such.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dongtai;

  @NonNull
  public final ImageView dongtaiIv;

  @NonNull
  public final TextView dongtaiTv;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homeIv;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final CardView messageCv;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final TextView messageNums;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final LinearLayout mine;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final TextView mineTv;

  @NonNull
  public final LinearLayout navbar;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dongtai,
      @NonNull ImageView dongtaiIv, @NonNull TextView dongtaiTv, @NonNull FrameLayout fragment,
      @NonNull LinearLayout home, @NonNull ImageView homeIv, @NonNull TextView homeTv,
      @NonNull ConstraintLayout message, @NonNull CardView messageCv, @NonNull ImageView messageIv,
      @NonNull TextView messageNums, @NonNull TextView messageTv, @NonNull LinearLayout mine,
      @NonNull ImageView mineIv, @NonNull TextView mineTv, @NonNull LinearLayout navbar) {
    this.rootView = rootView;
    this.dongtai = dongtai;
    this.dongtaiIv = dongtaiIv;
    this.dongtaiTv = dongtaiTv;
    this.fragment = fragment;
    this.home = home;
    this.homeIv = homeIv;
    this.homeTv = homeTv;
    this.message = message;
    this.messageCv = messageCv;
    this.messageIv = messageIv;
    this.messageNums = messageNums;
    this.messageTv = messageTv;
    this.mine = mine;
    this.mineIv = mineIv;
    this.mineTv = mineTv;
    this.navbar = navbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's layout params are left for whoever later
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done separately below, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, when a break leaves this block, it still holds
    // the id of the view that was not found.
    missingId: {
      id = R.id.dongtai;
      // The result of findChildViewById is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of taking the missing-view
      // path.
      LinearLayout dongtai = ViewBindings.findChildViewById(rootView, id);
      if (dongtai == null) {
        break missingId;
      }

      id = R.id.dongtai_iv;
      ImageView dongtaiIv = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiIv == null) {
        break missingId;
      }

      id = R.id.dongtai_tv;
      TextView dongtaiTv = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiTv == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.home_iv;
      ImageView homeIv = ViewBindings.findChildViewById(rootView, id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.message;
      ConstraintLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The id constants must match the layout's spelling exactly; this one and messageNums are
      // camel case while neighbours such as message_iv are snake case.
      id = R.id.messageCv;
      CardView messageCv = ViewBindings.findChildViewById(rootView, id);
      if (messageCv == null) {
        break missingId;
      }

      id = R.id.message_iv;
      ImageView messageIv = ViewBindings.findChildViewById(rootView, id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.messageNums;
      TextView messageNums = ViewBindings.findChildViewById(rootView, id);
      if (messageNums == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.mine;
      LinearLayout mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.mine_iv;
      ImageView mineIv = ViewBindings.findChildViewById(rootView, id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.mine_tv;
      TextView mineTv = ViewBindings.findChildViewById(rootView, id);
      if (mineTv == null) {
        break missingId;
      }

      id = R.id.navbar;
      LinearLayout navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups found a view. Arguments must follow the
      // constructor's parameter order, since several share a type and a swap would still compile.
      return new ActivityMainBinding((RelativeLayout) rootView, dongtai, dongtaiIv, dongtaiTv,
          fragment, home, homeIv, homeTv, message, messageCv, messageIv, messageNums, messageTv,
          mine, mineIv, mineTv, navbar);
    }
    // getResourceName gives the package-qualified name, e.g. "com.lorreria.ailian:id/navbar", which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with navbar absent but the rest present, fifteen lookups succeed, id ends as
    // R.id.navbar, and the exception reports it; a layout missing several views reports only the
    // earliest in this order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
