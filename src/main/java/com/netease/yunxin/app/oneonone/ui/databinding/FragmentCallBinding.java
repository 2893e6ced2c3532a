/*
 * Holds typed references to the views of the fragment_call layout under a ConstraintLayout root.
 * They include the avatar frame and image, the accept, reject and cancel controls with their
 * labels, and the nick, title, subtitle and rcCallCharge text views. inflate creates the layout
 * and passes its root to bind, and bind can also wrap a root taken from elsewhere, such as a
 * fragment's view. bind first takes the root as clRoot, then looks up fourteen children in order.
 * It builds the binding only if all are found, and otherwise throws naming the first missing id.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

public final class FragmentCallBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root itself rather than a child lookup, so it and getRoot refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivInviteCancel;

  @NonNull
  public final ImageView ivInvitedAccept;

  @NonNull
  public final ImageView ivInvitedReject;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final TextView rcCallCharge;

  @NonNull
  public final RelativeLayout rlInvited;

  @NonNull
  public final TextView tvInviteCancel;

  @NonNull
  public final TextView tvInvitedAccept;

  @NonNull
  public final TextView tvInvitedReject;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views. The call in bind must pass them in this exact order, since many
   * neighbouring parameters share a type and a mix-up would still compile.
   */
  private FragmentCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flAvatar,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivInviteCancel,
      @NonNull ImageView ivInvitedAccept, @NonNull ImageView ivInvitedReject,
      @NonNull LinearLayout llInvite, @NonNull TextView rcCallCharge,
      @NonNull RelativeLayout rlInvited, @NonNull TextView tvInviteCancel,
      @NonNull TextView tvInvitedAccept, @NonNull TextView tvInvitedReject,
      @NonNull TextView tvNick, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivInviteCancel = ivInviteCancel;
    this.ivInvitedAccept = ivInvitedAccept;
    this.ivInvitedReject = ivInvitedReject;
    this.llInvite = llInvite;
    this.rcCallCharge = rcCallCharge;
    this.rlInvited = rlInvited;
    this.tvInviteCancel = tvInviteCancel;
    this.tvInvitedAccept = tvInvitedAccept;
    this.tvInvitedReject = tvInvitedReject;
    this.tvNick = tvNick;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller must then place getRoot itself, for
    // example by returning it as a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root instead of parent, with parent
    // supplying only layout params. Attaching with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. It is unset while clRoot is taken, but the cast on the
    // next line throws rather than breaking, so the read after the block always sees an id.
    int id;
    missingId: {
      // findChildViewById searches only the root's children, so the root is taken by cast. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Every lookup below sets id before searching, so a break leaves id on the view that was not
      // found.
      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_invite_cancel;
      ImageView ivInviteCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteCancel == null) {
        break missingId;
      }

      id = R.id.iv_invited_accept;
      ImageView ivInvitedAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitedAccept == null) {
        break missingId;
      }

      id = R.id.iv_invited_reject;
      ImageView ivInvitedReject = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitedReject == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.rc_call_charge;
      TextView rcCallCharge = ViewBindings.findChildViewById(rootView, id);
      if (rcCallCharge == null) {
        break missingId;
      }

      id = R.id.rl_invited;
      RelativeLayout rlInvited = ViewBindings.findChildViewById(rootView, id);
      if (rlInvited == null) {
        break missingId;
      }

      id = R.id.tv_invite_cancel;
      TextView tvInviteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCancel == null) {
        break missingId;
      }

      id = R.id.tv_invited_accept;
      TextView tvInvitedAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedAccept == null) {
        break missingId;
      }

      id = R.id.tv_invited_reject;
      TextView tvInvitedReject = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedReject == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Repeats the cast done for clRoot, so rootView and clRoot are passed as the same object.
      return new FragmentCallBinding((ConstraintLayout) rootView, clRoot, flAvatar, ivAvatar,
          ivInviteCancel, ivInvitedAccept, ivInvitedReject, llInvite, rcCallCharge, rlInvited,
          tvInviteCancel, tvInvitedAccept, tvInvitedReject, tvNick, tvSubtitle, tvTitle);
    }
    // Only a break reaches this line. For example, if tv_nick is absent, the eleven earlier
    // lookups passed, id equals R.id.tv_nick, and the message ends with id/tv_nick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
