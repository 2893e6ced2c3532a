/*
 * Binds the activity_set_help layout to three RecyclerViews, helpRv1, helpRv2 and helpRvFl, plus
 * the title view at top. inflate creates the view tree and hands its root to bind. bind resolves
 * each child by id in turn, wraps top in a ViewTitleBinding and only then builds the binding,
 * throwing with the resource name of the first id it cannot find.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivitySetHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing about the three lists is configured here; adapters and layout managers are left to
   * callers.
   */
  @NonNull
  public final RecyclerView helpRv1;

  @NonNull
  public final RecyclerView helpRv2;

  @NonNull
  public final RecyclerView helpRvFl;

  @NonNull
  public final ViewTitleBinding top;

  private ActivitySetHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView helpRv1, @NonNull RecyclerView helpRv2,
      @NonNull RecyclerView helpRvFl, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.helpRv1 = helpRv1;
    this.helpRv2 = helpRv2;
    this.helpRvFl = helpRvFl;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not parent, is what reaches bind; attaching happens
    // by hand below.
    View root = inflater.inflate(R.layout.activity_set_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A missing child breaks out to the throw with id naming it; only a complete run returns from
    // inside the block.
    missingId: {
      id = R.id.helpRv1;
      // The three lists are checked in id order, so if helpRv2 and helpRvFl were both missing,
      // only helpRv2 would be reported.
      RecyclerView helpRv1 = ViewBindings.findChildViewById(rootView, id);
      if (helpRv1 == null) {
        break missingId;
      }

      id = R.id.helpRv2;
      RecyclerView helpRv2 = ViewBindings.findChildViewById(rootView, id);
      if (helpRv2 == null) {
        break missingId;
      }

      id = R.id.helpRvFl;
      RecyclerView helpRvFl = ViewBindings.findChildViewById(rootView, id);
      if (helpRvFl == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The raw top view is replaced by its ViewTitleBinding, which is what the field keeps.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivitySetHelpBinding((ConstraintLayout) rootView, helpRv1, helpRv2, helpRvFl,
          binding_top);
    }
    // The message carries the full resource name, for example com.lorreria.ailian:id/helpRv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
