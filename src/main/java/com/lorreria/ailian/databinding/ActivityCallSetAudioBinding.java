/*
 * Binds the activity_call_set_audio layout. It holds an audioIv frame, audioLay and plusLay linear
 * layouts, an etText text view, a recyclerView, a textCv card, a tips text and the top title
 * include. inflate creates the tree and passes its root to bind, which resolves all eight children
 * by id, wraps top in a ViewTitleBinding and returns one object holding them. Callers reach every
 * view through the public final fields, which never change after construction.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityCallSetAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout audioIv;

  @NonNull
  public final LinearLayout audioLay;

  /**
   * Held as a TextView, not an EditText, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView etText;

  @NonNull
  public final LinearLayout plusLay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView textCv;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ViewTitleBinding top;

  private ActivityCallSetAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout audioIv, @NonNull LinearLayout audioLay, @NonNull TextView etText,
      @NonNull LinearLayout plusLay, @NonNull RecyclerView recyclerView, @NonNull CardView textCv,
      @NonNull TextView tips, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.audioIv = audioIv;
    this.audioLay = audioLay;
    this.etText = etText;
    this.plusLay = plusLay;
    this.recyclerView = recyclerView;
    this.textCv = textCv;
    this.tips = tips;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallSetAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallSetAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag here only stops the inflater from attaching. attachToParent is then honoured
    // by addView, so parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_call_set_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallSetAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search is what lets the exception name the culprit. If recyclerView
      // and tips are both absent, id is R.id.recyclerView when the block is left.
      id = R.id.audioIv;
      FrameLayout audioIv = ViewBindings.findChildViewById(rootView, id);
      if (audioIv == null) {
        break missingId;
      }

      id = R.id.audioLay;
      LinearLayout audioLay = ViewBindings.findChildViewById(rootView, id);
      if (audioLay == null) {
        break missingId;
      }

      id = R.id.etText;
      TextView etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.plusLay;
      LinearLayout plusLay = ViewBindings.findChildViewById(rootView, id);
      if (plusLay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textCv;
      CardView textCv = ViewBindings.findChildViewById(rootView, id);
      if (textCv == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      return new ActivityCallSetAudioBinding((ConstraintLayout) rootView, audioIv, audioLay, etText,
          plusLay, recyclerView, textCv, tips, binding_top);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
