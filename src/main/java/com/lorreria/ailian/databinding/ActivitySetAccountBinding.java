/*
 * Binds the activity_set_account layout: it inflates the layout or takes an already inflated root,
 * finds fifteen required child views by id, and holds them in public final fields for callers.
 * Both inflate overloads end in bind, so every instance comes from the same lookup chain. bind
 * checks the children in a fixed order and stops at the first absent one, throwing with that id's
 * resource name instead of returning a partly filled binding. The root must be a ConstraintLayout,
 * and the child at id top is wrapped in its own ViewTitleBinding rather than stored as a bare
 * View.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * Holds references only and never queries the view tree again, so a child swapped out after bind
 * is not reflected in these final fields.
 */
public final class ActivitySetAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accLay;

  @NonNull
  public final TextView accTv;

  @NonNull
  public final LinearLayout aliLay;

  @NonNull
  public final TextView aliTv;

  @NonNull
  public final CardView lay1;

  @NonNull
  public final CardView lay2;

  @NonNull
  public final CardView lay3;

  @NonNull
  public final LinearLayout phoneLay;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LinearLayout shimingLay;

  @NonNull
  public final TextView shimingTv;

  @NonNull
  public final TextView tips;

  /**
   * Nested binding built in bind from the view found at R.id.top, not the raw View itself.
   */
  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final LinearLayout wxLay;

  @NonNull
  public final TextView wxTv;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked that none
   * of these arguments is null.
   */
  private ActivitySetAccountBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout accLay,
      @NonNull TextView accTv, @NonNull LinearLayout aliLay, @NonNull TextView aliTv,
      @NonNull CardView lay1, @NonNull CardView lay2, @NonNull CardView lay3,
      @NonNull LinearLayout phoneLay, @NonNull TextView phoneTv, @NonNull LinearLayout shimingLay,
      @NonNull TextView shimingTv, @NonNull TextView tips, @NonNull ViewTitleBinding top,
      @NonNull LinearLayout wxLay, @NonNull TextView wxTv) {
    this.rootView = rootView;
    this.accLay = accLay;
    this.accTv = accTv;
    this.aliLay = aliLay;
    this.aliTv = aliTv;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.phoneLay = phoneLay;
    this.phoneTv = phoneTv;
    this.shimingLay = shimingLay;
    this.shimingTv = shimingTv;
    this.tips = tips;
    this.top = top;
    this.wxLay = wxLay;
    this.wxTv = wxTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, already narrowed to ConstraintLayout by the
    // cast there.
    return rootView;
  }

  @NonNull
  public static ActivitySetAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, LayoutInflater ignores the root's
    // layout_ attributes and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its LayoutParams can be applied to the root, but always false for attach:
    // with true, LayoutInflater returns parent itself and bind would receive parent instead of the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_set_account, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the value handed to bind; this step needs parent to be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySetAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding the id
    // that was not found; only a full run reaches the return.
    missingId: {
      id = R.id.accLay;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and its result is cast to the variable's type, so a view of another class at this
      // id throws ClassCastException instead of breaking out.
      LinearLayout accLay = ViewBindings.findChildViewById(rootView, id);
      if (accLay == null) {
        break missingId;
      }

      id = R.id.accTv;
      TextView accTv = ViewBindings.findChildViewById(rootView, id);
      if (accTv == null) {
        break missingId;
      }

      id = R.id.aliLay;
      LinearLayout aliLay = ViewBindings.findChildViewById(rootView, id);
      if (aliLay == null) {
        break missingId;
      }

      id = R.id.aliTv;
      TextView aliTv = ViewBindings.findChildViewById(rootView, id);
      if (aliTv == null) {
        break missingId;
      }

      // The order of checks decides which id is reported: if lay2 and wxTv were both absent, the
      // message names lay2 because the chain stops there first.
      id = R.id.lay1;
      CardView lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      CardView lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      CardView lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.phoneLay;
      LinearLayout phoneLay = ViewBindings.findChildViewById(rootView, id);
      if (phoneLay == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.shimingLay;
      LinearLayout shimingLay = ViewBindings.findChildViewById(rootView, id);
      if (shimingLay == null) {
        break missingId;
      }

      id = R.id.shimingTv;
      TextView shimingTv = ViewBindings.findChildViewById(rootView, id);
      if (shimingTv == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.top;
      // Kept as a plain View and handed to ViewTitleBinding.bind; only the resulting binding is
      // stored.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Runs before wxLay and wxTv are looked up, so any exception from this call surfaces ahead
      // of those checks.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.wxLay;
      LinearLayout wxLay = ViewBindings.findChildViewById(rootView, id);
      if (wxLay == null) {
        break missingId;
      }

      id = R.id.wxTv;
      TextView wxTv = ViewBindings.findChildViewById(rootView, id);
      if (wxTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, even after every child was found.
      return new ActivitySetAccountBinding((ConstraintLayout) rootView, accLay, accTv, aliLay,
          aliTv, lay1, lay2, lay3, phoneLay, phoneTv, shimingLay, shimingTv, tips, binding_top,
          wxLay, wxTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example
    // com.lorreria.ailian:id/accTv, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for whichever child was missing, whatever its type, so a caller never receives a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
