/*
 * Wraps the layout_report_list_item view tree, whose root is a CardView holding three TextViews
 * and a RecyclerView. The inflate overloads build the tree and hand its root to bind, which
 * resolves the four children by ID in order and passes them to the private constructor. The itemRv
 * reference gives callers the nested list without a further lookup.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutReportListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private LayoutReportListItemBinding(@NonNull CardView rootView, @NonNull TextView dateTv,
      @NonNull RecyclerView itemRv, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.itemRv = itemRv;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets it supply layout parameters while keeping the
    // CardView root as the value handed to bind.
    View root = inflater.inflate(R.layout.layout_report_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportListItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing: dateTv, then
    // itemRv, tv1 and tv2. The first null breaks out with its ID still in id.
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.itemRv;
      RecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
      if (itemRv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The CardView cast matches the root type returned by getRoot.
      return new LayoutReportListItemBinding((CardView) rootView, dateTv, itemRv, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
