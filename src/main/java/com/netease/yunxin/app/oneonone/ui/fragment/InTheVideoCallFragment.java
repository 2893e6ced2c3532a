/*
 * Drives the video call screen once the call is in progress, as an InTheBaseCallFragment subclass.
 * initEvent fills in the other party's info and gives the duration and balance views to the base
 * class. It routes the bottom bar and the overlay buttons to the same microphone, speaker, camera,
 * hangup, gift and recharge actions. initBeauty wires the beauty panel row, where showBeautyPanel
 * keeps one mode selected and switches between the beauty and sticker views. At setup and after
 * each camera toggle, showDeviceState redraws both control sets and the small preview from
 * CallActivity's state.
 */
package com.netease.yunxin.app.oneonone.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.activity.CallActivity;
import com.netease.yunxin.app.oneonone.ui.databinding.FragmentInVideoCallBinding;
import com.netease.yunxin.app.oneonone.ui.view.InTheVideoCallBottomBar;
import com.netease.yunxin.app.oneonone.ui.viewmodel.CallViewModel;

import java.util.Arrays;

/**
 * 视频通话中。Shows the other party and the call time, switches microphone, speaker and camera,
 * opens the beauty panels, gifts and recharge, and hangs up. The balance guard is the base class's
 * guardBalance, as in InTheAudioCallFragment.
 */
public class InTheVideoCallFragment extends InTheBaseCallFragment {
    private FragmentInVideoCallBinding binding;
    private CallActivity callActivity;

    @Override
    protected View getRoot(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentInVideoCallBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initEvent() {
        // Must be set before showDeviceState or switchCameraOpen run, because both read device
        // state through it.
        callActivity = (CallActivity) requireActivity();
        // Read once from the base class's viewModel; a late value leaves the nickname and avatar
        // blank.
        CallViewModel.OtherInfo other = viewModel.getOtherInfo().getValue();
        if (other != null) {
            binding.tvNickname.setText(other.nickname);
            CallActivity.loadImage(binding.ivAvatar, other.avatar);
        }
        setupTime(binding.tvDuration);
        // The remote camera-off notice starts hidden, and nothing in this class shows it again.
        binding.tvOtherMuteVideo.setVisibility(View.GONE);

        guardBalance(binding.balanceLayout, binding.balance, binding.countdownTimeLayout, binding.countdownTime);

        binding.bottomBar.setOnItemClickListener(new InTheVideoCallBottomBar.OnItemClickListener() {
            @Override
            public void onMicrophoneClick() {
                switchMicrophone();
            }

            @Override
            public void onAudioClick() {
                switchSpeaker();
            }

            @Override
            public void onCameraClick() {
                switchCameraOpen();
            }

            @Override
            public void onSwitchCameraClick() {
                callActivity.switchCamera();
            }

            @Override
            public void onHangupClick() {
                hangup();
            }
        });
        binding.microphoneAlLayout.setOnClickListener(v -> switchMicrophone());
        binding.audioAlLayout.setOnClickListener(v -> switchSpeaker());
        binding.openOrCloseCameraAlLayout.setOnClickListener(v -> switchCameraOpen());
        // The overlay switch-camera button acts only while local video is on. The bottom bar's
        // onSwitchCameraClick switches without that check.
        binding.switchCameraAlLayout.setOnClickListener(v -> {
            if (callActivity.isLocalVideoEnabled()) callActivity.switchCamera();
        });
        binding.hangupAlLayout.setOnClickListener(v -> hangup());
        binding.ivHangup.setOnClickListener(v -> hangup());
        binding.giftAlLayout.setOnClickListener(v -> showGiftDialog());
        binding.sendGift.setOnClickListener(v -> showGiftDialog());
        binding.chongzhiAlLayout.setOnClickListener(v -> showRechargeDialog());
        initBeauty();
        showDeviceState();
    }

    /**
     * The beauty button opens the panel row; 美颜/美型/滤镜/一键美颜 show the beauty view in that
     * mode and 萌颜 the sticker view. Both views drive the beauty renderer themselves.
     */
    private void initBeauty() {
        // The panel row starts hidden, and the beauty button toggles it between VISIBLE and GONE.
        binding.beautyModeContainer.setVisibility(View.GONE);
        binding.beautyAlLayout.setOnClickListener(v -> binding.beautyModeContainer.setVisibility(
                binding.beautyModeContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.beauty.setOnClickListener(v -> showBeautyPanel(v, false));
        binding.faceTrim.setOnClickListener(v -> showBeautyPanel(v, false));
        binding.filter.setOnClickListener(v -> showBeautyPanel(v, false));
        binding.quickBeauty.setOnClickListener(v -> showBeautyPanel(v, false));
        binding.cute.setOnClickListener(v -> showBeautyPanel(v, true));
        // Preselects 美颜, so the first time the panel opens it shows the beauty view in mode 0.
        showBeautyPanel(binding.beauty, false);
    }

    private void showBeautyPanel(View selected, boolean cute) {
        // This array order fixes the index passed to setMode: beauty 0, faceTrim 1, filter 2,
        // quickBeauty 3. cute is index 4 but never reaches setMode.
        View[] modes = {binding.beauty, binding.faceTrim, binding.filter, binding.quickBeauty, binding.cute};
        for (View mode : modes) {
            // Exactly one mode button ends up selected: the one passed in.
            mode.setSelected(mode == selected);
        }
        // The two views exclude each other: 萌颜 shows the sticker view and hides the beauty view,
        // and every other mode does the reverse.
        binding.mtBeautyView.setVisibility(cute ? View.GONE : View.VISIBLE);
        binding.cuteClassView.setVisibility(cute ? View.VISIBLE : View.GONE);
        if (!cute) {
            // For example, tapping filter gives indexOf 2, so the beauty view switches to mode 2.
            binding.mtBeautyView.setMode(Arrays.asList(modes).indexOf(selected));
        }
    }

    private void switchCameraOpen() {
        // Flips local video from its current state, then redraws so both control sets and the
        // preview match it.
        callActivity.enableLocalVideo(!callActivity.isLocalVideoEnabled());
        showDeviceState();
    }

    @Override
    protected void showDeviceState() {
        boolean muted = callActivity.isLocalAudioMuted();
        boolean speakerOn = callActivity.isSpeakerphoneOn();
        boolean cameraOpen = callActivity.isLocalVideoEnabled();
        binding.bottomBar.setMicrophoneMuted(muted);
        binding.bottomBar.setSpeakerOn(speakerOn);
        binding.bottomBar.setCameraOpen(cameraOpen);
        binding.ivMicrophoneAl.setImageResource(muted ? R.mipmap.icon_microphone_al_close : R.mipmap.icon_microphone_al);
        binding.ivAudioAl.setImageResource(speakerOn ? R.mipmap.icon_audio_al : R.mipmap.icon_audio_al_close);
        binding.ivOpenOrCloseCameraAl.setImageResource(cameraOpen ? R.mipmap.icon_camera_open_al : R.mipmap.icon_camera_open_al_close);
        // INVISIBLE rather than GONE keeps the preview's space in the layout while the camera is
        // off.
        binding.smallVideo.setVisibility(cameraOpen ? View.VISIBLE : View.INVISIBLE);
        // With the camera off, the preview area shows the already_close_camera text instead of
        // video.
        binding.tvSmallVideoDesc.setText(cameraOpen ? "" : getString(R.string.already_close_camera));
        binding.tvSmallVideoDesc.setVisibility(cameraOpen ? View.GONE : View.VISIBLE);
    }
}
