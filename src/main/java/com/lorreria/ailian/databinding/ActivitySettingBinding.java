/*
 * Binds the views of the activity_setting layout to typed final fields. inflate creates the tree
 * and always ends in bind, and bind is the only path to the private constructor. bind checks the
 * fourteen required children in a fixed order and stops at the first one it cannot find, throwing
 * a NullPointerException that carries that view's resource name. Twelve children are held as
 * LinearLayout and two as TextView, and the included title is held as a nested ViewTitleBinding
 * that shares the same tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayout accountSet;

  @NonNull
  public final LinearLayout blackList;

  /**
   * cacheSize and logout are bound as TextView while the other rows are LinearLayout; a layout
   * change to either widget type must be matched in the cast inside bind.
   */
  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final LinearLayout chargeSet;

  @NonNull
  public final LinearLayout clear;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final TextView logout;

  @NonNull
  public final LinearLayout msgSet;

  @NonNull
  public final LinearLayout norm;

  @NonNull
  public final LinearLayout privacySet;

  @NonNull
  public final LinearLayout reportList;

  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final LinearLayout youngMode;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout about,
      @NonNull LinearLayout accountSet, @NonNull LinearLayout blackList,
      @NonNull TextView cacheSize, @NonNull LinearLayout chargeSet, @NonNull LinearLayout clear,
      @NonNull LinearLayout help, @NonNull TextView logout, @NonNull LinearLayout msgSet,
      @NonNull LinearLayout norm, @NonNull LinearLayout privacySet, @NonNull LinearLayout reportList,
      @NonNull ViewTitleBinding top, @NonNull LinearLayout youngMode) {
    this.rootView = rootView;
    this.about = about;
    this.accountSet = accountSet;
    this.blackList = blackList;
    this.cacheSize = cacheSize;
    this.chargeSet = chargeSet;
    this.clear = clear;
    this.help = help;
    this.logout = logout;
    this.msgSet = msgSet;
    this.norm = norm;
    this.privacySet = privacySet;
    this.reportList = reportList;
    this.top = top;
    this.youngMode = youngMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the XML root gets no layout params generated from a
   * parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching is done separately below so that the returned view is
    // the layout root and not the parent, which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when the block is left early id still holds
    // the ID that failed, and the error path after the block can name it.
    missingId: {
      id = R.id.about;
      LinearLayout about = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.accountSet;
      LinearLayout accountSet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountSet == null) {
        break missingId;
      }

      id = R.id.blackList;
      LinearLayout blackList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.cacheSize;
      TextView cacheSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.chargeSet;
      LinearLayout chargeSet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chargeSet == null) {
        break missingId;
      }

      id = R.id.clear;
      LinearLayout clear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.help;
      LinearLayout help = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.msgSet;
      LinearLayout msgSet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgSet == null) {
        break missingId;
      }

      id = R.id.norm;
      LinearLayout norm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (norm == null) {
        break missingId;
      }

      id = R.id.privacySet;
      LinearLayout privacySet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacySet == null) {
        break missingId;
      }

      id = R.id.reportList;
      LinearLayout reportList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportList == null) {
        break missingId;
      }

      id = R.id.top;
      // top is fetched as a plain View and only then given to ViewTitleBinding.bind, which builds
      // the nested binding for that included layout from this same view.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.youngMode;
      LinearLayout youngMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (youngMode == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // at this point instead of the NullPointerException below.
      return new ActivitySettingBinding((ConstraintLayout) rootView, about, accountSet, blackList,
          cacheSize, chargeSet, clear, help, logout, msgSet, norm, privacySet, reportList,
          binding_top, youngMode);
    }
    // Turns the numeric ID into its resource name so the message shows a readable view name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
