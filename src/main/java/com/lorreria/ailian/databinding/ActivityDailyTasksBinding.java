/*
 * Binds the activity_daily_tasks layout, exposing its two RecyclerViews and an included title
 * section beneath a ConstraintLayout root; the title section is wrapped in a ViewTitleBinding.
 * inflate builds the view tree and passes it to bind, which resolves each id in order and throws
 * on the first missing one.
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

public final class ActivityDailyTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dailyRv;

  @NonNull
  public final RecyclerView newbieRv;

  @NonNull
  public final ViewTitleBinding top;

  private ActivityDailyTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dailyRv, @NonNull RecyclerView newbieRv, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.dailyRv = dailyRv;
    this.newbieRv = newbieRv;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The root is added to it separately and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_daily_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyTasksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dailyRv;
      RecyclerView dailyRv = ViewBindings.findChildViewById(rootView, id);
      if (dailyRv == null) {
        break missingId;
      }

      id = R.id.newbieRv;
      RecyclerView newbieRv = ViewBindings.findChildViewById(rootView, id);
      if (newbieRv == null) {
        break missingId;
      }

      id = R.id.top;
      // The include is found as a plain View and converted with ViewTitleBinding.bind, so the top
      // field holds a binding, not the view.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      return new ActivityDailyTasksBinding((ConstraintLayout) rootView, dailyRv, newbieRv,
          binding_top);
    }
    // id still holds the last id tried, e.g. R.id.newbieRv if dailyRv was found but newbieRv was
    // not, so that entry's name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
