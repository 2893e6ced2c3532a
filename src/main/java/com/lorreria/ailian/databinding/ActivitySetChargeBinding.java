/*
 * Binds the activity_set_charge layout: an audio and a video group, each a LinearLayout, Switch
 * and TextView, plus a CardView with a TextView and the title view at top, nine children in all.
 * Both inflate overloads end in bind, which looks the children up in alphabetical order of their
 * ids and throws at the first one missing, so no instance holds a null field. The child at top is
 * stored as a ViewTitleBinding, and the root must be a ConstraintLayout.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivitySetChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioLay;

  /**
   * Typed as android.widget.Switch; the layout's view at this id must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final Switch audioSw;

  @NonNull
  public final TextView audioTv;

  @NonNull
  public final CardView textCv;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final ViewTitleBinding top;

  @NonNull
  public final LinearLayout videoLay;

  @NonNull
  public final Switch videoSw;

  @NonNull
  public final TextView videoTv;

  /**
   * Private; bind is the only caller, and it passes the root already cast to ConstraintLayout.
   */
  private ActivitySetChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioLay, @NonNull Switch audioSw, @NonNull TextView audioTv,
      @NonNull CardView textCv, @NonNull TextView textTv, @NonNull ViewTitleBinding top,
      @NonNull LinearLayout videoLay, @NonNull Switch videoSw, @NonNull TextView videoTv) {
    this.rootView = rootView;
    this.audioLay = audioLay;
    this.audioSw = audioSw;
    this.audioTv = audioTv;
    this.textCv = textCv;
    this.textTv = textTv;
    this.top = top;
    this.videoLay = videoLay;
    this.videoSw = videoSw;
    this.videoTv = videoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, since LayoutInflater would otherwise return parent and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.activity_set_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws with root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySetChargeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed check breaks to the throw below with id still set to the child that was not
    // found.
    missingId: {
      id = R.id.audioLay;
      LinearLayout audioLay = ViewBindings.findChildViewById(rootView, id);
      if (audioLay == null) {
        break missingId;
      }

      id = R.id.audioSw;
      // The result is cast to Switch on assignment, so a view of another class at audioSw fails
      // with ClassCastException rather than the missing-view message.
      Switch audioSw = ViewBindings.findChildViewById(rootView, id);
      if (audioSw == null) {
        break missingId;
      }

      id = R.id.audioTv;
      TextView audioTv = ViewBindings.findChildViewById(rootView, id);
      if (audioTv == null) {
        break missingId;
      }

      id = R.id.textCv;
      CardView textCv = ViewBindings.findChildViewById(rootView, id);
      if (textCv == null) {
        break missingId;
      }

      id = R.id.textTv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The title is bound between the textTv and videoLay checks, so any exception from
      // ViewTitleBinding.bind comes before the video lookups.
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      id = R.id.videoLay;
      LinearLayout videoLay = ViewBindings.findChildViewById(rootView, id);
      if (videoLay == null) {
        break missingId;
      }

      id = R.id.videoSw;
      Switch videoSw = ViewBindings.findChildViewById(rootView, id);
      if (videoSw == null) {
        break missingId;
      }

      id = R.id.videoTv;
      TextView videoTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTv == null) {
        break missingId;
      }

      // Reached only after all nine children were found; the cast then requires a ConstraintLayout
      // root.
      return new ActivitySetChargeBinding((ConstraintLayout) rootView, audioLay, audioSw, audioTv,
          textCv, textTv, binding_top, videoLay, videoSw, videoTv);
    }
    // If audioSw and videoSw were both absent, the chain stops at audioSw, so only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
