/*
 * Holds one inflated dialog_launcher view tree with a LinearLayout root, three TextView children
 * and one CardView child. inflate builds the tree and passes it to bind, which must find all four
 * children before the private constructor runs. A missing child ends creation with an exception
 * naming it, so callers never see a partly filled binding.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class DialogLauncherBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; getRoot returns this same
   * object on each call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView confirm;

  @NonNull
  public final TextView topTv;

  private DialogLauncherBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTv,
      @NonNull TextView cancel, @NonNull CardView confirm, @NonNull TextView topTv) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.cancel = cancel;
    this.confirm = confirm;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment happens only through addView when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLauncherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.bottomTv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      // The lookup's result is cast on assignment, so a view of another type under the confirm ID
      // fails with ClassCastException rather than the missing-view error.
      CardView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.topTv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      return new DialogLauncherBinding((LinearLayout) rootView, bottomTv, cancel, confirm, topTv);
    }
    // Reached only through a break, so id is the first of bottomTv, cancel, confirm and topTv that
    // was absent; for example, if only topTv is missing, the message ends in ":id/topTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
