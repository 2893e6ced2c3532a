/*
 * Shows a list screen titled "#征男友" and routes its taps: an item opens DongTaiDetailActivity, and
 * more-menu entry 2 opens ReportActivity. The adapter starts with an empty list that this class
 * never fills. The title bar's action button is made visible, and actionClick shows a
 * DongTaiReleaseDialog whose four choices each open ReleaseActivity with a different mode from 1
 * to 4.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.DongTaiAdapter;
import com.lorreria.ailian.databinding.ActivityDongtaiBinding;
import com.lorreria.ailian.dialog.DongTaiReleaseDialog;
import com.lorreria.common.BaseActivity;

import java.util.ArrayList;

public class DongTaiActivity extends BaseActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, DongTaiActivity.class));
    }

    private Context mContext;

    private ActivityDongtaiBinding binding;

    /**
     * Same status-bar setup as the task screen: a transparent bar with dark icons, content laid
     * out behind it, and FLAG_SECURE when the build enables it.
     */
    private void setStatusBar() {
        Window window= this.getWindow();
        // 透明状态栏 @顶部
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 全屏显示, 状态栏字体设置为深色
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 透明状态栏, 全屏显示
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 透明状态栏
        window.setStatusBarColor(Color.TRANSPARENT);
        // 禁止截屏
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar();

        binding = ActivityDongtaiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Shows the title bar's action button on this screen; actionClick is the handler that
        // opens the release dialog.
        View brn_action = binding.getRoot().findViewById(R.id.btn_action);
        brn_action.setVisibility(View.VISIBLE);

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("#征男友");

        mContext = this;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The list is created inline and no field keeps it, so nothing in this class can add items
        // to it.
        DongTaiAdapter dongTaiAdapter = new DongTaiAdapter(mContext, new ArrayList<>());
        binding.recyclerView.setAdapter(dongTaiAdapter);
        dongTaiAdapter.setOnActionClickListener(new DongTaiAdapter.OnActionClickListener() {
            @Override // 评论
            public void onSendClick(View view, int position) { }
            @Override // 点赞
            public void onZanClick(View view, int position) { }
            // Every item opens the same detail screen, and the position is not passed along.
            @Override
            public void onItemClick(View view, int position) {
                DongTaiDetailActivity.forward(mContext);
            }
            @Override
            public void onImageClick(View view, int parentPosition, int position) {

            }
            @Override
            public void onDaShanClick(View view, int position) { }
            @Override // 更多
            public void onMoreClick(View view, int parentPosition, int position) {
                // Only menu entry 2 acts; other entries are ignored, and parentPosition is not
                // used.
                if (position == 2) { // 举报
                    ReportActivity.forward(mContext);
                }
            }
        });
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * The callback is attached right after show(); onRelease, onBoyfriend, onGirlfriend and
     * onApplause open ReleaseActivity with modes 1, 2, 3 and 4, and cancel does nothing.
     */
    public void actionClick(View view) {
        // 发布动态, 征男友, 征女友, 不错哦
        DongTaiReleaseDialog dialog = new DongTaiReleaseDialog();
        dialog.show(getSupportFragmentManager(), "DongTaiReleaseDialog");
        dialog.setDialogCallback(new DongTaiReleaseDialog.DialogCallback() {
            @Override
            public void onRelease() {
                ReleaseActivity.forward(mContext, 1);
            }

            @Override
            public void onBoyfriend() {
                ReleaseActivity.forward(mContext, 2);
            }

            @Override
            public void onGirlfriend() {
                ReleaseActivity.forward(mContext, 3);
            }

            @Override
            public void onApplause() {
                ReleaseActivity.forward(mContext, 4);
            }

            @Override
            public void onCancel() {}
        });
    }

}
