/*
 * Binds the video-call bottom bar layout, a LinearLayout root with five ImageViews, to typed
 * fields. Besides iv_audio, iv_hangup and iv_microphone, it binds iv_openOrCloseCamera and
 * iv_switchCamera. Both inflate methods end in bind, which checks the five IDs in that order and
 * only then constructs the binding. If any is absent, it throws NullPointerException naming the
 * first absent ID.
 */
package com.netease.yunxin.app.oneonone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.app.oneonone.ui.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is set
 * once and is never null.
 */
public final class ViewInThVideoCallBottomBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAudio;

    @NonNull
    public final ImageView ivHangup;

    @NonNull
    public final ImageView ivMicrophone;

    @NonNull
    public final ImageView ivOpenOrCloseCamera;

    @NonNull
    public final ImageView ivSwitchCamera;

    private ViewInThVideoCallBottomBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAudio, @NonNull ImageView ivHangup, @NonNull ImageView ivMicrophone, @NonNull ImageView ivOpenOrCloseCamera, @NonNull ImageView ivSwitchCamera) {
        this.rootView = rootView;
        this.ivAudio = ivAudio;
        this.ivHangup = ivHangup;
        this.ivMicrophone = ivMicrophone;
        this.ivOpenOrCloseCamera = ivOpenOrCloseCamera;
        this.ivSwitchCamera = ivSwitchCamera;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInThVideoCallBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInThVideoCallBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, not parent, which bind
        // needs, while parent still shapes the root's layout params. attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.view_in_th_video_call_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewInThVideoCallBottomBarBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the five lookups, so a break leaves it on the failing
        // ID. If only iv_switchCamera is missing, the four earlier lookups succeed and the message
        // names iv_switchCamera.
        int id;
        missingId: {
            id = R.id.iv_audio;
            ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivAudio == null) {
                break missingId;
            }

            id = R.id.iv_hangup;
            ImageView ivHangup = ViewBindings.findChildViewById(rootView, id);
            if (ivHangup == null) {
                break missingId;
            }

            id = R.id.iv_microphone;
            ImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (ivMicrophone == null) {
                break missingId;
            }

            id = R.id.iv_openOrCloseCamera;
            ImageView ivOpenOrCloseCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenOrCloseCamera == null) {
                break missingId;
            }

            id = R.id.iv_switchCamera;
            ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchCamera == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ViewInThVideoCallBottomBarBinding((LinearLayout) rootView, ivAudio, ivHangup,
                    ivMicrophone, ivOpenOrCloseCamera, ivSwitchCamera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
