/*
 * Settings hub. Most rows simply open another settings screen, while clearing the cache and
 * logging out each first ask for confirmation through ConfirmDialog. The cache size comes from
 * CleanManagerUtil when the screen is created and is read again after a clear. A non-cancellable
 * loading dialog, built once and kept in a field, covers the clear, and showLoading and
 * dismissLoading always act on that same instance.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.chrishui.snackbar.SnackbarKt;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivitySettingBinding;
import com.lorreria.ailian.dialog.ConfirmDialog;
import com.lorreria.ailian.utils.CleanManagerUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

public class SettingActivity extends BaseActivity {

    public static void forward(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    private ActivitySettingBinding binding;
    private Context mContext;

    /**
     * Built on the first showLoading and reused, so repeated clears share one dialog.
     */
    private AlertDialog loadingDialog;

    /**
     * The back and search keys are swallowed because the key listener returns true for them, and
     * touches outside are ignored. As a result, only dismissLoading can close this dialog.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).create();
            Window window = loadingDialog.getWindow();
            // An empty ColorDrawable is transparent, so only the loading layout is visible.
            window.setBackgroundDrawable(new ColorDrawable());
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // The content is set after show because AlertDialog installs its own layout when it is
        // first shown, and that would replace a view set earlier.
        loadingDialog.setContentView(R.layout.layout_loading);
    }

    /**
     * Does nothing if the dialog was never built or is already hidden. Otherwise the dialog closes
     * 300 ms after the call.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            getWindow().getDecorView().postDelayed(() -> loadingDialog.dismiss(), 300);
        }
    }

    private void setStatusBar() {
        //透明状态栏
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置状态栏字体颜色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        if (BuildConfig.FLAG_SECURE) {
            //防截屏
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("设置");
        // Shows whatever string CleanManagerUtil returns for the current cache size.
        binding.cacheSize.setText(CleanManagerUtil.getTotalCacheSize(this));
    }

    public void backClick(View view) {
        finish();
    }

    public void settingClick(View view) {
        if (view.getId() == R.id.accountSet) {
            SetAccountActivity.forward(this);
        } else if (view.getId() == R.id.privacySet) {
            SetPrivacyActivity.forward(this);
        } else if (view.getId() == R.id.blackList) {
            SetBlackListActivity.forward(this);
        } else if (view.getId() == R.id.reportList) {
            SetReportListActivity.forward(this);
        } else if (view.getId() == R.id.chargeSet) {

            SetChargeActivity.forward(this);
        } else if (view.getId() == R.id.msgSet) {
            SetMsgActivity.forward(this);
        } else if (view.getId() == R.id.youngMode) {
            // Passes false, while SetYoungModeOpen2Activity passes true after enabling teen mode.
            SetYoungModeActivity.forward(this, false);
        } else if (view.getId() == R.id.norm) {
            WebviewActivity.start(this, "", "8", "平台规范");
        } else if (view.getId() == R.id.clear) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", "清理缓存");
            bundle.putString("content", "根据缓存文件的大小，清理时间从几秒到几分钟不等，请耐心等待。");
            bundle.putString("cancel", "取消");
            bundle.putString("confirm", "清理");
            confirmDialog.setArguments(bundle);
            confirmDialog.show(getSupportFragmentManager(), "ConfirmDialog");
            // The callback is attached after show, and the dialog invokes it only when one of its
            // buttons is pressed.
            confirmDialog.setDialogCallback(new ConfirmDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    // Only the cache files are deleted, on a thread of their own so the screen
                    // stays live. Once they are gone, the 3000 ms delay plus dismissLoading's
                    // 300 ms keeps the spinner up for about 3.3 s more before the size is re-read.
                    showLoading();
					new Thread(() -> {
						CleanManagerUtil.clearAllCache(mContext);
						// Posting through the decor view runs the follow-up on the main thread
						// even though it is sent from the worker thread. That is why the views and
						// the snackbar can be touched inside it.
						getWindow().getDecorView().postDelayed(() -> {
							dismissLoading();
							// Read again so the row shows the size left after the delete.
							binding.cacheSize.setText(CleanManagerUtil.getTotalCacheSize(mContext));
							SnackbarKt.make(getWindow().getDecorView(), "清理完成", 0).show();
						}, 3000);
					}).start();
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (view.getId() == R.id.help) {
            SetHelpActivity.forward(this);
        } else if (view.getId() == R.id.about) {

            AboutusActivity.forward(this);
        } else if (view.getId() == R.id.logout) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", "退出登录");
            bundle.putString("content", "确定退出当前登录？");
            bundle.putString("cancel", "取消");
            bundle.putString("confirm", "退出");
            confirmDialog.setArguments(bundle);
            confirmDialog.show(getSupportFragmentManager(), "ConfirmDialog");
            confirmDialog.setDialogCallback(new ConfirmDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    // Unlike the clear-cache branch, here the cache is deleted on the main thread
                    // with no loading dialog. The NIM logout and the SpUtil clear then run in that
                    // order before the login screen opens.
                    CleanManagerUtil.clearAllCache(mContext);
                    NIMClient.getService(AuthService.class).logout();
                    SpUtil.getInstance().clear();
                    LoginActivity.forward(mContext);
                }

                @Override
                public void onCancel() {

                }
            });

        }
    }


}
