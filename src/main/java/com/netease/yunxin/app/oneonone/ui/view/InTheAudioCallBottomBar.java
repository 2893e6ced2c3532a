/*
 * Inflates the bar layout into itself and forwards each of the three button clicks to a single
 * listener. The icons change only when the owner calls the two setters, so a click on its own
 * never changes what is shown.
 */
package com.netease.yunxin.app.oneonone.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.databinding.ViewInThAudioCallBottomBarBinding;

/**
 * Bottom bar of the voice call: speaker, microphone and hang-up. It only reports the clicks; the
 * call page switches the device and then shows the new state with setMicrophoneMuted/setSpeakerOn.
 */
public class InTheAudioCallBottomBar extends LinearLayout {
    private final ViewInThAudioCallBottomBarBinding binding;
    /**
     * One listener at a time: a later setOnItemClickListener replaces it, and clicks that happen
     * before any listener is set are dropped.
     */
    private OnItemClickListener listener;

    public InTheAudioCallBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public InTheAudioCallBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InTheAudioCallBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent and attachToRoot true makes the inflated views children of
        // the bar itself.
        binding = ViewInThAudioCallBottomBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivMicrophone.setOnClickListener(v -> {
            if (listener != null) listener.onMicrophoneClick();
        });
        binding.ivAudio.setOnClickListener(v -> {
            if (listener != null) listener.onAudioClick();
        });
        binding.ivHangup.setOnClickListener(v -> {
            if (listener != null) listener.onHangupClick();
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the muted or the normal microphone icon from muted; only the picture changes, not the
     * microphone.
     */
    public void setMicrophoneMuted(boolean muted) {
        binding.ivMicrophone.setImageResource(muted ? R.drawable.icon_microphone_mute : R.drawable.icon_microphone);
    }

    /**
     * on shows the speaker icon and off the muted-speaker icon; the audio route itself is
     * untouched.
     */
    public void setSpeakerOn(boolean on) {
        binding.ivAudio.setImageResource(on ? R.drawable.icon_audio : R.drawable.icon_audio_mute);
    }

    public interface OnItemClickListener {
        void onMicrophoneClick();

        void onAudioClick();

        void onHangupClick();
    }
}
