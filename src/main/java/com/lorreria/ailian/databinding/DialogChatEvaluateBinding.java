/*
 * Binds the dialog_chat_evaluate layout, giving typed access to an EditText, three RadioButtons,
 * four CheckBoxes and three TextViews under a LinearLayout root. inflate builds the tree and hands
 * it to bind. bind resolves all eleven children in constructor order and throws a
 * NullPointerException naming the first absent id. The binding only holds references; callers read
 * which radio or tag is checked through the public fields.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class DialogChatEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView block;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * content is an EditText here, unlike the TextView fields named content in other bindings.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final RadioButton rbBumanyi;

  /**
   * Each RadioButton is bound on its own; the binding exposes no group holding them.
   */
  @NonNull
  public final RadioButton rbManyi;

  @NonNull
  public final RadioButton rbYiban;

  @NonNull
  public final CheckBox tagNengli;

  /**
   * Each tag CheckBox is a separate field, so callers read their checked states one by one.
   */
  @NonNull
  public final CheckBox tagOther;

  @NonNull
  public final CheckBox tagSudu;

  @NonNull
  public final CheckBox tagTaidu;

  private DialogChatEvaluateBinding(@NonNull LinearLayout rootView, @NonNull TextView block,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull EditText content,
      @NonNull RadioButton rbBumanyi, @NonNull RadioButton rbManyi, @NonNull RadioButton rbYiban,
      @NonNull CheckBox tagNengli, @NonNull CheckBox tagOther, @NonNull CheckBox tagSudu,
      @NonNull CheckBox tagTaidu) {
    this.rootView = rootView;
    this.block = block;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.rbBumanyi = rbBumanyi;
    this.rbManyi = rbManyi;
    this.rbYiban = rbYiban;
    this.tagNengli = tagNengli;
    this.tagOther = tagOther;
    this.tagSudu = tagSudu;
    this.tagTaidu = tagTaidu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the new root. addView below attaches it
    // only on request, and throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_chat_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatEvaluateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in constructor order, block first and tagTaidu last, so a layout missing both
      // block and tagOther reports block.
      id = R.id.block;
      TextView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rbBumanyi;
      RadioButton rbBumanyi = ViewBindings.findChildViewById(rootView, id);
      if (rbBumanyi == null) {
        break missingId;
      }

      id = R.id.rbManyi;
      RadioButton rbManyi = ViewBindings.findChildViewById(rootView, id);
      if (rbManyi == null) {
        break missingId;
      }

      id = R.id.rbYiban;
      RadioButton rbYiban = ViewBindings.findChildViewById(rootView, id);
      if (rbYiban == null) {
        break missingId;
      }

      id = R.id.tagNengli;
      CheckBox tagNengli = ViewBindings.findChildViewById(rootView, id);
      if (tagNengli == null) {
        break missingId;
      }

      id = R.id.tagOther;
      CheckBox tagOther = ViewBindings.findChildViewById(rootView, id);
      if (tagOther == null) {
        break missingId;
      }

      id = R.id.tagSudu;
      CheckBox tagSudu = ViewBindings.findChildViewById(rootView, id);
      if (tagSudu == null) {
        break missingId;
      }

      id = R.id.tagTaidu;
      CheckBox tagTaidu = ViewBindings.findChildViewById(rootView, id);
      if (tagTaidu == null) {
        break missingId;
      }

      // All eleven checks passed, but the root cast still throws ClassCastException if the passed
      // view is not a LinearLayout.
      return new DialogChatEvaluateBinding((LinearLayout) rootView, block, cancel, confirm, content,
          rbBumanyi, rbManyi, rbYiban, tagNengli, tagOther, tagSudu, tagTaidu);
    }
    // getResourceName gives the full package:id/name form and throws Resources.NotFoundException
    // if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
