/*
 * Binds R.layout.one_on_one_chat_assistant_left_holder, whose root must be a FrameLayout holding
 * one required TextView. The inflate methods inflate the layout, optionally attach it, and call
 * bind, which looks up that single view.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

public final class OneOnOneChatAssistantLeftHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  private OneOnOneChatAssistantLeftHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneOnOneChatAssistantLeftHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, with no parent layout params; attachToParent true in the overload
    // below needs a non-null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneOnOneChatAssistantLeftHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.one_on_one_chat_assistant_left_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneOnOneChatAssistantLeftHolderBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed; the id is checked and reported
    // directly.
    int id = R.id.tv_content;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      // Fails with the id's package:type/entry resource name, so a binding is never built with a
      // null tvContent.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the inflated or supplied root is not a FrameLayout.
    return new OneOnOneChatAssistantLeftHolderBinding((FrameLayout) rootView, tvContent);
  }
}
