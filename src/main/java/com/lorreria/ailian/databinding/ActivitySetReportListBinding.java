/*
 * Binds the activity_set_report_list layout. Each inflate overload builds the view tree and passes
 * it to bind, which looks up the ten required children in a fixed order. The binding is
 * constructed only when all ten are present. The result gives the views as final public fields,
 * the top ConstraintLayout through getRoot, and the title area as a nested ViewTitleBinding rather
 * than a raw view. Callers may inflate a new tree or bind one they already have, and both paths
 * share the same lookups and the same failure rule.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivitySetReportListBinding implements ViewBinding {
  /**
   * Private top view, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dtEmpty;

  @NonNull
  public final LinearLayout income;

  /**
   * Typed as plain View, so only View members can be used on it without a cast.
   */
  @NonNull
  public final View incomeBtm;

  @NonNull
  public final TextView incomeTv;

  @NonNull
  public final LinearLayout out;

  /**
   * Also a plain View, like incomeBtm, so it needs a cast before any subclass method can be
   * called.
   */
  @NonNull
  public final View outBtm;

  @NonNull
  public final TextView outTv;

  /**
   * Stored exactly as found. Nothing here sets an adapter or layout manager, so the caller has to
   * attach them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tabs;

  /**
   * A nested binding built from the child with id top, not the raw view.
   */
  @NonNull
  public final ViewTitleBinding top;

  /**
   * Private, so instances come only from bind once every argument is known to be non-null.
   */
  private ActivitySetReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dtEmpty, @NonNull LinearLayout income, @NonNull View incomeBtm,
      @NonNull TextView incomeTv, @NonNull LinearLayout out, @NonNull View outBtm,
      @NonNull TextView outTv, @NonNull RecyclerView recyclerView, @NonNull LinearLayout tabs,
      @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.dtEmpty = dtEmpty;
    this.income = income;
    this.incomeBtm = incomeBtm;
    this.incomeTv = incomeTv;
    this.out = out;
    this.outBtm = outBtm;
    this.outTv = outTv;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the tree is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit
    // parent, while the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_set_report_list, parent, false);
    // A true flag needs a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the cast at the end to succeed. Views from another
   * tree are not found.
   */
  @NonNull
  public static ActivitySetReportListBinding bind(@NonNull View rootView) {
    // Each lookup jumps out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.dtEmpty;
      LinearLayout dtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dtEmpty == null) {
        break missingId;
      }

      id = R.id.income;
      LinearLayout income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.incomeBtm;
      View incomeBtm = ViewBindings.findChildViewById(rootView, id);
      if (incomeBtm == null) {
        break missingId;
      }

      id = R.id.incomeTv;
      TextView incomeTv = ViewBindings.findChildViewById(rootView, id);
      if (incomeTv == null) {
        break missingId;
      }

      id = R.id.out;
      LinearLayout out = ViewBindings.findChildViewById(rootView, id);
      if (out == null) {
        break missingId;
      }

      id = R.id.outBtm;
      View outBtm = ViewBindings.findChildViewById(rootView, id);
      if (outBtm == null) {
        break missingId;
      }

      id = R.id.outTv;
      TextView outTv = ViewBindings.findChildViewById(rootView, id);
      if (outTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The title binding is created only after all nine earlier lookups have passed, so it is
      // never built for a tree that then fails.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      // Reached only when all ten lookups returned views, which keeps the @NonNull promise on
      // every field.
      return new ActivitySetReportListBinding((ConstraintLayout) rootView, dtEmpty, income,
          incomeBtm, incomeTv, out, outBtm, outTv, recyclerView, tabs, binding_top);
    }
    // id still holds the last id tried, for example "com.lorreria.ailian:id/tabs" when only tabs is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException when bind runs, not later in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
