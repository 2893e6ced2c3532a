/*
 * Gives code typed, final references to the views of the fragment_in_video_call layout. Both
 * inflate overloads create the view tree and hand its root to bind. bind looks up each required
 * child by ID and calls the private constructor only when every lookup succeeds, so a constructed
 * instance never holds a null field. The first absent ID stops bind with a NullPointerException
 * naming that resource. The root view is stored as both rootView and clRoot and must be a
 * ConstraintLayout; instances hold no other state.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.view.InTheVideoCallBottomBar;
import com.netease.yunxin.app.oneonone.ui.view.SecurityTipsView;
import com.zenrovo.mt.views.MtBeautyView;
import com.zenrovo.mt.views.MtCuteClassView;
import com.zenrovo.mt.views.MtDrawableTextView;

public final class FragmentInVideoCallBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind stores the same object in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioAlLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final MtDrawableTextView beauty;

  @NonNull
  public final LinearLayout beautyAlLayout;

  @NonNull
  public final LinearLayout beautyMode;

  @NonNull
  public final FrameLayout beautyModeContainer;

  /**
   * Typed as the SDK video view, so the layout entry for big_video must be that class or bind
   * fails with a ClassCastException at its assignment.
   */
  @NonNull
  public final NERtcVideoView bigVideo;

  /**
   * Declared as plain View, so bind accepts any view class found under this ID.
   */
  @NonNull
  public final View bigVideoSecurityMask;

  @NonNull
  public final InTheVideoCallBottomBar bottomBar;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final LinearLayout chongzhiAlLayout;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so clRoot and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView countdownTime;

  @NonNull
  public final LinearLayout countdownTimeLayout;

  @NonNull
  public final MtDrawableTextView cute;

  @NonNull
  public final MtCuteClassView cuteClassView;

  @NonNull
  public final MtDrawableTextView faceTrim;

  @NonNull
  public final MtDrawableTextView filter;

  @NonNull
  public final FrameLayout flSmallVideo;

  @NonNull
  public final LinearLayout giftAlLayout;

  @NonNull
  public final LinearLayout hangupAlLayout;

  @NonNull
  public final TextView interactionHint;

  @NonNull
  public final ImageView ivAudioAl;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBeautyAl;

  @NonNull
  public final ImageView ivChongzhiAl;

  @NonNull
  public final ImageView ivEar;

  @NonNull
  public final ImageView ivGiftAl;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivMicrophoneAl;

  @NonNull
  public final ImageView ivOpenOrCloseCameraAl;

  @NonNull
  public final ImageView ivSwitchCameraAl;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout microphoneAlLayout;

  @NonNull
  public final MtBeautyView mtBeautyView;

  @NonNull
  public final LinearLayout openOrCloseCameraAlLayout;

  @NonNull
  public final MtDrawableTextView quickBeauty;

  @NonNull
  public final SecurityTipsView securityTips;

  @NonNull
  public final ImageView sendGift;

  /**
   * Same SDK view type as bigVideo but a separate instance, found under small_video; flSmallVideo
   * and smallVideoSecurityMask are bound under their own IDs.
   */
  @NonNull
  public final NERtcVideoView smallVideo;

  @NonNull
  public final View smallVideoSecurityMask;

  @NonNull
  public final LinearLayout switchCameraAlLayout;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final RelativeLayout textureViewContainer;

  @NonNull
  public final TextView tvBigVideoDesc;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOtherMuteVideo;

  @NonNull
  public final TextView tvSmallVideoDesc;

  /**
   * Private, so callers can only get an instance through bind, which passes a non-null value for
   * every parameter; the argument order here must match the call at the end of bind.
   */
  private FragmentInVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioAlLayout, @NonNull TextView balance,
      @NonNull LinearLayout balanceLayout, @NonNull MtDrawableTextView beauty,
      @NonNull LinearLayout beautyAlLayout, @NonNull LinearLayout beautyMode,
      @NonNull FrameLayout beautyModeContainer, @NonNull NERtcVideoView bigVideo,
      @NonNull View bigVideoSecurityMask, @NonNull InTheVideoCallBottomBar bottomBar,
      @NonNull CardView cardView3, @NonNull LinearLayout chongzhiAlLayout,
      @NonNull ConstraintLayout clRoot, @NonNull TextView countdownTime,
      @NonNull LinearLayout countdownTimeLayout, @NonNull MtDrawableTextView cute,
      @NonNull MtCuteClassView cuteClassView, @NonNull MtDrawableTextView faceTrim,
      @NonNull MtDrawableTextView filter, @NonNull FrameLayout flSmallVideo,
      @NonNull LinearLayout giftAlLayout, @NonNull LinearLayout hangupAlLayout,
      @NonNull TextView interactionHint, @NonNull ImageView ivAudioAl,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBeautyAl,
      @NonNull ImageView ivChongzhiAl, @NonNull ImageView ivEar, @NonNull ImageView ivGiftAl,
      @NonNull ImageView ivHangup, @NonNull ImageView ivMicrophoneAl,
      @NonNull ImageView ivOpenOrCloseCameraAl, @NonNull ImageView ivSwitchCameraAl,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout microphoneAlLayout,
      @NonNull MtBeautyView mtBeautyView, @NonNull LinearLayout openOrCloseCameraAlLayout,
      @NonNull MtDrawableTextView quickBeauty, @NonNull SecurityTipsView securityTips,
      @NonNull ImageView sendGift, @NonNull NERtcVideoView smallVideo,
      @NonNull View smallVideoSecurityMask, @NonNull LinearLayout switchCameraAlLayout,
      @NonNull TextureView textureView, @NonNull RelativeLayout textureViewContainer,
      @NonNull TextView tvBigVideoDesc, @NonNull TextView tvDuration, @NonNull TextView tvNickname,
      @NonNull TextView tvOtherMuteVideo, @NonNull TextView tvSmallVideoDesc) {
    // Stores each reference as given, without checks, because bind has already rejected every null
    // lookup.
    this.rootView = rootView;
    this.audioAlLayout = audioAlLayout;
    this.balance = balance;
    this.balanceLayout = balanceLayout;
    this.beauty = beauty;
    this.beautyAlLayout = beautyAlLayout;
    this.beautyMode = beautyMode;
    this.beautyModeContainer = beautyModeContainer;
    this.bigVideo = bigVideo;
    this.bigVideoSecurityMask = bigVideoSecurityMask;
    this.bottomBar = bottomBar;
    this.cardView3 = cardView3;
    this.chongzhiAlLayout = chongzhiAlLayout;
    this.clRoot = clRoot;
    this.countdownTime = countdownTime;
    this.countdownTimeLayout = countdownTimeLayout;
    this.cute = cute;
    this.cuteClassView = cuteClassView;
    this.faceTrim = faceTrim;
    this.filter = filter;
    this.flSmallVideo = flSmallVideo;
    this.giftAlLayout = giftAlLayout;
    this.hangupAlLayout = hangupAlLayout;
    this.interactionHint = interactionHint;
    this.ivAudioAl = ivAudioAl;
    this.ivAvatar = ivAvatar;
    this.ivBeautyAl = ivBeautyAl;
    this.ivChongzhiAl = ivChongzhiAl;
    this.ivEar = ivEar;
    this.ivGiftAl = ivGiftAl;
    this.ivHangup = ivHangup;
    this.ivMicrophoneAl = ivMicrophoneAl;
    this.ivOpenOrCloseCameraAl = ivOpenOrCloseCameraAl;
    this.ivSwitchCameraAl = ivSwitchCameraAl;
    this.linearLayout2 = linearLayout2;
    this.microphoneAlLayout = microphoneAlLayout;
    this.mtBeautyView = mtBeautyView;
    this.openOrCloseCameraAlLayout = openOrCloseCameraAlLayout;
    this.quickBeauty = quickBeauty;
    this.securityTips = securityTips;
    this.sendGift = sendGift;
    this.smallVideo = smallVideo;
    this.smallVideoSecurityMask = smallVideoSecurityMask;
    this.switchCameraAlLayout = switchCameraAlLayout;
    this.textureView = textureView;
    this.textureViewContainer = textureViewContainer;
    this.tvBigVideoDesc = tvBigVideoDesc;
    this.tvDuration = tvDuration;
    this.tvNickname = tvNickname;
    this.tvOtherMuteVideo = tvOtherMuteVideo;
    this.tvSmallVideoDesc = tvSmallVideoDesc;
  }

  /**
   * Returns the inflated or bound root, typed as ConstraintLayout to satisfy ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; with a null parent the root's layout_ attributes are not turned
   * into LayoutParams, so a caller adding the root later must supply params.
   */
  @NonNull
  public static FragmentInVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false, so the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it.
   */
  @NonNull
  public static FragmentInVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams generated by that parent, but always false for
    // attaching, because LayoutInflater returns the parent instead of the new root when it
    // attaches; addView below does the attaching so root stays the layout's own root.
    View root = inflater.inflate(R.layout.fragment_in_video_call, parent, false);
    // Attaching happens before bind, yet lookups start from root, so the parent's other children
    // are never searched.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw NullPointerException or ClassCastException; if attachToParent was true the
    // root is already in parent by then.
    return bind(root);
  }

  /**
   * Works on any already-inflated copy of this layout; rootView must be a ConstraintLayout because
   * it is cast for clRoot and for the constructor.
   */
  @NonNull
  public static FragmentInVideoCallBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Lookups run in a fixed order, so when several IDs are absent only the earliest in this
    // sequence is reported; with both balance and tv_nickname missing, id is R.id.balance on exit.
    missingId: {
      id = R.id.audio_al_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast on assignment, so an ID present with the wrong view class throws
      // ClassCastException instead of breaking out.
      LinearLayout audioAlLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioAlLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      // If audio_al_layout exists but balance does not, this is null, the block is left with id
      // equal to R.id.balance, and the exception message ends with that ID's resource name.
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.beauty;
      MtDrawableTextView beauty = ViewBindings.findChildViewById(rootView, id);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.beauty_al_layout;
      LinearLayout beautyAlLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyAlLayout == null) {
        break missingId;
      }

      id = R.id.beautyMode;
      LinearLayout beautyMode = ViewBindings.findChildViewById(rootView, id);
      if (beautyMode == null) {
        break missingId;
      }

      id = R.id.beautyModeContainer;
      FrameLayout beautyModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (beautyModeContainer == null) {
        break missingId;
      }

      id = R.id.big_video;
      NERtcVideoView bigVideo = ViewBindings.findChildViewById(rootView, id);
      if (bigVideo == null) {
        break missingId;
      }

      id = R.id.big_video_security_mask;
      // Declared as View, so this lookup fails only when no descendant carries the ID.
      View bigVideoSecurityMask = ViewBindings.findChildViewById(rootView, id);
      if (bigVideoSecurityMask == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      InTheVideoCallBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cardView3;
      // CardView comes from the androidx cardview library, which must be on the classpath for both
      // the layout and this class.
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.chongzhi_al_layout;
      LinearLayout chongzhiAlLayout = ViewBindings.findChildViewById(rootView, id);
      if (chongzhiAlLayout == null) {
        break missingId;
      }

      // Direct cast with no lookup and no null check: a root of another type throws
      // ClassCastException here, after the earlier lookups have already succeeded.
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

      id = R.id.cute;
      MtDrawableTextView cute = ViewBindings.findChildViewById(rootView, id);
      if (cute == null) {
        break missingId;
      }

      id = R.id.cute_class_view;
      MtCuteClassView cuteClassView = ViewBindings.findChildViewById(rootView, id);
      if (cuteClassView == null) {
        break missingId;
      }

      id = R.id.face_trim;
      MtDrawableTextView faceTrim = ViewBindings.findChildViewById(rootView, id);
      if (faceTrim == null) {
        break missingId;
      }

      id = R.id.filter;
      MtDrawableTextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.fl_small_video;
      FrameLayout flSmallVideo = ViewBindings.findChildViewById(rootView, id);
      if (flSmallVideo == null) {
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

      id = R.id.interaction_hint;
      TextView interactionHint = ViewBindings.findChildViewById(rootView, id);
      if (interactionHint == null) {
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

      id = R.id.iv_beauty_al;
      ImageView ivBeautyAl = ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyAl == null) {
        break missingId;
      }

      id = R.id.iv_chongzhi_al;
      ImageView ivChongzhiAl = ViewBindings.findChildViewById(rootView, id);
      if (ivChongzhiAl == null) {
        break missingId;
      }

      id = R.id.iv_ear;
      ImageView ivEar = ViewBindings.findChildViewById(rootView, id);
      if (ivEar == null) {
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

      id = R.id.iv_openOrCloseCamera_al;
      // The resource ID keeps its mixed case while the field is camel-cased; renaming the ID in
      // the layout means changing this line too.
      ImageView ivOpenOrCloseCameraAl = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenOrCloseCameraAl == null) {
        break missingId;
      }

      id = R.id.iv_switchCamera_al;
      ImageView ivSwitchCameraAl = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCameraAl == null) {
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

      id = R.id.mtBeautyView;
      MtBeautyView mtBeautyView = ViewBindings.findChildViewById(rootView, id);
      if (mtBeautyView == null) {
        break missingId;
      }

      id = R.id.openOrCloseCamera_al_layout;
      LinearLayout openOrCloseCameraAlLayout = ViewBindings.findChildViewById(rootView, id);
      if (openOrCloseCameraAlLayout == null) {
        break missingId;
      }

      id = R.id.quick_beauty;
      MtDrawableTextView quickBeauty = ViewBindings.findChildViewById(rootView, id);
      if (quickBeauty == null) {
        break missingId;
      }

      id = R.id.security_tips;
      // SecurityTipsView is an app class; its lookup and cast follow the same rules as the
      // framework views.
      SecurityTipsView securityTips = ViewBindings.findChildViewById(rootView, id);
      if (securityTips == null) {
        break missingId;
      }

      id = R.id.send_gift;
      ImageView sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.small_video;
      NERtcVideoView smallVideo = ViewBindings.findChildViewById(rootView, id);
      if (smallVideo == null) {
        break missingId;
      }

      id = R.id.small_video_security_mask;
      View smallVideoSecurityMask = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoSecurityMask == null) {
        break missingId;
      }

      id = R.id.switchCamera_al_layout;
      LinearLayout switchCameraAlLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraAlLayout == null) {
        break missingId;
      }

      id = R.id.textureView;
      // The TextureView and its container are looked up separately, so bind does not check that
      // one sits inside the other.
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.textureView_container;
      RelativeLayout textureViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (textureViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_big_video_desc;
      TextView tvBigVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBigVideoDesc == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_other_mute_video;
      TextView tvOtherMuteVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherMuteVideo == null) {
        break missingId;
      }

      id = R.id.tv_small_video_desc;
      // Last lookup; reaching the constructor below means every field lookup returned non-null.
      TextView tvSmallVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallVideoDesc == null) {
        break missingId;
      }

      // Casts the root again instead of reusing clRoot; both refer to the same object, so rootView
      // and clRoot are identical.
      return new FragmentInVideoCallBinding((ConstraintLayout) rootView, audioAlLayout, balance,
          balanceLayout, beauty, beautyAlLayout, beautyMode, beautyModeContainer, bigVideo,
          bigVideoSecurityMask, bottomBar, cardView3, chongzhiAlLayout, clRoot, countdownTime,
          countdownTimeLayout, cute, cuteClassView, faceTrim, filter, flSmallVideo, giftAlLayout,
          hangupAlLayout, interactionHint, ivAudioAl, ivAvatar, ivBeautyAl, ivChongzhiAl, ivEar,
          ivGiftAl, ivHangup, ivMicrophoneAl, ivOpenOrCloseCameraAl, ivSwitchCameraAl, linearLayout2,
          microphoneAlLayout, mtBeautyView, openOrCloseCameraAlLayout, quickBeauty, securityTips,
          sendGift, smallVideo, smallVideoSecurityMask, switchCameraAlLayout, textureView,
          textureViewContainer, tvBigVideoDesc, tvDuration, tvNickname, tvOtherMuteVideo,
          tvSmallVideoDesc);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate or bind need no throws clause; unless caught,
    // the failure ends the caller at inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
