/*
 * Binds the activity_set_account_wx layout: it finds a CardView, the EditText etAccount, the save
 * and tips TextViews and the title view at id top, and keeps them in final fields. inflate builds
 * the view tree and passes its root to bind. bind checks the five children in the order shown and
 * throws on the first absent id, so an instance exists only when all were found and the root is a
 * ConstraintLayout.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivitySetAccountWxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView accountCv;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ViewTitleBinding top;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ActivitySetAccountWxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountCv, @NonNull EditText etAccount, @NonNull TextView save,
      @NonNull TextView tips, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.accountCv = accountCv;
    this.etAccount = etAccount;
    this.save = save;
    this.tips = tips;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAccountWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAccountWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater would otherwise return parent, not the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_set_account_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAccountWxBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out to the throw below, carrying the last id assigned; only a
    // complete run reaches the return.
    missingId: {
      id = R.id.accountCv;
      CardView accountCv = ViewBindings.findChildViewById(rootView, id);
      if (accountCv == null) {
        break missingId;
      }

      id = R.id.etAccount;
      // The result is cast to EditText, so a child of another class at etAccount throws
      // ClassCastException on this assignment instead of reaching the missing-view message.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The title view is wrapped in its own ViewTitleBinding before the binding is built; only
      // that wrapper is stored.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      // The cast fails with ClassCastException unless the inflated root is a ConstraintLayout.
      return new ActivitySetAccountWxBinding((ConstraintLayout) rootView, accountCv, etAccount,
          save, tips, binding_top);
    }
    // If save is absent, id is R.id.save at this point and the message ends with its resource
    // name, for example com.lorreria.ailian:id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
