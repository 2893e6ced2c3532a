/*
 * Gives typed references to the views of the fragment_message layout, whose root must be a
 * LinearLayout: an ImageView, a FrameLayout, four TextViews, a SlidingTabLayout, a ViewPager and a
 * LinearLayout with the id toolbar. inflate inflates the layout, adds it to the parent only on
 * request, and passes the root to bind. bind checks the nine ids in a fixed order and builds the
 * object only when all are present; the first absent one ends the call with an exception naming
 * it.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorreria.ailian.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearAll;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final TextView guanzhu;

  @NonNull
  public final TextView message;

  @NonNull
  public final SlidingTabLayout msgTab;

  @NonNull
  public final ViewPager msgViewPager;

  @NonNull
  public final TextView qinmi;

  /**
   * A LinearLayout here, not a Toolbar; bind assigns the view with id toolbar to a LinearLayout,
   * so a view of another class under that id fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView visitor;

  /**
   * Private; reached only from bind after all nine lookups succeed.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearAll,
      @NonNull FrameLayout fragment, @NonNull TextView guanzhu, @NonNull TextView message,
      @NonNull SlidingTabLayout msgTab, @NonNull ViewPager msgViewPager, @NonNull TextView qinmi,
      @NonNull LinearLayout toolbar, @NonNull TextView visitor) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.fragment = fragment;
    this.guanzhu = guanzhu;
    this.message = message;
    this.msgTab = msgTab;
    this.msgViewPager = msgViewPager;
    this.qinmi = qinmi;
    this.toolbar = toolbar;
    this.visitor = visitor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; the parent, if any, gives layout params, and
    // addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block early with id still holding the failed lookup, so control
    // reaches the exception code after it instead of the return.
    missingId: {
      id = R.id.clear_all;
      ImageView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.guanzhu;
      TextView guanzhu = ViewBindings.findChildViewById(rootView, id);
      if (guanzhu == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.msg_tab;
      SlidingTabLayout msgTab = ViewBindings.findChildViewById(rootView, id);
      if (msgTab == null) {
        break missingId;
      }

      id = R.id.msgViewPager;
      ViewPager msgViewPager = ViewBindings.findChildViewById(rootView, id);
      if (msgViewPager == null) {
        break missingId;
      }

      id = R.id.qinmi;
      TextView qinmi = ViewBindings.findChildViewById(rootView, id);
      if (qinmi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visitor;
      TextView visitor = ViewBindings.findChildViewById(rootView, id);
      if (visitor == null) {
        break missingId;
      }

      // All nine views were found; a root that is not a LinearLayout fails at this cast.
      return new FragmentMessageBinding((LinearLayout) rootView, clearAll, fragment, guanzhu,
          message, msgTab, msgViewPager, qinmi, toolbar, visitor);
    }
    // Example: if clear_all through qinmi exist but toolbar does not, id is R.id.toolbar and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
