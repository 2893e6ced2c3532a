/*
 * Holds typed references to the thirteen child views of the activity_customer_service layout and
 * to its ConstraintLayout root, so callers use fields instead of repeated lookups. An instance
 * comes from inflate, which builds the view tree from the layout resource and passes it to bind,
 * or from calling bind directly on an existing tree. bind looks each id up once, in a fixed order,
 * and either returns a binding with every field filled or throws. The private constructor means no
 * instance can exist with a null field.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts the
   * view it is given to ConstraintLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final NestedScrollView center;

  @NonNull
  public final ImageView chatEmo;

  @NonNull
  public final LinearLayout chatEvaluate;

  @NonNull
  public final LinearLayout chatFile;

  @NonNull
  public final LinearLayout chatImage;

  @NonNull
  public final ImageView chatMore;

  @NonNull
  public final LinearLayout chatMoreLay;

  @NonNull
  public final RecyclerView chatRv;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout top;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field assigned below is
   * non-null for the life of the binding.
   */
  private ActivityCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull ImageView btnBack, @NonNull NestedScrollView center,
      @NonNull ImageView chatEmo, @NonNull LinearLayout chatEvaluate,
      @NonNull LinearLayout chatFile, @NonNull LinearLayout chatImage, @NonNull ImageView chatMore,
      @NonNull LinearLayout chatMoreLay, @NonNull RecyclerView chatRv, @NonNull EditText etContent,
      @NonNull TextView titleView, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.center = center;
    this.chatEmo = chatEmo;
    this.chatEvaluate = chatEvaluate;
    this.chatFile = chatFile;
    this.chatImage = chatImage;
    this.chatMore = chatMore;
    this.chatMoreLay = chatMoreLay;
    this.chatRv = chatRv;
    this.etContent = etContent;
    this.titleView = titleView;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned tree is attached nowhere and the caller must place
   * getRoot() itself.
   */
  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build the root's layout params
    // without adding it. Attaching is done separately, and only when asked. When attachToParent is
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a missing view breaks out with id still holding the id that failed, so the
    // code after the block knows which one to report. The label and the later String variable can
    // share the name missingId because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.bottom;
      // findChildViewById searches the views under rootView and returns null rather than throwing
      // when nothing has this id. Its result type comes from the assignment, so a view of a
      // different class fails with ClassCastException.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.center;
      NestedScrollView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.chatEmo;
      ImageView chatEmo = ViewBindings.findChildViewById(rootView, id);
      if (chatEmo == null) {
        break missingId;
      }

      id = R.id.chatEvaluate;
      LinearLayout chatEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (chatEvaluate == null) {
        break missingId;
      }

      id = R.id.chatFile;
      LinearLayout chatFile = ViewBindings.findChildViewById(rootView, id);
      if (chatFile == null) {
        break missingId;
      }

      id = R.id.chatImage;
      LinearLayout chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chatMore;
      ImageView chatMore = ViewBindings.findChildViewById(rootView, id);
      if (chatMore == null) {
        break missingId;
      }

      id = R.id.chatMoreLay;
      LinearLayout chatMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreLay == null) {
        break missingId;
      }

      id = R.id.chatRv;
      RecyclerView chatRv = ViewBindings.findChildViewById(rootView, id);
      if (chatRv == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. Lookups run in field order, so when
      // several views are missing only the first one is reported (bottom before btnBack, and so
      // on).
      return new ActivityCustomerServiceBinding((ConstraintLayout) rootView, bottom, btnBack,
          center, chatEmo, chatEvaluate, chatFile, chatImage, chatMore, chatMoreLay, chatRv,
          etContent, titleView, top);
    }
    // getResourceName gives the readable entry name, e.g. "com.lorreria.ailian:id/chatRv", instead of
    // the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
