/*
 * Holds typed references to the views of a CardView-rooted layout. inflate creates the view tree
 * and passes its root to bind. bind looks up six child views by id in a fixed order, casts the
 * root to CardView and keeps everything in final fields. A missing id stops the lookup and is
 * reported by resource name, and a root of another type fails the cast.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutDailyTaskItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView jiangliIv;

  @NonNull
  public final TextView jiangliTv;

  @NonNull
  public final TextView oper;

  @NonNull
  public final CardView operCv;

  /**
   * The same CardView instance as rootView, offered as a public field alongside getRoot.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  private LayoutDailyTaskItemBinding(@NonNull CardView rootView, @NonNull ImageView jiangliIv,
      @NonNull TextView jiangliTv, @NonNull TextView oper, @NonNull CardView operCv,
      @NonNull CardView root, @NonNull TextView tv, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.jiangliIv = jiangliIv;
    this.jiangliTv = jiangliTv;
    this.oper = oper;
    this.operCv = operCv;
    this.root = root;
    this.tv = tv;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps parent's layout params without attaching
    // twice; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_daily_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.jiangliIv;
      ImageView jiangliIv = ViewBindings.findChildViewById(rootView, id);
      if (jiangliIv == null) {
        break missingId;
      }

      id = R.id.jiangliTv;
      TextView jiangliTv = ViewBindings.findChildViewById(rootView, id);
      if (jiangliTv == null) {
        break missingId;
      }

      id = R.id.oper;
      TextView oper = ViewBindings.findChildViewById(rootView, id);
      if (oper == null) {
        break missingId;
      }

      id = R.id.operCv;
      CardView operCv = ViewBindings.findChildViewById(rootView, id);
      if (operCv == null) {
        break missingId;
      }

      // The root cast happens before the tv and tv2 lookups, so a root of the wrong type throws
      // ClassCastException even when those views exist.
      CardView root = (CardView) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new LayoutDailyTaskItemBinding((CardView) rootView, jiangliIv, jiangliTv, oper, operCv,
          root, tv, tv2);
    }
    // Example: if jiangliIv resolves but jiangliTv does not, id still holds R.id.jiangliTv, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
