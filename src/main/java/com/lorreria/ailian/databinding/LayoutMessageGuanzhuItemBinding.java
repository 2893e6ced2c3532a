/*
 * Provides typed references into layout_message_guanzhu_item, a LinearLayout root with seven
 * required children. inflate builds the view tree and delegates to bind, which looks the children
 * up in declaration order and throws on the first one absent. The constructor is therefore only
 * reached with a complete set. The same ids, from age through type, appear in
 * LayoutMessageQinmiItemBinding with the same view types, though this layout has no typeSub.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class LayoutMessageGuanzhuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView num;

  /**
   * online is a LinearLayout here, while LayoutMessageItemBinding binds an id of the same name as
   * an ImageView.
   */
  @NonNull
  public final LinearLayout online;

  @NonNull
  public final CardView sexCv;

  @NonNull
  public final ImageView sexIv;

  @NonNull
  public final TextView type;

  private LayoutMessageGuanzhuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull ImageView iv, @NonNull TextView num, @NonNull LinearLayout online,
      @NonNull CardView sexCv, @NonNull ImageView sexIv, @NonNull TextView type) {
    this.rootView = rootView;
    this.age = age;
    this.iv = iv;
    this.num = num;
    this.online = online;
    this.sexCv = sexCv;
    this.sexIv = sexIv;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageGuanzhuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageGuanzhuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns this layout's root
    // for bind. The flag path then adds the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_message_guanzhu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageGuanzhuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in order, and id is overwritten before each one. When break exits, id
    // always names the lookup that failed.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.online;
      // The implicit cast to LinearLayout throws ClassCastException if the view with this id has
      // another class.
      LinearLayout online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.sexCv;
      CardView sexCv = ViewBindings.findChildViewById(rootView, id);
      if (sexCv == null) {
        break missingId;
      }

      id = R.id.sexIv;
      ImageView sexIv = ViewBindings.findChildViewById(rootView, id);
      if (sexIv == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires the root to be a
      // LinearLayout.
      return new LayoutMessageGuanzhuItemBinding((LinearLayout) rootView, age, iv, num, online,
          sexCv, sexIv, type);
    }
    // Example: if type is absent, six lookups pass and id equals R.id.type. The message then gives
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
