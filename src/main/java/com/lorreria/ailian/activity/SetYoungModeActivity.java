/*
 * Shows whether young mode is on or off, based on the JSON stored under the "young" preference,
 * and sends the user into the matching open or close flow. The fromMain extra is read once in
 * onCreate and passed on to the next screen; it also decides whether leaving restarts
 * MainActivity. While the mode is on and the screen came from main, the back key does nothing, so
 * only the on-screen buttons lead away.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivitySetYoungModeBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

public class SetYoungModeActivity extends BaseActivity {
    private Context mContext;
    private ActivitySetYoungModeBinding binding;

    /**
     * Refreshed in onResume from the stored status. onKeyDown reads it to decide whether back is
     * blocked.
     */
    private boolean isOpened = true;

    private boolean fromMain = false;

    public static void forward(Context context, boolean fromMain) {
        Intent intent = new Intent(context, SetYoungModeActivity.class);
        intent.putExtra("fromMain", fromMain);
        context.startActivity(intent);
    }

    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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

        binding = ActivitySetYoungModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        if (intent.hasExtra("fromMain")) {
            fromMain = intent.getBooleanExtra("fromMain", false);
        }

        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("青少年模式");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so the state shown is current after
        // returning from a screen that changed it. A missing preference parses to null and counts
        // as off.
        JSONObject jsonObject = JSON.parseObject(SpUtil.getInstance().getStringValue("young"));
        isOpened = jsonObject != null && jsonObject.getBoolean("status");
        if (isOpened) {
            binding.stateOpened.setVisibility(View.VISIBLE);
            binding.stateClosed.setVisibility(View.GONE);
        } else {
            binding.stateOpened.setVisibility(View.GONE);
            binding.stateClosed.setVisibility(View.VISIBLE);
        }
    }

    public void backClick(View view) {
        // When opened from main, MainActivity is started again before this screen closes.
        if (fromMain) {
            MainActivity.forward(mContext);
        }
        finish();
    }

    /**
     * Either choice finishes this screen, so it is not left on the back stack; fromMain is passed
     * on to the next step.
     */
    public void youngClick(View view) {
        if (view.getId() == R.id.youndClosed) {
            SetYoungModeOpen1Activity.forward(this, fromMain);
        } else if (view.getId() == R.id.youndOpened) {
            SetYoungModeClose2Activity.forward(this, fromMain);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed in both branches. It is blocked entirely when opened from main with
            // the mode on; otherwise it just finishes, without the MainActivity restart that
            // backClick performs.
            if (fromMain && isOpened) {
                return true;
            } else {
                finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
