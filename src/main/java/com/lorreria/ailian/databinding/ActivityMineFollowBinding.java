/*
 * Gives typed access to the views of the activity_mine_follow layout, with the same seven required
 * children as ActivityMineFansBinding. Callers get an instance from inflate or bind; inflate
 * creates the tree and delegates to bind. bind finds each child by id in a fixed order and throws
 * on the first one missing. The resulting fields are final and all point into that single tree.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;
import com.lorreria.ailian.widget.refresh.SmartRefreshLayout;

public final class ActivityMineFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dtEmpty;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final LinearLayout searchLay;

  @NonNull
  public final ViewTitleBinding top;

  private ActivityMineFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dtEmpty, @NonNull EditText etSearch,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView searchBtn, @NonNull LinearLayout searchLay, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.dtEmpty = dtEmpty;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBtn = searchBtn;
    this.searchLay = searchLay;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to resolve against and
   * the root is left unattached.
   */
  @NonNull
  public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run dtEmpty, etSearch, recyclerView, refreshLayout, searchBtn, searchLay, top; when
    // several are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.dtEmpty;
      LinearLayout dtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dtEmpty == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchLay;
      LinearLayout searchLay = ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.top;
      // top is fetched as a plain View and only then wrapped by ViewTitleBinding.bind, because the
      // field stores the nested binding, not the view.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      // rootView is cast here, so the layout's root must be a ConstraintLayout or this throws
      // ClassCastException.
      return new ActivityMineFollowBinding((ConstraintLayout) rootView, dtEmpty, etSearch,
          recyclerView, refreshLayout, searchBtn, searchLay, binding_top);
    }
    // getResourceName turns the integer left in id back into its package:type/entry name, so the
    // message identifies the view, e.g. package:id/searchBtn when only searchBtn was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
