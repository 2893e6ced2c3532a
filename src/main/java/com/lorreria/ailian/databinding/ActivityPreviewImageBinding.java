/*
 * Binds the activity_preview_image layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout, to its TextView imgnum and ViewPager2 previewPager. inflate builds the tree
 * and bind finds both children, throwing with the id of the first one absent.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreria.ailian.R;

public final class ActivityPreviewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imgnum;

  /**
   * Bound from the resource id preview_pager; the field name drops the underscore and capitalises
   * the next letter.
   */
  @NonNull
  public final ViewPager2 previewPager;

  private ActivityPreviewImageBinding(@NonNull RelativeLayout rootView, @NonNull TextView imgnum,
      @NonNull ViewPager2 previewPager) {
    this.rootView = rootView;
    this.imgnum = imgnum;
    this.previewPager = previewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgnum;
      TextView imgnum = ViewBindings.findChildViewById(rootView, id);
      if (imgnum == null) {
        break missingId;
      }

      id = R.id.preview_pager;
      ViewPager2 previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root becomes another
      // ViewGroup type.
      return new ActivityPreviewImageBinding((RelativeLayout) rootView, imgnum, previewPager);
    }
    // Example: if imgnum exists but preview_pager does not, id is R.id.preview_pager and that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
