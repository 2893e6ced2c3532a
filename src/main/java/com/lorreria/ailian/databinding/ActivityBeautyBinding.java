/*
 * Binds the activity_beauty layout, which holds a GLSurfaceView, switchCamera and takePicture
 * image views, and a top title include. inflate builds the tree and delegates to bind. bind
 * resolves the four children in declaration order and stops at the first absent one, turning its
 * id into a readable resource name for the thrown exception.
 */
package com.lorreria.ailian.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as the GLSurfaceView subtype, so the caller can set a renderer on it directly without
   * casting.
   */
  @NonNull
  public final GLSurfaceView glSurfaceView;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final ImageView takePicture;

  @NonNull
  public final ViewTitleBinding top;

  private ActivityBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull GLSurfaceView glSurfaceView, @NonNull ImageView switchCamera,
      @NonNull ImageView takePicture, @NonNull ViewTitleBinding top) {
    this.rootView = rootView;
    this.glSurfaceView = glSurfaceView;
    this.switchCamera = switchCamera;
    this.takePicture = takePicture;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.glSurfaceView;
      GLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.takePicture;
      ImageView takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

      // The cast holds only if the layout's root is a ConstraintLayout; a different root type
      // would raise ClassCastException here instead of the missing-view error.
      return new ActivityBeautyBinding((ConstraintLayout) rootView, glSurfaceView, switchCamera,
          takePicture, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for an absent view even though nothing was dereferenced, so
    // callers see a missing id as a null failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
