/*
 * Binds layout_callset_audio_item, a CardView root with five required children, including a nested
 * CardView, stateCv. Both inflate overloads go through bind, which looks up state, stateCv,
 * stateTv, tv and tv1 in that order. The holder is built only if all five are found. Otherwise the
 * first missing id is reported by name.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutCallsetAudioItemBinding implements ViewBinding {
  /**
   * Private, and exposed by getRoot typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The public fields are final and non-null once bind has returned.
   */
  @NonNull
  public final LinearLayout state;

  @NonNull
  public final CardView stateCv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutCallsetAudioItemBinding(@NonNull CardView rootView, @NonNull LinearLayout state,
      @NonNull CardView stateCv, @NonNull TextView stateTv, @NonNull TextView tv,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.state = state;
    this.stateCv = stateCv;
    this.stateTv = stateTv;
    this.tv = tv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallsetAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallsetAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView root rather than the parent. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_callset_audio_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallsetAudioItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.state;
      // Each lookup is typed by its assignment target, and a null breaks out of the block at once.
      LinearLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stateCv;
      CardView stateCv = ViewBindings.findChildViewById(rootView, id);
      if (stateCv == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new LayoutCallsetAudioItemBinding((CardView) rootView, state, stateCv, stateTv, tv,
          tv1);
    }
    // For example, a missing stateTv yields a resource name ending in id/stateTv in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
