/*
 * Holds typed references to the views of the activity_call layout: two FragmentContainerView
 * children and the rcSupeiCall FrameLayout, under a FrameLayout root. The inflate overloads create
 * the root and pass it to bind, and bind can also be called on a root inflated elsewhere. bind
 * looks up each child in a fixed order and either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

public final class ActivityCallBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final FragmentContainerView fragmentInTheCall;

  @NonNull
  public final FrameLayout rcSupeiCall;

  private ActivityCallBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull FragmentContainerView fragmentInTheCall, @NonNull FrameLayout rcSupeiCall) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.fragmentInTheCall = fragmentInTheCall;
    this.rcSupeiCall = rcSupeiCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // parent, and parent only supplies layout params. Asking to attach with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.fragment_in_the_call;
      FragmentContainerView fragmentInTheCall = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInTheCall == null) {
        break missingId;
      }

      id = R.id.rc_supei_call;
      FrameLayout rcSupeiCall = ViewBindings.findChildViewById(rootView, id);
      if (rcSupeiCall == null) {
        break missingId;
      }

      return new ActivityCallBinding((FrameLayout) rootView, fragmentContainerView,
          fragmentInTheCall, rcSupeiCall);
    }
    // Reached only by a break. For example, if fragment_in_the_call is absent, id still holds
    // R.id.fragment_in_the_call and the message ends with id/fragment_in_the_call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
