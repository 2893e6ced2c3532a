/*
 * Binds the activity_set_help_detail layout: a LinearLayout backLay, a FrameLayout contentPanel, a
 * TextView title, a plain View titleBtm and the title view at top. inflate produces the root and
 * passes it to bind, which finds the five children in the order shown. bind stops with an
 * exception naming the first missing id and otherwise returns a binding whose fields are all
 * non-null.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivitySetHelpDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLay;

  @NonNull
  public final FrameLayout contentPanel;

  /**
   * A separate child from the one at top; both are required by bind.
   */
  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View titleBtm;

  @NonNull
  public final ViewTitleBinding top;

  private ActivitySetHelpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backLay, @NonNull FrameLayout contentPanel, @NonNull TextView title,
      @NonNull View titleBtm, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.contentPanel = contentPanel;
    this.title = title;
    this.titleBtm = titleBtm;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because LayoutInflater would otherwise return parent instead of the new
    // root.
    View root = inflater.inflate(R.layout.activity_set_help_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetHelpDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out to the throw, leaving id set to the child that was not found.
    missingId: {
      id = R.id.backLay;
      LinearLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBtm;
      // With View as the target type, this lookup can fail only by absence, never by a
      // ClassCastException.
      View titleBtm = ViewBindings.findChildViewById(rootView, id);
      if (titleBtm == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The title view is wrapped in its own ViewTitleBinding before the binding is built.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown here.
      return new ActivitySetHelpDetailBinding((ConstraintLayout) rootView, backLay, contentPanel,
          title, titleBtm, binding_top);
    }
    // For a missing contentPanel, the message would end with a name such as
    // com.lorreria.ailian:id/contentPanel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
