/*
 * Gives the activity_set_privacy layout's views as final public fields, so callers use them
 * directly instead of searching by id. Both inflate overloads end in bind, which finds every
 * required child of the root in a fixed order and only then calls the private constructor. A
 * binding therefore exists only when all of its views were found. The one-argument inflate builds
 * a tree with no parent, and the three-argument form can also add it to a given parent. getRoot
 * returns the top ConstraintLayout, ready to be used as the screen's content view.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivitySetPrivacyBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final CardView locationHide;

  @NonNull
  public final Switch lvSwitch;

  @NonNull
  public final TextView microphone;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView storage;

  /**
   * Holds a nested binding over the included title layout rather than a raw view, built in bind
   * from the child whose id is top.
   */
  @NonNull
  public final ViewTitleBinding top;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found
   * and checked for null.
   */
  private ActivitySetPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView camera,
      @NonNull CardView locationHide, @NonNull Switch lvSwitch, @NonNull TextView microphone,
      @NonNull TextView notification, @NonNull TextView phone, @NonNull TextView storage,
      @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.camera = camera;
    this.locationHide = locationHide;
    this.lvSwitch = lvSwitch;
    this.microphone = microphone;
    this.notification = notification;
    this.phone = phone;
    this.storage = storage;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root's own layout_ attributes are not turned into
   * layout params until the tree is placed somewhere.
   */
  @NonNull
  public static ActivitySetPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params that fit that parent, but always with
   * attachToRoot false. Attaching is done afterwards by addView, so bind receives the layout's
   * root and not the parent. When attachToParent is true, parent must be non-null because addView
   * is called on it directly.
   */
  @NonNull
  public static ActivitySetPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere. The root must be a ConstraintLayout, since the result
   * casts it, and each required id must be found under it.
   */
  @NonNull
  public static ActivitySetPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup jumps out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.location_hide;
      CardView locationHide = ViewBindings.findChildViewById(rootView, id);
      if (locationHide == null) {
        break missingId;
      }

      id = R.id.lv_switch;
      Switch lvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lvSwitch == null) {
        break missingId;
      }

      id = R.id.microphone;
      TextView microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
        break missingId;
      }

      id = R.id.notification;
      TextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.storage;
      TextView storage = ViewBindings.findChildViewById(rootView, id);
      if (storage == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The title is bound only after its view is found, and its inner views are reached through
      // the nested binding held in top.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      // Reached only when all eight lookups succeeded, so every @NonNull field holds a real view.
      return new ActivitySetPrivacyBinding((ConstraintLayout) rootView, camera, locationHide,
          lvSwitch, microphone, notification, phone, storage, binding_top);
    }
    // getResourceName yields a full name such as "com.lorreria.ailian:id/camera", so the message names
    // the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, and does not turn into a later null dereference in
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
