/*
 * Binds the activity_set_msg layout to three Switches, msgNotific, soundSw and vibrateSw, the
 * LinearLayout msgNotificLayout and the title view at top. inflate creates the view tree and bind
 * finds the children; the layout ids msg_notific and msg_notific_layout are stored in the fields
 * msgNotific and msgNotificLayout. bind checks every child in turn and throws with the first
 * missing id's name, so no instance has a null field.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivitySetMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch msgNotific;

  /**
   * Found through R.id.msg_notific_layout, which differs in spelling from this field's name.
   */
  @NonNull
  public final LinearLayout msgNotificLayout;

  @NonNull
  public final Switch soundSw;

  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final Switch vibrateSw;

  private ActivitySetMsgBinding(@NonNull ConstraintLayout rootView, @NonNull Switch msgNotific,
      @NonNull LinearLayout msgNotificLayout, @NonNull Switch soundSw,
      @NonNull ViewTitleBinding top, @NonNull Switch vibrateSw) {
    this.rootView = rootView;
    this.msgNotific = msgNotific;
    this.msgNotificLayout = msgNotificLayout;
    this.soundSw = soundSw;
    this.top = top;
    this.vibrateSw = vibrateSw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; with true, LayoutInflater would return parent and bind would get
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_set_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks to the throw below with id holding the missing child's id.
    missingId: {
      id = R.id.msg_notific;
      // The result is cast to Switch on assignment, so another view class at msg_notific throws
      // ClassCastException.
      Switch msgNotific = ViewBindings.findChildViewById(rootView, id);
      if (msgNotific == null) {
        break missingId;
      }

      id = R.id.msg_notific_layout;
      LinearLayout msgNotificLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgNotificLayout == null) {
        break missingId;
      }

      id = R.id.soundSw;
      Switch soundSw = ViewBindings.findChildViewById(rootView, id);
      if (soundSw == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Bound before vibrateSw is checked, so any exception from ViewTitleBinding.bind comes ahead
      // of that lookup.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.vibrateSw;
      Switch vibrateSw = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSw == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root must also be a ConstraintLayout
      // for this cast.
      return new ActivitySetMsgBinding((ConstraintLayout) rootView, msgNotific, msgNotificLayout,
          soundSw, binding_top, vibrateSw);
    }
    // The message uses the layout's id name, for example com.lorreria.ailian:id/msg_notific, not
    // the camelCase field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
