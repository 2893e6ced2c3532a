/*
 * Gives typed access to the dialog_home_imitate layout: a LinearLayout root and nine named
 * children (two LinearLayouts, four TextViews, two ImageViews and one RelativeLayout). inflate
 * passes the inflated root to bind. bind fetches each child by id in field order and hands them to
 * the private constructor. If any lookup returns null, it throws with the first missing id's
 * resource name. Every field is final, so the binding keeps the views found at bind time.
 */
package com.lorreria.ailian.databinding;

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

import com.lorreria.ailian.R;

/**
 * DialogHomeImitateBinding: ViewBinding for dialog_home_imitate.xml.
 */
public final class DialogHomeImitateBinding implements ViewBinding {
    /**
     * Private, and reached through getRoot. bind casts the given view to LinearLayout, so any
     * other root class fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout callLay;
    @NonNull
    public final LinearLayout cameraLay;
    @NonNull
    public final TextView cameraState;
    /**
     * Comes from id cameraState_iv; the underscore becomes camel case in the field name. Ids
     * already in camel case, such as callLay or headerIv, keep their spelling.
     */
    @NonNull
    public final ImageView cameraStateIv;
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView headerIv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView spend;
    /**
     * Looked up last, so top is named in an error only when the eight earlier views are all
     * present.
     */
    @NonNull
    public final RelativeLayout top;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     */
    private DialogHomeImitateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout callLay,
            @NonNull LinearLayout cameraLay,
            @NonNull TextView cameraState,
            @NonNull ImageView cameraStateIv,
            @NonNull TextView content,
            @NonNull ImageView headerIv,
            @NonNull TextView nameTv,
            @NonNull TextView spend,
            @NonNull RelativeLayout top) {
        this.rootView = rootView;
        this.callLay = callLay;
        this.cameraLay = cameraLay;
        this.cameraState = cameraState;
        this.cameraStateIv = cameraStateIv;
        this.content = content;
        this.headerIv = headerIv;
        this.nameTv = nameTv;
        this.spend = spend;
        this.top = top;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomeImitateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned detached and without parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeImitateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own top view, which bind
        // requires. Attachment, if requested, happens separately below.
        View root = inflater.inflate(R.layout.dialog_home_imitate, parent, false);
        // A true attachToParent requires a non-null parent. The view is added before bind, so a
        // missing id throws after root is already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeImitateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the failing id in place. For example, with
        // both headerIv and spend missing, the message names headerIv because it is checked before
        // spend.
        missingId: {
            id = R.id.callLay;
            LinearLayout callLay = ViewBindings.findChildViewById(rootView, id);
            if (callLay == null) {
                break missingId;
            }

            id = R.id.cameraLay;
            LinearLayout cameraLay = ViewBindings.findChildViewById(rootView, id);
            if (cameraLay == null) {
                break missingId;
            }

            id = R.id.cameraState;
            TextView cameraState = ViewBindings.findChildViewById(rootView, id);
            if (cameraState == null) {
                break missingId;
            }

            id = R.id.cameraState_iv;
            ImageView cameraStateIv = ViewBindings.findChildViewById(rootView, id);
            if (cameraStateIv == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.headerIv;
            ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
            if (headerIv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.spend;
            TextView spend = ViewBindings.findChildViewById(rootView, id);
            if (spend == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share a type, such
            // as the four TextViews, so a swap here would compile yet bind the wrong view to a
            // field.
            return new DialogHomeImitateBinding((LinearLayout) rootView, callLay, cameraLay,
                    cameraState, cameraStateIv, content, headerIv, nameTv, spend, top);
        }
        // Turns the int id into its package:type/entry name so the message points at the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
