/*
 * Message notification settings. onResume asks PushAgent whether notifications are allowed and
 * mirrors that into the msgNotific switch. When they are allowed, it restores the sound and
 * vibrate switches from stored preferences; when they are not, it forces both switches off. Each
 * switch change updates one shared StatusBarNotificationConfig, pushes it to NIMClient and saves
 * the value under two key spellings. Tapping the notification row opens the system notification
 * settings, and coming back runs onResume again, so the screen picks up the new state.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.umeng.message.PushAgent;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivitySetMsgBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

public class SetMsgActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private ActivitySetMsgBinding binding;
    private Context mContext;
    /**
     * One config object is reused for every update, so changing ring keeps the last vibrate value
     * and the other way round; it starts with its constructor defaults, not the stored values.
     */
    private StatusBarNotificationConfig statusBarNotificationConfig;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SetMsgActivity.class));
    }

    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivitySetMsgBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        mContext = this;
        statusBarNotificationConfig = new StatusBarNotificationConfig();
        TextView titleTextView = binding.getRoot().findViewById(R.id.titleView);
        titleTextView.setText("消息设置");

        // These listeners are attached before onResume sets the checked states, so those
        // setChecked calls fire onCheckedChanged whenever the state changes, which pushes and
        // saves the value again.
        binding.soundSw.setOnCheckedChangeListener(this);
        binding.vibrateSw.setOnCheckedChangeListener(this);
        // msgNotific only displays the system state; taps are taken by the surrounding
        // msgNotificLayout.
        binding.msgNotific.setClickable(false);


        binding.msgNotificLayout.setOnClickListener(view1 -> {
            PushAgent pushAgent = PushAgent.getInstance(SetMsgActivity.this);
            pushAgent.openNotificationSettings();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushAgent pushAgent = PushAgent.getInstance(this);
        // Checked on every resume, so a change made in system settings shows up on return.
        boolean enable = pushAgent.isNotificationEnabled();
        binding.msgNotific.setChecked(enable);
        if (enable) {
            binding.soundSw.setClickable(true);
            binding.vibrateSw.setClickable(true);
            binding.soundSw.setChecked(SpUtil.getInstance().getBooleanValue("ring"));
            binding.vibrateSw.setChecked(SpUtil.getInstance().getBooleanValue("vibrate"));
        } else {
            // With notifications off, both switches are locked and unchecked, and ring and vibrate
            // are written as false straight to NIMClient and preferences, so both start off when
            // notifications are next enabled.
            binding.soundSw.setClickable(false);
            binding.vibrateSw.setClickable(false);
            binding.soundSw.setChecked(false);
            binding.vibrateSw.setChecked(false);
            statusBarNotificationConfig.ring = false;
            statusBarNotificationConfig.vibrate = false;
            NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
            SpUtil.getInstance().setBooleanValue("ring", false);
            SpUtil.getInstance().setBooleanValue("vibrate", false);
        }
    }

    public void backClick(View view) {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches by view id; any other button is ignored.
        if (buttonView.getId() == R.id.soundSw) {
            // Each switch is stored under a capitalised key and a lower-case key; onResume reads
            // only the lower-case keys "ring" and "vibrate".
            SpUtil.getInstance().setBooleanValue("Sound", isChecked);
            statusBarNotificationConfig.ring = isChecked;
            NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
            SpUtil.getInstance().setBooleanValue("ring", isChecked);
        } else if (buttonView.getId() == R.id.vibrateSw) {
            SpUtil.getInstance().setBooleanValue("Vibrate", isChecked);
            statusBarNotificationConfig.vibrate = isChecked;
            NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
            SpUtil.getInstance().setBooleanValue("vibrate", isChecked);
        }
    }
}
