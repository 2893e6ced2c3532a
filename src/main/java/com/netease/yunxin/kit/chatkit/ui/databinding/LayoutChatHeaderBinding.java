/*
 * Binds the views of the layout_chat_header layout to typed final fields, so callers can reach
 * them without their own lookups. Both inflate methods inflate the layout and hand the root to
 * bind. bind looks up each required child by ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find. The root must be a LinearLayout, and it doubles
 * as the headerView field. Once built, the binding only holds references and does no further
 * lookups.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

/**
 * Each public field is a view inside the inflated root and is fixed at construction; none is null,
 * because bind refuses to build the binding while any of them is missing.
 */
public final class LayoutChatHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView ageTv;
    @NonNull
    public final LinearLayout baseInfoLayout;
    @NonNull
    public final TextView headerAge;
    @NonNull
    public final RecyclerView headerImg;
    @NonNull
    public final LinearLayout headerInfo;
    @NonNull
    public final ImageView headerIv;
    @NonNull
    public final ImageView headerSex;
    @NonNull
    public final CardView headerSexCv;
    @NonNull
    public final TextView headerSign;
    @NonNull
    public final ImageView headerSm;
    @NonNull
    public final TextView headerTv;
    /**
     * Refers to the same object as the root, not to a separate child view.
     */
    @NonNull
    public final LinearLayout headerView;
    @NonNull
    public final ImageView headerVip;
    @NonNull
    public final ImageView headerZr;
    @NonNull
    public final TextView occupationTv;
    @NonNull
    public final TextView photoInfo;
    @NonNull
    public final RelativeLayout photoInfoLayout;
    @NonNull
    public final LinearLayout rzInfoLayout;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against null.
     */
    private LayoutChatHeaderBinding(@NonNull LinearLayout rootView1, @NonNull TextView ageTv,
                                    @NonNull LinearLayout baseInfoLayout, @NonNull TextView headerAge,
                                    @NonNull RecyclerView headerImg, @NonNull LinearLayout headerInfo,
                                    @NonNull ImageView headerIv, @NonNull ImageView headerSex,
                                    @NonNull CardView headerSexCv, @NonNull TextView headerSign,
                                    @NonNull ImageView headerSm, @NonNull TextView headerTv,
                                    @NonNull LinearLayout headerView, @NonNull ImageView headerVip,
                                    @NonNull ImageView headerZr, @NonNull TextView occupationTv,
                                    @NonNull TextView photoInfo, @NonNull RelativeLayout photoInfoLayout,
                                    @NonNull LinearLayout rzInfoLayout) {
        this.rootView = rootView1;
        this.ageTv = ageTv;
        this.baseInfoLayout = baseInfoLayout;
        this.headerAge = headerAge;
        this.headerImg = headerImg;
        this.headerInfo = headerInfo;
        this.headerIv = headerIv;
        this.headerSex = headerSex;
        this.headerSexCv = headerSexCv;
        this.headerSign = headerSign;
        this.headerSm = headerSm;
        this.headerTv = headerTv;
        this.headerView = headerView;
        this.headerVip = headerVip;
        this.headerZr = headerZr;
        this.occupationTv = occupationTv;
        this.photoInfo = photoInfo;
        this.photoInfoLayout = photoInfoLayout;
        this.rzInfoLayout = rzInfoLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout parameters are dropped and the caller
        // must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so bind receives the
        // layout's own root rather than parent; parent must be non-null when attachToParent is
        // true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_chat_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatHeaderBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup so that, after a break, it still holds the ID that
        // failed and can be named in the exception.
        int id;
        // Leaving the labeled block by break skips the constructor and falls through to the throw
        // after the block.
        missingId:
        {
            id = R.id.ageTv;
            // findChildViewById searches only below rootView and returns null when nothing has the
            // ID; a view that has the ID but a different type instead fails with
            // ClassCastException at this assignment.
            TextView ageTv = ViewBindings.findChildViewById(rootView, id);
            if (ageTv == null) {
                break missingId;
            }

            id = R.id.base_info_layout;
            LinearLayout baseInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseInfoLayout == null) {
                break missingId;
            }

            id = R.id.headerAge;
            TextView headerAge = ViewBindings.findChildViewById(rootView, id);
            if (headerAge == null) {
                break missingId;
            }

            id = R.id.headerImg;
            // The header images are held by a RecyclerView; binding it here sets no adapter or
            // layout manager.
            RecyclerView headerImg = ViewBindings.findChildViewById(rootView, id);
            if (headerImg == null) {
                break missingId;
            }

            id = R.id.headerInfo;
            LinearLayout headerInfo = ViewBindings.findChildViewById(rootView, id);
            if (headerInfo == null) {
                break missingId;
            }

            id = R.id.headerIv;
            ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
            if (headerIv == null) {
                break missingId;
            }

            id = R.id.headerSex;
            ImageView headerSex = ViewBindings.findChildViewById(rootView, id);
            if (headerSex == null) {
                break missingId;
            }

            id = R.id.headerSexCv;
            CardView headerSexCv = ViewBindings.findChildViewById(rootView, id);
            if (headerSexCv == null) {
                break missingId;
            }

            id = R.id.headerSign;
            TextView headerSign = ViewBindings.findChildViewById(rootView, id);
            if (headerSign == null) {
                break missingId;
            }

            id = R.id.headerSm;
            ImageView headerSm = ViewBindings.findChildViewById(rootView, id);
            if (headerSm == null) {
                break missingId;
            }

            id = R.id.headerTv;
            TextView headerTv = ViewBindings.findChildViewById(rootView, id);
            if (headerTv == null) {
                break missingId;
            }

            // The root is cast instead of searched, because the child search never inspects
            // rootView itself; a root that is not a LinearLayout throws ClassCastException here.
            LinearLayout headerView = (LinearLayout) rootView;

            id = R.id.headerVip;
            ImageView headerVip = ViewBindings.findChildViewById(rootView, id);
            if (headerVip == null) {
                break missingId;
            }

            id = R.id.headerZr;
            ImageView headerZr = ViewBindings.findChildViewById(rootView, id);
            if (headerZr == null) {
                break missingId;
            }

            id = R.id.occupationTv;
            TextView occupationTv = ViewBindings.findChildViewById(rootView, id);
            if (occupationTv == null) {
                break missingId;
            }

            id = R.id.photo_info;
            TextView photoInfo = ViewBindings.findChildViewById(rootView, id);
            if (photoInfo == null) {
                break missingId;
            }

            id = R.id.photo_info_layout;
            RelativeLayout photoInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoInfoLayout == null) {
                break missingId;
            }

            id = R.id.rz_info_layout;
            LinearLayout rzInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (rzInfoLayout == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the same root object is passed twice, once
            // as rootView and once as headerView.
            return new LayoutChatHeaderBinding((LinearLayout) rootView, ageTv, baseInfoLayout, headerAge, headerImg,
                    headerInfo, headerIv, headerSex, headerSexCv, headerSign, headerSm, headerTv, headerView, headerVip,
                    headerZr, occupationTv, photoInfo, photoInfoLayout, rzInfoLayout);
        }
        // getResourceName turns the failing integer ID into its resource name for the message; the
        // lookups stop at the first missing view, so only that one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
