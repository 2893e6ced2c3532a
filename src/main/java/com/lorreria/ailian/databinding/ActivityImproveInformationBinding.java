/*
 * Binds the activity_improve_information layout: a LinearLayout root with nine child views
 * covering a header image area, two EditTexts, a birth display with its selector, and a next
 * button. inflate builds the tree from the layout and passes it to bind. bind looks each id up in
 * declaration order and returns a binding only when all nine are found; otherwise it throws with
 * the missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityImproveInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birth;

  /**
   * bind finds this field through a snake-case id, R.id.birth_slc, as it does for btn_next,
   * header_camera, header_lay and header_tip. Search the layout by those ids rather than by the
   * camel-case field names.
   */
  @NonNull
  public final LinearLayout birthSlc;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText code;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ImageView headerCamera;

  @NonNull
  public final RelativeLayout headerLay;

  @NonNull
  public final TextView headerTip;

  @NonNull
  public final EditText nick;

  /**
   * Only bind calls this, so every field below is non-null once the object exists.
   */
  private ActivityImproveInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView birth, @NonNull LinearLayout birthSlc, @NonNull TextView btnNext,
      @NonNull EditText code, @NonNull ImageView header, @NonNull ImageView headerCamera,
      @NonNull RelativeLayout headerLay, @NonNull TextView headerTip, @NonNull EditText nick) {
    this.rootView = rootView;
    this.birth = birth;
    this.birthSlc = birthSlc;
    this.btnNext = btnNext;
    this.code = code;
    this.header = header;
    this.headerCamera = headerCamera;
    this.headerLay = headerLay;
    this.headerTip = headerTip;
    this.nick = nick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImproveInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImproveInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. addView then
    // attaches the root when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_improve_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImproveInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written before its lookup, so a break out of this block leaves id pointing at the
    // absent view.
    missingId: {
      id = R.id.birth;
      TextView birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.birth_slc;
      LinearLayout birthSlc = ViewBindings.findChildViewById(rootView, id);
      if (birthSlc == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_camera;
      ImageView headerCamera = ViewBindings.findChildViewById(rootView, id);
      if (headerCamera == null) {
        break missingId;
      }

      id = R.id.header_lay;
      RelativeLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.header_tip;
      TextView headerTip = ViewBindings.findChildViewById(rootView, id);
      if (headerTip == null) {
        break missingId;
      }

      id = R.id.nick;
      // nick is the last lookup. If header and nick were both missing, header would be reported,
      // since it is checked earlier.
      EditText nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or the cast throws ClassCastException instead of the
      // missing-view exception.
      return new ActivityImproveInformationBinding((LinearLayout) rootView, birth, birthSlc,
          btnNext, code, header, headerCamera, headerLay, headerTip, nick);
    }
    // The message uses the resource entry name, e.g. "com.lorreria.ailian:id/header_tip", not the field
    // name headerTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
