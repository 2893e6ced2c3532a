/*
 * Wraps layout_custom_left_text_item, which has no child views to bind, so the holder carries only
 * its LinearLayout root. Both inflate overloads go through bind, which only checks for null and
 * casts.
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

public final class LayoutCustomLeftTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCustomLeftTextItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLeftTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLeftTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the LinearLayout itself. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_custom_left_text_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLeftTextItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null would pass through and the
    // holder would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LayoutCustomLeftTextItemBinding((LinearLayout) rootView);
  }
}
