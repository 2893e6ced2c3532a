/*
 * Wraps the layout_recharge_bill_item view tree, whose root is a LinearLayout, and keeps final
 * references to nine of its child views. Both inflate overloads build the tree and hand its root
 * to bind. bind resolves every required child by ID before calling the private constructor, and
 * code holding an already inflated root can call bind directly. A layout lacking any of these
 * views fails inside bind rather than when the view is first used.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutRechargeBillItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aidemoli;

  @NonNull
  public final View dateLine;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView subTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final ImageView zsIv;

  private LayoutRechargeBillItemBinding(@NonNull LinearLayout rootView, @NonNull TextView aidemoli,
      @NonNull View dateLine, @NonNull TextView dateTv, @NonNull CardView itemLayout,
      @NonNull View itemLine, @NonNull TextView subTv, @NonNull TextView timeTv,
      @NonNull TextView tv, @NonNull ImageView zsIv) {
    this.rootView = rootView;
    this.aidemoli = aidemoli;
    this.dateLine = dateLine;
    this.dateTv = dateTv;
    this.itemLayout = itemLayout;
    this.itemLine = itemLine;
    this.subTv = subTv;
    this.timeTv = timeTv;
    this.tv = tv;
    this.zsIv = zsIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeBillItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is left unattached and the inflater has no parent to
    // build its layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching here would make inflate return
    // the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.layout_recharge_bill_item, parent, false);
    if (attachToParent) {
      // Attached afterwards, so the returned binding still wraps the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeBillItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this labeled block on the first null, so the
    // statements after the block see the ID of the missing view. For example, if aidemoli and
    // dateLine are found but dateTv is not, id holds R.id.dateTv at the break and only that view
    // is reported.
    missingId: {
      id = R.id.aidemoli;
      TextView aidemoli = ViewBindings.findChildViewById(rootView, id);
      if (aidemoli == null) {
        break missingId;
      }

      id = R.id.dateLine;
      View dateLine = ViewBindings.findChildViewById(rootView, id);
      if (dateLine == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.item_layout;
      CardView itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.subTv;
      TextView subTv = ViewBindings.findChildViewById(rootView, id);
      if (subTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.zsIv;
      ImageView zsIv = ViewBindings.findChildViewById(rootView, id);
      if (zsIv == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast assumes the layout's root is a
      // LinearLayout and fails with ClassCastException otherwise.
      return new LayoutRechargeBillItemBinding((LinearLayout) rootView, aidemoli, dateLine, dateTv,
          itemLayout, itemLine, subTv, timeTv, tv, zsIv);
    }
    // Converts the numeric ID into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
