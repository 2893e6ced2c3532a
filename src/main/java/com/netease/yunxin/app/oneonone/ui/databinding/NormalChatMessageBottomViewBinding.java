/*
 * Gives typed access to the views of R.layout.normal_chat_message_bottom_view, whose root is a
 * ConstraintLayout. The inflate methods inflate that layout, optionally add it to a parent, then
 * call bind. bind looks up twenty required children by id in a fixed order and throws on the first
 * one missing. Only when all are present does it build an instance. The root also fills the
 * chatMessageInputRoot field, so that field and getRoot() refer to one view. Some fields hold
 * widget types from the chat kit and common UI libraries, and bind looks those up in the same way
 * as the platform views.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.view.RecordView;
import com.netease.yunxin.kit.chatkit.ui.view.emoji.EmojiPickerView;
import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;

/**
 * Only bind constructs this class, after every lookup has succeeded, so each public field is
 * non-null and, being final, always refers to the view tree passed to bind.
 */
public final class NormalChatMessageBottomViewBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; chatMessageInputRoot holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a RecyclerView with no adapter or layout manager set by this binding; the code using
   * it must provide them.
   */
  @NonNull
  public final RecyclerView chatMessageActionContainer;

  /**
   * A ViewPager2; like the RecyclerView above, it needs an adapter from the code using the binding
   * before it shows pages.
   */
  @NonNull
  public final ViewPager2 chatMessageActionsPanel;

  /**
   * A ConstraintLayout Group is a helper, not a container: changing its visibility changes that of
   * the views it references in the layout, so toggling this field can show or hide several
   * siblings at once.
   */
  @NonNull
  public final Group chatMessageEditInput;

  @NonNull
  public final EmojiPickerView chatMessageEmojiView;

  @NonNull
  public final TextView chatMessageInputAduioTv;

  @NonNull
  public final ImageView chatMessageInputAudioIv;

  @NonNull
  public final LinearLayout chatMessageInputBarLayout;

  @NonNull
  public final FrameLayout chatMessageInputContainer;

  @NonNull
  public final ImageView chatMessageInputEmojiIv;

  @NonNull
  public final EditText chatMessageInputEt;

  @NonNull
  public final ImageView chatMessageInputGiftIv;

  @NonNull
  public final RoundFrameLayout chatMessageInputLayout;

  @NonNull
  public final FrameLayout chatMessageInputLeftContainer;

  @NonNull
  public final FrameLayout chatMessageInputRightContainer;

  /**
   * Assigned from the root in bind rather than looked up, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout chatMessageInputRoot;

  @NonNull
  public final RecordView chatMessageRecordView;

  @NonNull
  public final TextView chatMessageVoiceInTip;

  @NonNull
  public final ImageView ivReplyClose;

  @NonNull
  public final LinearLayout llyReply;

  @NonNull
  public final TextView sendMsgButton;

  @NonNull
  public final TextView tvReplyContent;

  /**
   * Private; every argument has passed bind's null check, and the root argument appears twice,
   * once as rootView and once as chatMessageInputRoot.
   */
  private NormalChatMessageBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatMessageActionContainer,
      @NonNull ViewPager2 chatMessageActionsPanel, @NonNull Group chatMessageEditInput,
      @NonNull EmojiPickerView chatMessageEmojiView, @NonNull TextView chatMessageInputAduioTv,
      @NonNull ImageView chatMessageInputAudioIv,
      @NonNull LinearLayout chatMessageInputBarLayout,
      @NonNull FrameLayout chatMessageInputContainer, @NonNull ImageView chatMessageInputEmojiIv,
      @NonNull EditText chatMessageInputEt, @NonNull ImageView chatMessageInputGiftIv,
      @NonNull RoundFrameLayout chatMessageInputLayout,
      @NonNull FrameLayout chatMessageInputLeftContainer,
      @NonNull FrameLayout chatMessageInputRightContainer,
      @NonNull ConstraintLayout chatMessageInputRoot, @NonNull RecordView chatMessageRecordView,
      @NonNull TextView chatMessageVoiceInTip, @NonNull ImageView ivReplyClose,
      @NonNull LinearLayout llyReply, @NonNull TextView sendMsgButton,
      @NonNull TextView tvReplyContent) {
    this.rootView = rootView;
    this.chatMessageActionContainer = chatMessageActionContainer;
    this.chatMessageActionsPanel = chatMessageActionsPanel;
    this.chatMessageEditInput = chatMessageEditInput;
    this.chatMessageEmojiView = chatMessageEmojiView;
    this.chatMessageInputAduioTv = chatMessageInputAduioTv;
    this.chatMessageInputAudioIv = chatMessageInputAudioIv;
    this.chatMessageInputBarLayout = chatMessageInputBarLayout;
    this.chatMessageInputContainer = chatMessageInputContainer;
    this.chatMessageInputEmojiIv = chatMessageInputEmojiIv;
    this.chatMessageInputEt = chatMessageInputEt;
    this.chatMessageInputGiftIv = chatMessageInputGiftIv;
    this.chatMessageInputLayout = chatMessageInputLayout;
    this.chatMessageInputLeftContainer = chatMessageInputLeftContainer;
    this.chatMessageInputRightContainer = chatMessageInputRightContainer;
    this.chatMessageInputRoot = chatMessageInputRoot;
    this.chatMessageRecordView = chatMessageRecordView;
    this.chatMessageVoiceInTip = chatMessageVoiceInTip;
    this.ivReplyClose = ivReplyClose;
    this.llyReply = llyReply;
    this.sendMsgButton = sendMsgButton;
    this.tvReplyContent = tvReplyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatMessageBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatMessageBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params for the root;
    // false prevents the inflater from adding it, so the attach step below stays under this
    // method's control.
    View root = inflater.inflate(R.layout.normal_chat_message_bottom_view, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception comes with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static NormalChatMessageBottomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if the first three lookups succeed and chat_message_emoji_view is absent, id equals
    // R.id.chat_message_emoji_view at the break and the message names it. Later lookups never run,
    // so other absent views go unreported.
    missingId: {
      id = R.id.chat_message_action_container;
      // findChildViewById returns null when no view under rootView carries this id; that is the
      // only failure these checks catch. A view of another type throws ClassCastException on
      // assignment instead.
      RecyclerView chatMessageActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageActionContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_actions_panel;
      ViewPager2 chatMessageActionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageActionsPanel == null) {
        break missingId;
      }

      id = R.id.chat_message_edit_input;
      // Group extends View, so it is found and checked like any other child.
      Group chatMessageEditInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEditInput == null) {
        break missingId;
      }

      id = R.id.chat_message_emoji_view;
      EmojiPickerView chatMessageEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEmojiView == null) {
        break missingId;
      }

      id = R.id.chat_message_input_aduio_tv;
      TextView chatMessageInputAduioTv = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputAduioTv == null) {
        break missingId;
      }

      id = R.id.chat_message_input_audio_iv;
      ImageView chatMessageInputAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputAudioIv == null) {
        break missingId;
      }

      id = R.id.chat_message_input_bar_layout;
      LinearLayout chatMessageInputBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputBarLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_input_container;
      FrameLayout chatMessageInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_input_emoji_iv;
      ImageView chatMessageInputEmojiIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputEmojiIv == null) {
        break missingId;
      }

      id = R.id.chat_message_input_et;
      EditText chatMessageInputEt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputEt == null) {
        break missingId;
      }

      id = R.id.chat_message_input_gift_iv;
      ImageView chatMessageInputGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputGiftIv == null) {
        break missingId;
      }

      id = R.id.chat_message_input_layout;
      RoundFrameLayout chatMessageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_input_left_container;
      FrameLayout chatMessageInputLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputLeftContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_input_right_container;
      FrameLayout chatMessageInputRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInputRightContainer == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout chatMessageInputRoot = (ConstraintLayout) rootView;

      id = R.id.chat_message_record_view;
      RecordView chatMessageRecordView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageRecordView == null) {
        break missingId;
      }

      id = R.id.chat_message_voice_in_tip;
      TextView chatMessageVoiceInTip = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageVoiceInTip == null) {
        break missingId;
      }

      id = R.id.iv_reply_close;
      ImageView ivReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyClose == null) {
        break missingId;
      }

      id = R.id.llyReply;
      LinearLayout llyReply = ViewBindings.findChildViewById(rootView, id);
      if (llyReply == null) {
        break missingId;
      }

      id = R.id.send_msg_button;
      TextView sendMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgButton == null) {
        break missingId;
      }

      id = R.id.tvReplyContent;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      // Reached only after all twenty id lookups returned views; the root is cast again here for
      // the rootView field.
      return new NormalChatMessageBottomViewBinding((ConstraintLayout) rootView,
          chatMessageActionContainer, chatMessageActionsPanel, chatMessageEditInput,
          chatMessageEmojiView, chatMessageInputAduioTv, chatMessageInputAudioIv,
          chatMessageInputBarLayout, chatMessageInputContainer, chatMessageInputEmojiIv,
          chatMessageInputEt, chatMessageInputGiftIv, chatMessageInputLayout,
          chatMessageInputLeftContainer, chatMessageInputRightContainer, chatMessageInputRoot,
          chatMessageRecordView, chatMessageVoiceInTip, ivReplyClose, llyReply, sendMsgButton,
          tvReplyContent);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the message can be
    // read; an id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
