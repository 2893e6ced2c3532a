/*
 * Binds the activity_call_set_text layout. It holds an etText edit field, a textLen text view, a
 * plusLay row, a recyclerView, a textCv card, a tips text and the top title include. inflate
 * creates the tree and passes its root to bind, which resolves the seven children by id in
 * declaration order. Each result lands in a public final field, and the first lookup that comes
 * back null ends the block and raises an exception naming that id.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityCallSetTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here etText is an EditText, so editing methods are available directly; the audio screen's
   * field of the same name is only a TextView.
   */
  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout plusLay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView textCv;

  @NonNull
  public final TextView textLen;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ViewTitleBinding top;

  /**
   * The constructor does no checks of its own; bind has already confirmed every view is non-null
   * before calling it.
   */
  private ActivityCallSetTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etText,
      @NonNull LinearLayout plusLay, @NonNull RecyclerView recyclerView, @NonNull CardView textCv,
      @NonNull TextView textLen, @NonNull TextView tips, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.etText = etText;
    this.plusLay = plusLay;
    this.recyclerView = recyclerView;
    this.textCv = textCv;
    this.textLen = textLen;
    this.tips = tips;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallSetTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallSetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_set_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallSetTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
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

      // textLen is looked up after textCv, so when both are absent the message names textCv, the
      // one whose id was set first.
      id = R.id.textLen;
      TextView textLen = ViewBindings.findChildViewById(rootView, id);
      if (textLen == null) {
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

      // The cast succeeds only when the layout's root is a ConstraintLayout; otherwise
      // ClassCastException is thrown rather than the missing-view error.
      return new ActivityCallSetTextBinding((ConstraintLayout) rootView, etText, plusLay,
          recyclerView, textCv, textLen, tips, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
