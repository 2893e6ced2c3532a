/*
 * Drives the audio call screen once the call is in progress, by overriding getRoot and initEvent
 * of InTheBaseCallFragment. initEvent fills in the other party's info and gives the subtitle and
 * balance views to the base class's setupTime and guardBalance. It routes the bottom bar and the
 * overlay buttons to the same microphone, speaker, hangup, gift and recharge actions.
 * showDeviceState reads microphone and speaker state from CallActivity and mirrors it into both
 * sets of icons.
 */
package com.netease.yunxin.app.oneonone.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.activity.CallActivity;
import com.netease.yunxin.app.oneonone.ui.databinding.FragmentInAudioCallBinding;
import com.netease.yunxin.app.oneonone.ui.view.InTheAudioCallBottomBar;
import com.netease.yunxin.app.oneonone.ui.viewmodel.CallViewModel;

/**
 * 语音通话中。Shows the other party and the call time, switches microphone and speaker, opens gifts
 * and recharge, and hangs up. On a paid call the base class's guardBalance shows the balance and
 * ends the call when it stays too low.
 */
public class InTheAudioCallFragment extends InTheBaseCallFragment {
    private FragmentInAudioCallBinding binding;
    private CallActivity callActivity;

    @Override
    protected View getRoot(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentInAudioCallBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initEvent() {
        // Must be set before showDeviceState runs, because that method reads device state through
        // it.
        callActivity = (CallActivity) requireActivity();
        // viewModel comes from the base class. The info is read once, so a late value leaves the
        // nickname and avatar blank.
        CallViewModel.OtherInfo other = viewModel.getOtherInfo().getValue();
        if (other != null) {
            binding.tvNick.setText(other.nickname);
            CallActivity.loadImage(binding.ivAvatar, other.avatar);
        }
        binding.tvTitle.setText(R.string.audio_call_text);
        // Call time runs in the subtitle line, where the video screen uses its own duration view.
        setupTime(binding.tvSubtitle);

        guardBalance(binding.balanceLayout, binding.balance, binding.countdownTimeLayout, binding.countdownTime);

        binding.bottomBar.setOnItemClickListener(new InTheAudioCallBottomBar.OnItemClickListener() {
            @Override
            public void onMicrophoneClick() {
                switchMicrophone();
            }

            @Override
            public void onAudioClick() {
                switchSpeaker();
            }

            @Override
            public void onHangupClick() {
                hangup();
            }
        });
        // The bottom bar and these ..Al layouts are two control sets for the same actions, so
        // showDeviceState must refresh both.
        binding.microphoneAlLayout.setOnClickListener(v -> switchMicrophone());
        binding.audioAlLayout.setOnClickListener(v -> switchSpeaker());
        binding.hangupAlLayout.setOnClickListener(v -> hangup());
        binding.ivHangup.setOnClickListener(v -> hangup());
        binding.giftAlLayout.setOnClickListener(v -> showGiftDialog());
        binding.sendGift.setOnClickListener(v -> showGiftDialog());
        binding.chongzhiAlLayout.setOnClickListener(v -> showRechargeDialog());
        // Draws the icons from the current device state on first show.
        showDeviceState();
    }

    @Override
    protected void showDeviceState() {
        boolean muted = callActivity.isLocalAudioMuted();
        boolean speakerOn = callActivity.isSpeakerphoneOn();
        binding.bottomBar.setMicrophoneMuted(muted);
        binding.bottomBar.setSpeakerOn(speakerOn);
        // The two flags have opposite senses: the microphone shows its closed icon when muted,
        // while the speaker shows its closed icon when the speaker is off.
        binding.ivMicrophoneAl.setImageResource(muted ? R.mipmap.icon_microphone_al_close : R.mipmap.icon_microphone_al);
        binding.ivAudioAl.setImageResource(speakerOn ? R.mipmap.icon_audio_al : R.mipmap.icon_audio_al_close);
    }
}
