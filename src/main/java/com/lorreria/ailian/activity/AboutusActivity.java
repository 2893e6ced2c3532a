/*
 * Renders the About screen: the app name and version read from the package manager, plus rows that
 * open agreement pages, run a manual update check, open the app-store page or go to account
 * deletion. onCreate applies the transparent status bar first. It then fills the version fields
 * through getPackageInfo before formatting the label, and registers this activity as the click
 * listener for all six rows. onClick dispatches on the view id.
 */
package com.lorreria.ailian.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chrishui.snackbar.SnackbarKt;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityAboutusBinding;
import com.lorreria.ailian.version.VersionUpdateHelp;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

/**
 * 类描述：关于我们
 * 显示当前版本，各行打开用户协议、隐私协议、充值协议，检查更新，去应用市场评价，注销账号。
 */
public class AboutusActivity extends BaseActivity implements View.OnClickListener {

    public static void forward(Context context) {
        Intent intent = new Intent(context, AboutusActivity.class);
        context.startActivity(intent);
    }

    private ActivityAboutusBinding binding;
    private Context mContext;
    /**
     * 版本信息，取不到包信息时保持默认值
     */
    private long versionCode = 1;
    private String versionName = "";
    private String appName = "";

    private void setStatusBar() {
        //透明状态栏
        Window window = getWindow();
        // Clearing the translucent flag and adding DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect. LAYOUT_FULLSCREEN draws content under the bar, and
        // LIGHT_STATUS_BAR switches the bar icons to dark.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置状态栏字体颜色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // BuildConfig.FLAG_SECURE is a false constant, so this branch is not taken and screenshots
        // stay allowed.
        if (BuildConfig.FLAG_SECURE) {
            //防截屏
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityAboutusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("关于我们");

        // Must run before the label is formatted. An app name "App" with versionName "1.2.0"
        // produces "App V1.2.0".
        getPackageInfo();
        binding.vname.setText(String.format("%s V%s", appName, versionName));

        binding.protocolLay.setOnClickListener(this);
        binding.privacyLay.setOnClickListener(this);
        binding.rechargeLay.setOnClickListener(this);
        binding.updateLay.setOnClickListener(this);
        binding.evaluateLay.setOnClickListener(this);
        binding.writeoffLay.setOnClickListener(this);
    }

    /**
     * 读取版本号、版本名和应用名，与 MainActivity 检查更新时的取法相同
     */
    private void getPackageInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // getLongVersionCode exists only from API 28. Older devices fall back to the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
            // A package without a version name gives null here. It is turned into "" so the label
            // never shows "null".
            versionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
            appName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            appName = getString(R.string.app_name);
            e.printStackTrace();
        }
    }

    public void backClick(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.protocolLay) {
            // Each agreement row passes an empty first argument plus the page id and title: "1"
            // for the user agreement, "9" for privacy and "3" for recharge.
            WebviewActivity.start(this, "", "1", "用户协议");
        } else if (view.getId() == R.id.privacyLay) {
            WebviewActivity.start(this, "", "9", "隐私协议");
        } else if (view.getId() == R.id.rechargeLay) {
            WebviewActivity.start(this, "", "3", "充值协议");
        } else if (view.getId() == R.id.updateLay) {
            // 主动检查更新不受“一小时内最多提示一次”的限制，已是最新版本时给出提示
            SpUtil.getInstance().setLongValue("VersionUpdate", 0);
            VersionUpdateHelp.forceUpdate(this, String.format("%s/%s", HttpConst.API_HOST, HttpConst.HOME_GETCONFIG),
                    versionCode, appName, true);
        } else if (view.getId() == R.id.evaluateLay) {
            // 打开应用市场的本应用详情页
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Without any app that handles market: URIs, startActivity throws
                // ActivityNotFoundException. It is caught here and shown as a snackbar instead.
                SnackbarKt.make(getWindow().getDecorView(), "未找到应用市场", 0).show();
            }
        } else if (view.getId() == R.id.writeoffLay) {
            WriteOffActivity.forward(mContext);
        }
    }
}
