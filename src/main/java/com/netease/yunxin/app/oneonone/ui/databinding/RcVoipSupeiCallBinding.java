/*
 * Binds the rc_voip_supei_call layout, a RelativeLayout root with nine required descendants, to
 * public fields. The descendants are two TextViews, three ImageViews, two RelativeLayouts, a
 * LinearLayout and an XBanner. The inflate methods inflate that layout and pass the root to bind.
 * bind looks the nine views up in a fixed order and leaves the labelled block at the first one
 * missing. Only after all nine are found does it call the private constructor, so no field of a
 * returned instance is null.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;
import com.stx.xhb.androidx.XBanner;

public final class RcVoipSupeiCallBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as a RelativeLayout rather
     * than a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView pipeiIng;

    @NonNull
    public final ImageView pipeiUser;

    @NonNull
    public final RelativeLayout pipeiUserLayout;

    @NonNull
    public final LinearLayout stop;

    @NonNull
    public final ImageView supeiIv;

    @NonNull
    public final TextView tips;

    @NonNull
    public final ImageView topBack;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final XBanner xbanner;

    private RcVoipSupeiCallBinding(@NonNull RelativeLayout rootView, @NonNull TextView pipeiIng, @NonNull ImageView pipeiUser, @NonNull RelativeLayout pipeiUserLayout, @NonNull LinearLayout stop, @NonNull ImageView supeiIv, @NonNull TextView tips, @NonNull ImageView topBack, @NonNull RelativeLayout topLayout, @NonNull XBanner xbanner) {
        this.rootView = rootView;
        this.pipeiIng = pipeiIng;
        this.pipeiUser = pipeiUser;
        this.pipeiUserLayout = pipeiUserLayout;
        this.stop = stop;
        this.supeiIv = supeiIv;
        this.tips = tips;
        this.topBack = topBack;
        this.topLayout = topLayout;
        this.xbanner = xbanner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcVoipSupeiCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcVoipSupeiCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params. Calling with attachToParent true
        // requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.rc_voip_supei_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcVoipSupeiCallBinding bind(@NonNull View rootView) {
        // Order matters for the error message, because id is overwritten before each lookup and so
        // holds the ID that failed. If stop and tips are both absent, the search breaks at stop,
        // the fourth lookup, and the message names stop.
        int id;
        missingId: {
            id = R.id.pipei_ing;
            TextView pipeiIng = ViewBindings.findChildViewById(rootView, id);
            if (pipeiIng == null) {
                break missingId;
            }

            id = R.id.pipei_user;
            ImageView pipeiUser = ViewBindings.findChildViewById(rootView, id);
            if (pipeiUser == null) {
                break missingId;
            }

            id = R.id.pipei_user_layout;
            RelativeLayout pipeiUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (pipeiUserLayout == null) {
                break missingId;
            }

            id = R.id.stop;
            LinearLayout stop = ViewBindings.findChildViewById(rootView, id);
            if (stop == null) {
                break missingId;
            }

            id = R.id.supeiIv;
            ImageView supeiIv = ViewBindings.findChildViewById(rootView, id);
            if (supeiIv == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.top_back;
            ImageView topBack = ViewBindings.findChildViewById(rootView, id);
            if (topBack == null) {
                break missingId;
            }

            id = R.id.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.xbanner;
            // The generic lookup's result is cast to XBanner on assignment, so a view of another
            // type under this ID throws ClassCastException rather than reaching the break.
            XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
            if (xbanner == null) {
                break missingId;
            }

            return new RcVoipSupeiCallBinding((RelativeLayout) rootView, pipeiIng, pipeiUser,
                    pipeiUserLayout, stop, supeiIv, tips, topBack, topLayout, xbanner);
        }
        // getResourceName yields the "package:id/entry" form, so in the case above the message
        // ends in ":id/stop".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
