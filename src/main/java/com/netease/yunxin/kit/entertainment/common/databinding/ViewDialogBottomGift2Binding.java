/*
 * Wraps the view_dialog_bottom_gift2 layout, exposing its ConstraintLayout root, the gift
 * RecyclerView, a SelectMemberSendGiftView, a GiftSendButton2 and a TextView. Callers inflate it,
 * optionally attaching it to a parent, and bind resolves all four children by id before
 * constructing the binding. If any child is missing, no binding is made and a NullPointerException
 * names the absent resource.
 */
package com.netease.yunxin.kit.entertainment.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.entertainment.common.R;
import com.netease.yunxin.kit.entertainment.common.gift.GiftSendButton2;
import com.netease.yunxin.kit.entertainment.common.gift.SelectMemberSendGiftView;

public final class ViewDialogBottomGift2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 礼物列表
   */
  @NonNull
  public final RecyclerView rvDialogGiftList;

  @NonNull
  public final SelectMemberSendGiftView selectMemberView;

  @NonNull
  public final GiftSendButton2 sendButton;

  @NonNull
  public final TextView tvSendTo;

  /**
   * Takes the root and all four children already resolved; there are no checks here because bind
   * calls it only after every lookup succeeded.
   */
  private ViewDialogBottomGift2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDialogGiftList, @NonNull SelectMemberSendGiftView selectMemberView,
      @NonNull GiftSendButton2 sendButton, @NonNull TextView tvSendTo) {
    this.rootView = rootView;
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
  public static ViewDialogBottomGift2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBottomGift2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it only when asked, and
    // the root is bound either way.
    View root = inflater.inflate(R.layout.view_dialog_bottom_gift2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBottomGift2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups in a row, each assigning id first; for example, if send_button is absent, id
    // equals R.id.send_button when the block exits and tv_send_to is never searched.
    missingId: {
      id = R.id.rv_dialog_gift_list;
      RecyclerView rvDialogGiftList = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogGiftList == null) {
        break missingId;
      }

      id = R.id.select_member_view;
      // The result type is inferred from the assignment, so a view of another class under this id
      // would fail with a ClassCastException.
      SelectMemberSendGiftView selectMemberView = ViewBindings.findChildViewById(rootView, id);
      if (selectMemberView == null) {
        break missingId;
      }

      id = R.id.send_button;
      GiftSendButton2 sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      return new ViewDialogBottomGift2Binding((ConstraintLayout) rootView, rvDialogGiftList,
          selectMemberView, sendButton, tvSendTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
