/*
 * Binds layout_message_online_item, a LinearLayout root with a required FlowTagLayout and a
 * required TextView. Either inflate overload builds the tree, and bind checks both ids before
 * constructing the object.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;
import com.lorreria.common.flowtag.FlowTagLayout;

public final class LayoutMessageOnlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as FlowTagLayout. This class only stores the reference and adds no tags.
   */
  @NonNull
  public final FlowTagLayout tagLay;

  @NonNull
  public final TextView timeTv;

  private LayoutMessageOnlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagLayout tagLay, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.tagLay = tagLay;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageOnlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageOnlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so the root itself reaches
    // bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_message_online_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageOnlineItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tagLay is searched before timeTv, so when both are absent only tagLay is reported.
    missingId: {
      id = R.id.tagLay;
      FlowTagLayout tagLay = ViewBindings.findChildViewById(rootView, id);
      if (tagLay == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new LayoutMessageOnlineItemBinding((LinearLayout) rootView, tagLay, timeTv);
    }
    // id holds R.id.tagLay or R.id.timeTv, whichever lookup broke out. getResourceName expands it
    // to a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
