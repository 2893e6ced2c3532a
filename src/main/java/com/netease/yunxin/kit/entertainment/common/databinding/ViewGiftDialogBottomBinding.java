/*
 * Wraps the view_gift_dialog_bottom layout, which adds a LinearLayout under ll_send_to_member and
 * uses GiftSendButton as its send button. inflate produces the view tree, bind resolves the five
 * children in declaration order and constructs the binding, and the binding keeps the root for
 * getRoot. A missing child stops the lookup and raises a NullPointerException with that child's
 * resource name, so a layout edit that drops or renames one of these ids fails at bind time rather
 * than later.
 */
package com.netease.yunxin.kit.entertainment.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.entertainment.common.R;
import com.netease.yunxin.kit.entertainment.common.gift.GiftSendButton;
import com.netease.yunxin.kit.entertainment.common.gift.SelectMemberSendGiftView;

public final class ViewGiftDialogBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so its absence is reported ahead of any other missing child.
   */
  @NonNull
  public final LinearLayout llSendToMember;

  /**
   * 礼物列表
   */
  @NonNull
  public final RecyclerView rvDialogGiftList;

  @NonNull
  public final SelectMemberSendGiftView selectMemberView;

  @NonNull
  public final GiftSendButton sendButton;

  @NonNull
  public final TextView tvSendTo;

  private ViewGiftDialogBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSendToMember, @NonNull RecyclerView rvDialogGiftList,
      @NonNull SelectMemberSendGiftView selectMemberView, @NonNull GiftSendButton sendButton,
      @NonNull TextView tvSendTo) {
    this.rootView = rootView;
    this.llSendToMember = llSendToMember;
    this.rvDialogGiftList = rvDialogGiftList;
    this.selectMemberView = selectMemberView;
    this.sendButton = sendButton;
    this.tvSendTo = tvSendTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift_dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftDialogBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each child is searched beneath rootView by id; the labeled block gives every failed search
    // one exit instead of five separate throws.
    missingId: {
      id = R.id.ll_send_to_member;
      LinearLayout llSendToMember = ViewBindings.findChildViewById(rootView, id);
      if (llSendToMember == null) {
        break missingId;
      }

      id = R.id.rv_dialog_gift_list;
      RecyclerView rvDialogGiftList = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogGiftList == null) {
        break missingId;
      }

      id = R.id.select_member_view;
      SelectMemberSendGiftView selectMemberView = ViewBindings.findChildViewById(rootView, id);
      if (selectMemberView == null) {
        break missingId;
      }

      id = R.id.send_button;
      GiftSendButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every public field of the binding
      // is set.
      return new ViewGiftDialogBottomBinding((ConstraintLayout) rootView, llSendToMember,
          rvDialogGiftList, selectMemberView, sendButton, tvSendTo);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, such as
    // the one for tv_send_to, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
