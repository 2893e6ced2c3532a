/*
 * Gives typed access to the fifteen views of the activity_invite_jiang layout, including two
 * RecyclerViews (mxrv and siftRv) and the included title bound as a ViewTitleBinding. Instances
 * are created only by bind, called either directly or through inflate, which inflates the layout
 * and then calls bind. bind checks each id in field order and throws a NullPointerException
 * carrying the resource name of the first absent one, so a partly matching layout never yields an
 * instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityInviteJiangBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView data1;

  @NonNull
  public final TextView data2;

  @NonNull
  public final TextView data3;

  @NonNull
  public final TextView data4;

  @NonNull
  public final TextView data5;

  /**
   * Neither mxrv nor siftRv gets an adapter or layout manager in this class; whoever uses the
   * binding must supply them.
   */
  @NonNull
  public final RecyclerView mxrv;

  @NonNull
  public final TextView mxrvTips;

  @NonNull
  public final LinearLayout siftLay;

  @NonNull
  public final RecyclerView siftRv;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  @NonNull
  public final TextView tab5;

  @NonNull
  public final ViewTitleBinding top;

  /**
   * Arguments are stored as they are, because bind has already ensured none is null.
   */
  private ActivityInviteJiangBinding(@NonNull ConstraintLayout rootView, @NonNull TextView data1,
      @NonNull TextView data2, @NonNull TextView data3, @NonNull TextView data4,
      @NonNull TextView data5, @NonNull RecyclerView mxrv, @NonNull TextView mxrvTips,
      @NonNull LinearLayout siftLay, @NonNull RecyclerView siftRv, @NonNull TextView tab1,
      @NonNull TextView tab2, @NonNull TextView tab3, @NonNull TextView tab4,
      @NonNull TextView tab5, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.data1 = data1;
    this.data2 = data2;
    this.data3 = data3;
    this.data4 = data4;
    this.data5 = data5;
    this.mxrv = mxrv;
    this.mxrvTips = mxrvTips;
    this.siftLay = siftLay;
    this.siftRv = siftRv;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching.
   */
  @NonNull
  public static ActivityInviteJiangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteJiangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so bind always receives the layout root rather than
    // the parent. Attaching is done by the addView below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invite_jiang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteJiangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id just tried. The code after the block
    // is reached only that way, since a full match returns inside the block.
    missingId: {
      id = R.id.data1;
      TextView data1 = ViewBindings.findChildViewById(rootView, id);
      if (data1 == null) {
        break missingId;
      }

      id = R.id.data2;
      TextView data2 = ViewBindings.findChildViewById(rootView, id);
      if (data2 == null) {
        break missingId;
      }

      id = R.id.data3;
      TextView data3 = ViewBindings.findChildViewById(rootView, id);
      if (data3 == null) {
        break missingId;
      }

      id = R.id.data4;
      TextView data4 = ViewBindings.findChildViewById(rootView, id);
      if (data4 == null) {
        break missingId;
      }

      id = R.id.data5;
      TextView data5 = ViewBindings.findChildViewById(rootView, id);
      if (data5 == null) {
        break missingId;
      }

      id = R.id.mxrv;
      RecyclerView mxrv = ViewBindings.findChildViewById(rootView, id);
      if (mxrv == null) {
        break missingId;
      }

      id = R.id.mxrvTips;
      TextView mxrvTips = ViewBindings.findChildViewById(rootView, id);
      if (mxrvTips == null) {
        break missingId;
      }

      id = R.id.siftLay;
      LinearLayout siftLay = ViewBindings.findChildViewById(rootView, id);
      if (siftLay == null) {
        break missingId;
      }

      id = R.id.siftRv;
      RecyclerView siftRv = ViewBindings.findChildViewById(rootView, id);
      if (siftRv == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      TextView tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab5;
      TextView tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.top;
      // Found as a plain View and passed to ViewTitleBinding.bind, so a missing title layout is
      // reported here by id before the nested binding runs.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      return new ActivityInviteJiangBinding((ConstraintLayout) rootView, data1, data2, data3, data4,
          data5, mxrv, mxrvTips, siftLay, siftRv, tab1, tab2, tab3, tab4, tab5, binding_top);
    }
    // For example, with data1 to data5 and mxrv present but mxrvTips absent, id equals
    // R.id.mxrvTips and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
