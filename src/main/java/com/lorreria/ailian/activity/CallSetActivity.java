/*
 * Shows a settings menu for greeting messages and routes each of its items to a separate screen.
 * After the status bar is set up, the layout is inflated through view binding and the shared title
 * view is labelled. callClick then opens the text, audio or image setting activity based on which
 * view was tapped.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityCallSetBinding;
import com.lorreria.common.BaseActivity;

//招呼设置
public class CallSetActivity extends BaseActivity {

    public static void forward(Context mContext) {
        mContext.startActivity(new Intent(mContext, CallSetActivity.class));
    }

    private ActivityCallSetBinding binding;
    private Context mContext;

    /**
     * 状态栏
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            //禁止截图
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        // The window is prepared before the content view is inflated and set.
        binding = ActivityCallSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        // The title view is looked up by id inside the bound root rather than through a binding
        // field.
        TextView mTitleView = binding.getRoot().findViewById(R.id.titleView);
        mTitleView.setText("招呼设置");
    }

    /**
     * 通用 点击 返回操作
     *
     * @param view 视图控件
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * 点击方法
     *
     * @param view 点击的控件
     */
    public void callClick(View view) {
        // Dispatches on the tapped view's id; any id other than these three does nothing.
        if (view.getId() == R.id.textSet) {
            //跳转文字设置
            CallSetTextActivity.forward(this);

        } else if (view.getId() == R.id.audioSet) {
            //跳转语音设置
            CallSetAudioActivity.forward(this);

        } else if (view.getId() == R.id.imageSet) {
            //跳转图片设置
            CallSetImageActivity.forward(this);
        }
    }
}
