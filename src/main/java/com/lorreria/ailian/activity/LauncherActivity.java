/*
 * Entry screen that gates the app on privacy consent. If the agreePrivacy flag is already set it
 * routes straight on. Otherwise it shows LauncherDialog: confirm saves the flag, runs AppContext's
 * deferred initialisation and routes on, while cancel closes the screen.
 */
package com.lorreria.ailian.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorreria.ailian.AppContext;
import com.lorreria.ailian.databinding.ActivityLauncherBinding;
import com.lorreria.ailian.dialog.LauncherDialog;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

/**
 * 启动页：首次启动先同意隐私协议，再去登录页或首页
 */
public class LauncherActivity extends BaseActivity {
    /**
     * AppContext.onCreate reads this same key, so the two strings must match.
     */
    private static final String KEY_AGREED = "agreePrivacy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityLauncherBinding.inflate(getLayoutInflater()).getRoot());
        if (SpUtil.getInstance().getBooleanValue(KEY_AGREED)) {
            next();
            return;
        }
        LauncherDialog dialog = new LauncherDialog();
        dialog.setDialogCallback(new LauncherDialog.DialogCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                // The flag is saved before initAfterConsent, so later launches run that
                // initialisation from AppContext.onCreate instead.
                SpUtil.getInstance().setBooleanValue(KEY_AGREED, true);
                ((AppContext) getApplication()).initAfterConsent();
                next();
            }
        });
        dialog.show(getSupportFragmentManager(), "LauncherDialog");
    }

    private void next() {
        boolean noSession = TextUtils.isEmpty(SpUtil.getInstance().getStringValue("token"));
        // An empty token or LoginActivity's own check sends the user to login. finish then removes
        // the launcher in either case.
        if (noSession || LoginActivity.shouldJumpToLoginActivity()) {
            LoginActivity.forward(this);
        } else {
            MainActivity.forward(this);
        }
        finish();
    }
}
