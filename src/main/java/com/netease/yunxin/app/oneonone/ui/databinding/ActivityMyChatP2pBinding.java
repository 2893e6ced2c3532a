/*
 * Holds typed references to the eighteen views of the activity_my_chat_p2p layout, under a
 * FrameLayout root. These include image views, linear layouts, text views and a chat_container
 * frame. The inflate methods create that root and pass it to bind; bind can also wrap a root
 * inflated elsewhere. bind resolves the children one by one in a fixed order. It returns a binding
 * only when all are found, and otherwise throws naming the first missing id. Because every field
 * is final and set once, a binding keeps pointing at the same views for its whole life, and the
 * views themselves belong to the root's hierarchy.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

public final class ActivityMyChatP2pBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as llP2pRoot, so both names reach one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animC;

  @NonNull
  public final ImageView animL;

  @NonNull
  public final ImageView animR;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBackLayout;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final ImageView conversationBg;

  @NonNull
  public final LinearLayout heartRate;

  @NonNull
  public final ImageView leftHeartIv;

  /**
   * Not looked up by id but taken from the root itself, so changes made through it affect the view
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout llP2pRoot;

  @NonNull
  public final LinearLayout llVirtualTips;

  @NonNull
  public final TextView nextMsg;

  @NonNull
  public final TextView qmd;

  @NonNull
  public final ImageView rightHeartIv;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView typingTv;

  @NonNull
  public final TextView unreadCount;

  /**
   * The private constructor only stores its arguments. The argument order in bind must match this
   * parameter list exactly, because several neighbouring parameters share a type and a swap would
   * still compile.
   */
  private ActivityMyChatP2pBinding(@NonNull FrameLayout rootView, @NonNull ImageView animC,
      @NonNull ImageView animL, @NonNull ImageView animR, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnBackLayout, @NonNull ImageView btnMore,
      @NonNull FrameLayout chatContainer, @NonNull ImageView conversationBg,
      @NonNull LinearLayout heartRate, @NonNull ImageView leftHeartIv,
      @NonNull FrameLayout llP2pRoot, @NonNull LinearLayout llVirtualTips,
      @NonNull TextView nextMsg, @NonNull TextView qmd, @NonNull ImageView rightHeartIv,
      @NonNull TextView titleView, @NonNull TextView typingTv, @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.animC = animC;
    this.animL = animL;
    this.animR = animR;
    this.btnBack = btnBack;
    this.btnBackLayout = btnBackLayout;
    this.btnMore = btnMore;
    this.chatContainer = chatContainer;
    this.conversationBg = conversationBg;
    this.heartRate = heartRate;
    this.leftHeartIv = leftHeartIv;
    this.llP2pRoot = llP2pRoot;
    this.llVirtualTips = llVirtualTips;
    this.nextMsg = nextMsg;
    this.qmd = qmd;
    this.rightHeartIv = rightHeartIv;
    this.titleView = titleView;
    this.typingTv = typingTv;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyChatP2pBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the returned root free to be set as
    // content or added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyChatP2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root, not the parent; a non-null
    // parent still supplies layout params. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_my_chat_p2p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyChatP2pBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is what the message after the block
    // reports.
    int id;
    missingId: {
      // Each lookup follows the same pattern: set id, search rootView's children, and break out on
      // null so later lookups are skipped.
      id = R.id.animC;
      ImageView animC = ViewBindings.findChildViewById(rootView, id);
      if (animC == null) {
        break missingId;
      }

      id = R.id.animL;
      ImageView animL = ViewBindings.findChildViewById(rootView, id);
      if (animL == null) {
        break missingId;
      }

      id = R.id.animR;
      ImageView animR = ViewBindings.findChildViewById(rootView, id);
      if (animR == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBack_layout;
      LinearLayout btnBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLayout == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.chat_container;
      FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.conversation_bg;
      ImageView conversationBg = ViewBindings.findChildViewById(rootView, id);
      if (conversationBg == null) {
        break missingId;
      }

      id = R.id.heartRate;
      LinearLayout heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.leftHeartIv;
      ImageView leftHeartIv = ViewBindings.findChildViewById(rootView, id);
      if (leftHeartIv == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, since findChildViewById searches only the root's
      // children and would not find the root's own id. If the root is not a FrameLayout, this
      // throws ClassCastException, but only after the ten lookups above have all succeeded.
      FrameLayout llP2pRoot = (FrameLayout) rootView;

      id = R.id.ll_virtual_tips;
      LinearLayout llVirtualTips = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualTips == null) {
        break missingId;
      }

      id = R.id.next_msg;
      TextView nextMsg = ViewBindings.findChildViewById(rootView, id);
      if (nextMsg == null) {
        break missingId;
      }

      id = R.id.qmd;
      TextView qmd = ViewBindings.findChildViewById(rootView, id);
      if (qmd == null) {
        break missingId;
      }

      id = R.id.rightHeartIv;
      ImageView rightHeartIv = ViewBindings.findChildViewById(rootView, id);
      if (rightHeartIv == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.typingTv;
      TextView typingTv = ViewBindings.findChildViewById(rootView, id);
      if (typingTv == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // Builds the binding only after all seventeen lookups have succeeded; rootView and llP2pRoot
      // are passed as the same object.
      return new ActivityMyChatP2pBinding((FrameLayout) rootView, animC, animL, animR, btnBack,
          btnBackLayout, btnMore, chatContainer, conversationBg, heartRate, leftHeartIv, llP2pRoot,
          llVirtualTips, nextMsg, qmd, rightHeartIv, titleView, typingTv, unreadCount);
    }
    // Only a break reaches this line. For example, if next_msg is missing, the lookups up to
    // ll_virtual_tips succeeded, id equals R.id.next_msg, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
