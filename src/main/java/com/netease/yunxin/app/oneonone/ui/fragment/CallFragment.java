/*
 * Renders the call screen shown before connecting, using the hosting CallActivity's call
 * parameters and the activity-scoped CallViewModel. onViewCreated picks the called-side or
 * calling-side layout from CallParam.isCalled and wires its buttons to the activity's rtcAccept
 * and rtcHangup. Only the calling side observes the target's profile. When a profile arrives,
 * showCharge fills the price label if the needVal flag is set.
 */
package com.netease.yunxin.app.oneonone.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.lorreria.common.utils.SpUtil;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.activity.CallActivity;
import com.netease.yunxin.app.oneonone.ui.databinding.FragmentCallBinding;
import com.netease.yunxin.app.oneonone.ui.viewmodel.CallViewModel;
import com.netease.yunxin.nertc.ui.base.CallParam;

/**
 * The page before the call is connected: the other party's avatar and nickname, and either the
 * cancel button (calling side) or accept / reject (called side). On the calling side of a paid
 * call (needVal) it shows the other party's price per minute.
 */
public class CallFragment extends Fragment {
    private FragmentCallBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCallBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be CallActivity; any other host throws ClassCastException.
        CallActivity activity = (CallActivity) requireActivity();
        CallParam callParam = activity.getCallParams();
        boolean isVideo = callParam.getCallType() == ChannelType.VIDEO.getValue();
        // Scoped to the activity, so this fragment shares the view model instance with the
        // activity and any other fragment scoped the same way.
        CallViewModel viewModel = new ViewModelProvider(activity).get(CallViewModel.class);

        // Read once, not observed: if the other party's info has not loaded yet, nickname and
        // avatar stay blank on this screen.
        CallViewModel.OtherInfo other = viewModel.getOtherInfo().getValue();
        if (other != null) {
            binding.tvNick.setText(other.nickname);
            CallActivity.loadImage(binding.ivAvatar, other.avatar);
        }
        binding.tvTitle.setText(isVideo ? R.string.video_call_text : R.string.audio_call_text);
        // Hidden by default and made visible only by showCharge, so the called side never shows a
        // price.
        binding.rcCallCharge.setVisibility(View.GONE);
        if (callParam.isCalled()) {
            binding.llInvite.setVisibility(View.GONE);
            binding.rlInvited.setVisibility(View.VISIBLE);
            binding.tvSubtitle.setText(isVideo ? R.string.invited_video_title : R.string.invited_audio_title);
            binding.tvInvitedAccept.setText("接听");
            binding.tvInvitedReject.setText("拒绝");
            binding.ivInvitedAccept.setOnClickListener(v -> activity.rtcAccept(null));
            binding.ivInvitedReject.setOnClickListener(v -> activity.rtcHangup(null));
        } else {
            binding.llInvite.setVisibility(View.VISIBLE);
            binding.rlInvited.setVisibility(View.GONE);
            binding.tvSubtitle.setText(R.string.invite_subtitle);
            binding.tvInviteCancel.setText("取消");
            binding.ivInviteCancel.setOnClickListener(v -> activity.rtcHangup(null));
            // Tied to the view lifecycle, so updates stop once onDestroyView nulls the binding.
            // Each new profile value re-runs showCharge.
            viewModel.getTargetInfo().observe(getViewLifecycleOwner(), user -> showCharge(user, isVideo));
        }
    }

    /** "N金币/分钟" from the other party's voice_value / video_value, for the paying side only. */
    private void showCharge(JSONObject user, boolean isVideo) {
        // A null profile or needVal false shows nothing, and the label keeps whatever state it
        // already had.
        if (user == null || !SpUtil.getInstance().getBooleanValue("needVal")) {
            return;
        }
        // Video calls read video_value and audio calls voice_value; a value of 20 makes the label
        // read 20金币/分钟.
        String price = user.getString(isVideo ? "video_value" : "voice_value");
        // An empty or missing price leaves the label hidden.
        if (!TextUtils.isEmpty(price)) {
            binding.rcCallCharge.setText(String.format("%s金币/分钟", price));
            binding.rcCallCharge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; the binding is not valid between onDestroyView and the next
        // onCreateView.
        binding = null;
    }
}
