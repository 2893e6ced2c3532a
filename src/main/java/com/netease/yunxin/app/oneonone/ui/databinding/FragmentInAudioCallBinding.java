/*
 * Wraps the views of the in-audio-call fragment layout in typed, non-null fields so callers can
 * reach them without their own id lookups. Callers go through one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or they call bind directly on a root they
 * already have. bind looks up 23 required children by id in a fixed order and builds the holder
 * only if every lookup succeeds. Otherwise it throws a NullPointerException that names the first
 * id it failed to find. The root itself serves both as getRoot's result and as the clRoot field.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.view.InTheAudioCallBottomBar;
import com.netease.yunxin.app.oneonone.ui.view.SecurityTipsView;

/**
 * All view fields are final and assigned once, and the constructor is private, so instances come
 * only from the static factories below.
 */
public final class FragmentInAudioCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioAlLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final InTheAudioCallBottomBar bottomBar;

  @NonNull
  public final LinearLayout chongzhiAlLayout;

  /**
   * Holds the same object as rootView; bind assigns it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView countdownTime;

  @NonNull
  public final LinearLayout countdownTimeLayout;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final LinearLayout giftAlLayout;

  @NonNull
  public final LinearLayout hangupAlLayout;

  @NonNull
  public final ImageView ivAudioAl;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivChongzhiAl;

  @NonNull
  public final ImageView ivGiftAl;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivMicrophoneAl;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout microphoneAlLayout;

  @NonNull
  public final SecurityTipsView securityTips;

  @NonNull
  public final ImageView sendGift;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of the stored
   * references is null.
   */
  private FragmentInAudioCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioAlLayout, @NonNull TextView balance,
      @NonNull LinearLayout balanceLayout, @NonNull InTheAudioCallBottomBar bottomBar,
      @NonNull LinearLayout chongzhiAlLayout, @NonNull ConstraintLayout clRoot,
      @NonNull TextView countdownTime, @NonNull LinearLayout countdownTimeLayout,
      @NonNull FrameLayout flAvatar, @NonNull LinearLayout giftAlLayout,
      @NonNull LinearLayout hangupAlLayout, @NonNull ImageView ivAudioAl,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivChongzhiAl, @NonNull ImageView ivGiftAl,
      @NonNull ImageView ivHangup, @NonNull ImageView ivMicrophoneAl,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout microphoneAlLayout,
      @NonNull SecurityTipsView securityTips, @NonNull ImageView sendGift, @NonNull TextView tvNick,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioAlLayout = audioAlLayout;
    this.balance = balance;
    this.balanceLayout = balanceLayout;
    this.bottomBar = bottomBar;
    this.chongzhiAlLayout = chongzhiAlLayout;
    this.clRoot = clRoot;
    this.countdownTime = countdownTime;
    this.countdownTimeLayout = countdownTimeLayout;
    this.flAvatar = flAvatar;
    this.giftAlLayout = giftAlLayout;
    this.hangupAlLayout = hangupAlLayout;
    this.ivAudioAl = ivAudioAl;
    this.ivAvatar = ivAvatar;
    this.ivChongzhiAl = ivChongzhiAl;
    this.ivGiftAl = ivGiftAl;
    this.ivHangup = ivHangup;
    this.ivMicrophoneAl = ivMicrophoneAl;
    this.linearLayout2 = linearLayout2;
    this.microphoneAlLayout = microphoneAlLayout;
    this.securityTips = securityTips;
    this.sendGift = sendGift;
    this.tvNick = tvNick;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Hand this root to the host, for example as the view a fragment returns when creating its view;
   * the field views stay reachable through this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflater has no parent from which to build layout
   * params for the root.
   */
  @NonNull
  public static FragmentInAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is passed only to supply layout params, and
    // attaching happens below as a separate step.
    View root = inflater.inflate(R.layout.fragment_in_audio_call, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation of the inflated tree happens in bind, so a layout missing any required id fails
    // at this call.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast further down throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static FragmentInAudioCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup leaves the labeled block early, with id still holding the id it was
    // searching for. Checks run in a fixed order, so only the first gap is reported: if both
    // balance and tv_title were absent, the message would name balance.
    missingId: {
      id = R.id.audio_al_layout;
      // findChildViewById is generic, so its result is cast to the declared local type; a view of
      // a different class under this id fails with a ClassCastException, not with the missing-view
      // message.
      LinearLayout audioAlLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioAlLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      // Same lookup as the others; the found view must be an InTheAudioCallBottomBar for the
      // assignment to succeed.
      InTheAudioCallBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.chongzhi_al_layout;
      LinearLayout chongzhiAlLayout = ViewBindings.findChildViewById(rootView, id);
      if (chongzhiAlLayout == null) {
        break missingId;
      }

      // Needs no null check, because the root is the object being bound; this cast runs only after
      // the five lookups above have succeeded.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.countdown_time;
      TextView countdownTime = ViewBindings.findChildViewById(rootView, id);
      if (countdownTime == null) {
        break missingId;
      }

      id = R.id.countdown_time_layout;
      LinearLayout countdownTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeLayout == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.gift_al_layout;
      LinearLayout giftAlLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftAlLayout == null) {
        break missingId;
      }

      id = R.id.hangup_al_layout;
      LinearLayout hangupAlLayout = ViewBindings.findChildViewById(rootView, id);
      if (hangupAlLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio_al;
      ImageView ivAudioAl = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioAl == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_chongzhi_al;
      ImageView ivChongzhiAl = ViewBindings.findChildViewById(rootView, id);
      if (ivChongzhiAl == null) {
        break missingId;
      }

      id = R.id.iv_gift_al;
      ImageView ivGiftAl = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftAl == null) {
        break missingId;
      }

      id = R.id.iv_hangup;
      ImageView ivHangup = ViewBindings.findChildViewById(rootView, id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.iv_microphone_al;
      ImageView ivMicrophoneAl = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneAl == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.microphone_al_layout;
      LinearLayout microphoneAlLayout = ViewBindings.findChildViewById(rootView, id);
      if (microphoneAlLayout == null) {
        break missingId;
      }

      id = R.id.security_tips;
      // Like bottomBar, this lookup depends on the layout declaring a SecurityTipsView under this
      // id.
      SecurityTipsView securityTips = ViewBindings.findChildViewById(rootView, id);
      if (securityTips == null) {
        break missingId;
      }

      id = R.id.send_gift;
      ImageView sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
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

      // Reached only when all 23 lookups returned a view; rootView is cast again here and also
      // passed as clRoot, so both refer to the same object.
      return new FragmentInAudioCallBinding((ConstraintLayout) rootView, audioAlLayout, balance,
          balanceLayout, bottomBar, chongzhiAlLayout, clRoot, countdownTime, countdownTimeLayout,
          flAvatar, giftAlLayout, hangupAlLayout, ivAudioAl, ivAvatar, ivChongzhiAl, ivGiftAl,
          ivHangup, ivMicrophoneAl, linearLayout2, microphoneAlLayout, securityTips, sendGift,
          tvNick, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // names the missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when the layout and this binding disagree; nothing is partly built, because the
    // constructor is never reached on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
