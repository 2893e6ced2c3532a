/*
 * Inflates the bar layout into itself and forwards each of the five button clicks to a single
 * listener. The icons change only through the setters, which the owner calls after switching the
 * device. setCameraOpen also controls whether the switch-camera button can be pressed at all.
 */
package com.netease.yunxin.app.oneonone.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.databinding.ViewInThVideoCallBottomBarBinding;

/**
 * Bottom bar of the video call: speaker, microphone, camera on/off, switch camera and hang-up. It
 * only reports the clicks; the call page switches the device and shows the new state here.
 */
public class InTheVideoCallBottomBar extends LinearLayout {
    private final ViewInThVideoCallBottomBarBinding binding;
    /**
     * One listener at a time; clicks before any listener is set are dropped.
     */
    private OnItemClickListener listener;

    public InTheVideoCallBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public InTheVideoCallBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InTheVideoCallBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent and attachToRoot true makes the inflated views children of
        // the bar itself.
        binding = ViewInThVideoCallBottomBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivMicrophone.setOnClickListener(v -> {
            if (listener != null) listener.onMicrophoneClick();
        });
        binding.ivAudio.setOnClickListener(v -> {
            if (listener != null) listener.onAudioClick();
        });
        binding.ivOpenOrCloseCamera.setOnClickListener(v -> {
            if (listener != null) listener.onCameraClick();
        });
        binding.ivSwitchCamera.setOnClickListener(v -> {
            if (listener != null) listener.onSwitchCameraClick();
        });
        binding.ivHangup.setOnClickListener(v -> {
            if (listener != null) listener.onHangupClick();
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMicrophoneMuted(boolean muted) {
        binding.ivMicrophone.setImageResource(muted ? R.drawable.icon_microphone_mute : R.drawable.icon_microphone);
    }

    public void setSpeakerOn(boolean on) {
        binding.ivAudio.setImageResource(on ? R.drawable.icon_audio : R.drawable.icon_audio_mute);
    }

    /**
     * A disabled view does not deliver clicks, so after setCameraOpen(false) onSwitchCameraClick
     * is not reported until setCameraOpen(true). Before the first call the switch button keeps its
     * default enabled state.
     */
    public void setCameraOpen(boolean open) {
        binding.ivOpenOrCloseCamera.setImageResource(open ? R.drawable.icon_camera_open : R.drawable.icon_camera_close);
        // Switching makes sense only while the camera runs.
        binding.ivSwitchCamera.setEnabled(open);
    }

    public interface OnItemClickListener {
        void onMicrophoneClick();

        void onAudioClick();

        void onCameraClick();

        void onSwitchCameraClick();

        void onHangupClick();
    }
}
