/*
 * Binds the views of layout_withdraw_lists_item: a CardView root with six TextViews and a nested
 * CardView. inflate builds the tree and passes it to bind. bind resolves seven children by id and
 * throws with the first missing one. The eighth field, withDrawCv, is the root itself, so it is
 * never searched and can never be reported missing.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutWithdrawListsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView jf;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView namePhoneTv;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final CardView stateCv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Refers to the same object as rootView and getRoot(), so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final CardView withDrawCv;

  private LayoutWithdrawListsItemBinding(@NonNull CardView rootView, @NonNull TextView jf,
      @NonNull TextView moneyTv, @NonNull TextView namePhoneTv, @NonNull TextView payTv,
      @NonNull CardView stateCv, @NonNull TextView stateTv, @NonNull TextView timeTv,
      @NonNull CardView withDrawCv) {
    this.rootView = rootView;
    this.jf = jf;
    this.moneyTv = moneyTv;
    this.namePhoneTv = namePhoneTv;
    this.payTv = payTv;
    this.stateCv = stateCv;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
    this.withDrawCv = withDrawCv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawListsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawListsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets the root's layout params only. Attaching is done by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_withdraw_lists_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawListsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id follows the lookups from jf through timeTv. If, say, payTv is absent, the block exits
    // with id equal to R.id.payTv, and stateCv, stateTv and timeTv are never looked up.
    missingId: {
      id = R.id.jf;
      TextView jf = ViewBindings.findChildViewById(rootView, id);
      if (jf == null) {
        break missingId;
      }

      id = R.id.moneyTv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      // The id name differs from the field name here: the layout id name_phoneTv is bound to the
      // field namePhoneTv.
      id = R.id.name_phoneTv;
      TextView namePhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (namePhoneTv == null) {
        break missingId;
      }

      id = R.id.payTv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.stateCv;
      // The result is assigned to CardView, so a view of another type under this id throws
      // ClassCastException rather than being treated as missing.
      CardView stateCv = ViewBindings.findChildViewById(rootView, id);
      if (stateCv == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is reused here instead of looked up, so this step cannot fail for a missing view.
      // It still throws ClassCastException if rootView is not a CardView, and the same cast is
      // repeated for the constructor's first argument.
      CardView withDrawCv = (CardView) rootView;

      return new LayoutWithdrawListsItemBinding((CardView) rootView, jf, moneyTv, namePhoneTv, payTv,
          stateCv, stateTv, timeTv, withDrawCv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
