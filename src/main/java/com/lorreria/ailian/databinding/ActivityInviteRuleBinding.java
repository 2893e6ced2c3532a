/*
 * Wraps the activity_invite_rule layout: a FrameLayout content panel, two text views and the
 * included title as a ViewTitleBinding. inflate creates the view tree, and bind resolves the four
 * ids in order, returning a binding only when all are present.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityInviteRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The content panel is a FrameLayout container; nothing in this class adds children to it.
   */
  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewTitleBinding top;

  private ActivityInviteRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentPanel, @NonNull TextView dateTv, @NonNull TextView title,
      @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.dateTv = dateTv;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invite_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup the break leaves id set to that view's id, which the code after the
    // block turns into a resource name for the exception.
    missingId: {
      id = R.id.contentPanel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityInviteRuleBinding((ConstraintLayout) rootView, contentPanel, dateTv, title,
          binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
