/*
 * Binds layout_message_banner, a LinearLayout root with one required XBanner child. The binding is
 * reached through either inflate overload or through bind on an existing view.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stx.xhb.androidx.XBanner;
import com.lorreria.ailian.R;

public final class LayoutMessageBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the concrete XBanner type so callers can use its own API without casting. This class
   * configures nothing on it.
   */
  @NonNull
  public final XBanner msgXbanner;

  private LayoutMessageBannerBinding(@NonNull LinearLayout rootView,
      @NonNull XBanner msgXbanner) {
    this.rootView = rootView;
    this.msgXbanner = msgXbanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the view only takes layout params from parent. With true it is
    // also added to parent, which then must not be null.
    View root = inflater.inflate(R.layout.layout_message_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.msg_xbanner;
      // If msg_xbanner resolves to a view that is not an XBanner, the implicit cast here throws
      // ClassCastException before the null check runs.
      XBanner msgXbanner = ViewBindings.findChildViewById(rootView, id);
      if (msgXbanner == null) {
        break missingId;
      }

      return new LayoutMessageBannerBinding((LinearLayout) rootView, msgXbanner);
    }
    // id can only be R.id.msg_xbanner here, since that is the sole lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
