/*
 * Wraps the view_title layout, a FrameLayout root, in a holder with six required children: two
 * ImageViews, btnAction and btnBack, and four TextViews, btnAction2, btnAction3, titleView and
 * tvBack. Both inflate overloads create the tree and pass it to bind. bind can also wrap a title
 * view that is already in a hierarchy. Each field's type has to match the class of the view in the
 * layout, or bind fails with a cast error instead of the missing-view message.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ViewTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnAction is an ImageView while btnAction2 and btnAction3 are TextViews, so changing any of
   * these in the layout means changing the field type and the lookup to match.
   */
  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final TextView btnAction2;

  @NonNull
  public final TextView btnAction3;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvBack;

  private ViewTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnAction,
      @NonNull TextView btnAction2, @NonNull TextView btnAction3, @NonNull ImageView btnBack,
      @NonNull TextView titleView, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnAction2 = btnAction2;
    this.btnAction3 = btnAction3;
    this.btnBack = btnBack;
    this.titleView = titleView;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_title, parent, false);
    if (attachToParent) {
      // This call throws a NullPointerException if attachToParent is true and parent is null,
      // since nothing else guards it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first null, so the exception names only that
    // child, for example "com.lorreria.ailian:id/btn_action2" when btn_action2 is missing.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_action2;
      TextView btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.btn_action3;
      TextView btnAction3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction3 == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed, and the root has to be a FrameLayout
      // for the cast to pass.
      return new ViewTitleBinding((FrameLayout) rootView, btnAction, btnAction2, btnAction3,
          btnBack, titleView, tvBack);
    }
    // getResourceName turns the int ID held in id into its qualified resource name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
