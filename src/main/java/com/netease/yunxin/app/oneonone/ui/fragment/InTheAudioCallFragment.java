package com.netease.yunxin.app.oneonone.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chrishui.snackbar.SnackbarKt;
import com.lorreria.common.dialog.FirstRechargeDialog;
import com.lorreria.common.dialog.RechargeCallsDialog;
import com.lorreria.common.utils.SpUtil;
import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.activity.CallActivity;
import com.netease.yunxin.app.oneonone.ui.databinding.FragmentInAudioCallBinding;
import com.netease.yunxin.app.oneonone.ui.view.InTheAudioCallBottomBar;
import com.netease.yunxin.app.oneonone.ui.viewmodel.CallViewModel;

/**
 * 语音通话中。Shows the other party and the call time, switches microphone and speaker, opens gifts
 * and recharge, and hangs up. On a paid call it shows the balance of each poll; when the base
 * class reports a low balance it counts checkCountTime seconds down and then hangs up, unless a
 * later poll finds enough balance again.
 */
public class InTheAudioCallFragment extends InTheBaseCallFragment {
    private FragmentInAudioCallBinding binding;
    private CallActivity callActivity;
    /** Set by onShowCheck and read by the onCheck of the same poll. */
    private boolean lowBalance;

    @Override
    protected View getRoot(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentInAudioCallBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initEvent() {
        callActivity = (CallActivity) requireActivity();
        CallViewModel.OtherInfo other = viewModel.getOtherInfo().getValue();
        if (other != null) {
            binding.tvNick.setText(other.nickname);
            CallActivity.loadImage(binding.ivAvatar, other.avatar);
        }
        binding.tvTitle.setText(R.string.audio_call_text);
        setupTime(binding.tvSubtitle);

        boolean needVal = SpUtil.getInstance().getBooleanValue("needVal");
        binding.balanceLayout.setVisibility(needVal ? View.VISIBLE : View.GONE);
        binding.balance.setText(SpUtil.getInstance().getStringValue("coin"));
        binding.countdownTimeLayout.setVisibility(View.GONE);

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
        binding.microphoneAlLayout.setOnClickListener(v -> switchMicrophone());
        binding.audioAlLayout.setOnClickListener(v -> switchSpeaker());
        binding.hangupAlLayout.setOnClickListener(v -> hangup());
        binding.ivHangup.setOnClickListener(v -> hangup());
        binding.giftAlLayout.setOnClickListener(v -> showGiftDialog());
        binding.sendGift.setOnClickListener(v -> showGiftDialog());
        binding.chongzhiAlLayout.setOnClickListener(v -> showRechargeDialog());
        showDeviceState();

        checkUserRealCoin = new CheckUserRealCoin() {
            @Override
            public void onCheck(String coin) {
                binding.balance.setText(coin);
                if (!lowBalance && checkTime != -1) {
                    checkTime = -1;
                    binding.countdownTimeLayout.setVisibility(View.GONE);
                }
                lowBalance = false;
            }

            @Override
            public void onShowCheck() {
                lowBalance = true;
                if (checkTime == -1) {
                    checkTime = System.currentTimeMillis() / 1000;
                    binding.countdownTime.setText(String.format("%s秒", checkCountTime));
                    binding.countdownTimeLayout.setVisibility(View.VISIBLE);
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), "余额不足，请及时充值，否则通话将自动结束", 0).show();
                }
            }
        };
        checkUserRealTime = () -> {
            if (checkTime == -1 || isFinishing) {
                return;
            }
            long left = checkCountTime - (System.currentTimeMillis() / 1000 - checkTime);
            if (left <= 0) {
                checkTime = -1;
                hangup();
            } else {
                binding.countdownTime.setText(String.format("%s秒", left));
            }
        };
    }

    private void switchMicrophone() {
        callActivity.muteLocalAudio(!callActivity.isLocalAudioMuted());
        showDeviceState();
    }

    private void switchSpeaker() {
        callActivity.setSpeakerphoneOn(!callActivity.isSpeakerphoneOn());
        showDeviceState();
    }

    private void showDeviceState() {
        boolean muted = callActivity.isLocalAudioMuted();
        boolean speakerOn = callActivity.isSpeakerphoneOn();
        binding.bottomBar.setMicrophoneMuted(muted);
        binding.bottomBar.setSpeakerOn(speakerOn);
        binding.ivMicrophoneAl.setImageResource(muted ? R.mipmap.icon_microphone_al_close : R.mipmap.icon_microphone_al);
        binding.ivAudioAl.setImageResource(speakerOn ? R.mipmap.icon_audio_al : R.mipmap.icon_audio_al_close);
    }

    private void showRechargeDialog() {
        if (SpUtil.getInstance().getStringValue("is_charge").equals("0")) {
            new FirstRechargeDialog().show(requireActivity().getSupportFragmentManager(), "FirstRechargeDialog");
        } else {
            new RechargeCallsDialog().show(requireActivity().getSupportFragmentManager(), "RechargeCallsDialog");
        }
    }

    private void hangup() {
        callActivity.rtcHangup(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        checkUserRealCoin = null;
        checkUserRealTime = null;
    }
}
