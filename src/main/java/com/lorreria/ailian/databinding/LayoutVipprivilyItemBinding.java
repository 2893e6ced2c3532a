/*
 * Holds the views of layout_vipprivily_item: a LinearLayout root with an ImageView and two
 * TextViews. Callers get an instance from inflate or from bind on an inflated row. bind confirms
 * each child exists before the private constructor runs, so every field of a returned binding is
 * non-null.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutVipprivilyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView subTv;

  private LayoutVipprivilyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView nameTv, @NonNull TextView subTv) {
    this.rootView = rootView;
    this.iv = iv;
    this.nameTv = nameTv;
    this.subTv = subTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipprivilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipprivilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the root take layout params suited to parent.
    // The separate addView step attaches it only when requested and needs parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.layout_vipprivily_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipprivilyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go iv, then nameTv, then subTv, and id is updated before each. For example, a layout
    // with iv but without nameTv exits here with id equal to R.id.nameTv, and the message names
    // that id.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.subTv;
      TextView subTv = ViewBindings.findChildViewById(rootView, id);
      if (subTv == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's top view is
      // another type.
      return new LayoutVipprivilyItemBinding((LinearLayout) rootView, iv, nameTv, subTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
