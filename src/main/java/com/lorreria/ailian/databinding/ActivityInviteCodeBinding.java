/*
 * Binds the four required views of the activity_invite_code layout: a card, an edit text, a save
 * text view and the included title, which is wrapped as a ViewTitleBinding. inflate produces the
 * view tree and passes it to bind, which checks each id in order and throws, naming the first
 * absent one.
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

public final class ActivityInviteCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView codeCv;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView save;

  /**
   * Binding of the included title layout rather than a raw view.
   */
  @NonNull
  public final ViewTitleBinding top;

  private ActivityInviteCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView codeCv,
      @NonNull EditText etCode, @NonNull TextView save, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.codeCv = codeCv;
    this.etCode = etCode;
    this.save = save;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the view is not attached here. Attaching happens
    // only through the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break exits with id set to the lookup that failed; for example, a missing etCode
    // leaves id equal to R.id.etCode for the message below.
    missingId: {
      id = R.id.codeCv;
      CardView codeCv = ViewBindings.findChildViewById(rootView, id);
      if (codeCv == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      // Reached only after all four lookups succeed; the cast throws if the layout root is not a
      // ConstraintLayout.
      return new ActivityInviteCodeBinding((ConstraintLayout) rootView, codeCv, etCode, save,
          binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
