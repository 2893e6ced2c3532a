/*
 * Wraps a layout whose LinearLayout root has no bound children: inflate builds the view and hands
 * it to bind, which only checks for null and casts, so getRoot returns the same instance bind
 * received.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorreria.ailian.R;

public final class LayoutCustomRightTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCustomRightTextItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomRightTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomRightTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and attaching is
    // done separately below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_right_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomRightTextItemBinding bind(@NonNull View rootView) {
    // The null check runs despite the annotation; a root that is not a LinearLayout fails the cast
    // below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCustomRightTextItemBinding((LinearLayout) rootView);
  }
}
