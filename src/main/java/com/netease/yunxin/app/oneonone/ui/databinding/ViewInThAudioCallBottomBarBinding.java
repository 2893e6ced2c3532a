/*
 * Binds the audio-call bottom bar layout, a LinearLayout root with three ImageViews, to ivAudio,
 * ivHangup and ivMicrophone. Callers either inflate through one of the inflate methods or pass an
 * existing root to bind. bind checks the three IDs in that order and constructs the binding only
 * when all exist; otherwise it throws NullPointerException naming the first absent ID.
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

public final class ViewInThAudioCallBottomBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAudio;

    @NonNull
    public final ImageView ivHangup;

    @NonNull
    public final ImageView ivMicrophone;

    private ViewInThAudioCallBottomBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAudio, @NonNull ImageView ivHangup, @NonNull ImageView ivMicrophone) {
        this.rootView = rootView;
        this.ivAudio = ivAudio;
        this.ivHangup = ivHangup;
        this.ivMicrophone = ivMicrophone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInThAudioCallBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInThAudioCallBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself rather than
        // parent, which is what bind needs. The root is then added by hand, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_in_th_audio_call_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewInThAudioCallBottomBarBinding bind(@NonNull View rootView) {
        // Holds the ID under test, and after a miss it is the only record of which view failed.
        // For example, if iv_audio is found and iv_hangup is not, it holds iv_hangup.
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

            // Throws ClassCastException here if the root is not a LinearLayout.
            return new ViewInThAudioCallBottomBarBinding((LinearLayout) rootView, ivAudio, ivHangup,
                    ivMicrophone);
        }
        // The name is resolved only on the failure path and appears in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
