/*
 * An Android screen where the user picks one of two options by tapping one of two layouts, sees a
 * remote avatar preview for that choice, and after agreeing in a dialog passes the choice on to
 * ImproveInformationActivity. onCreate caches the views, drawables and colors, then shows the
 * preview for the default choice. selectSex, which receives the clicked view, updates the field
 * sex and restyles both layouts. The same sex value is read by setSexIv and by the dialog's
 * confirm callback.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.dialog.ConfirmDialog;
import com.lorreria.ailian.utils.ScreenUtils;
import com.lorreria.common.BaseActivity;

public class SexActivity extends BaseActivity {

    private Context mContext;
    private ImageView sexIv;
    private LinearLayout nanLay, nvLay;
    private ImageView nanIv, nvIv;
    private TextView nanTv, nvTv;

    private Drawable nanSex, nanBg, nvSex, nvBg, nmBg;
    private int white, gray;

    /**
     * "1" means the nan_lay option and "2" the nv_lay option. Only selectSex changes the layouts'
     * highlight, so onCreate shows the "1" preview without restyling either layout.
     */
    private String sex = "1";

    /**
     * Starts this screen with no extras; the choice always starts at "1".
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, SexActivity.class);
        context.startActivity(intent);
    }

    /**
     * Makes the status bar transparent with dark icons and lets content draw behind it.
     * FLAG_SECURE, which blocks screenshots and screen recording, is added only when the build
     * config flag is on.
     */
    private void setStatusBar() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 选择性别
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_sex);
        this.mContext = this;
        sexIv = findViewById(R.id.sex_iv);

        nanLay = findViewById(R.id.nan_lay);
        nanIv = findViewById(R.id.nan_iv);
        nanTv = findViewById(R.id.nan_tv);

        nvLay = findViewById(R.id.nv_lay);
        nvIv = findViewById(R.id.nv_iv);
        nvTv = findViewById(R.id.nv_tv);

        // These drawables are loaded once and reused. Every click wraps and tints the same nanSex
        // and nvSex instances again.
        nanSex = getDrawable(R.mipmap.nan_sex);
        nanBg = getDrawable(R.drawable.sex_nan_bg);
        nvSex = getDrawable(R.mipmap.nv_sex);
        nvBg = getDrawable(R.drawable.sex_nv_bg);
        nmBg = getDrawable(R.drawable.sex_normal_bg);

        white = getResources().getColor(R.color.white);
        gray = getResources().getColor(R.color.grayaf);

        // Runs after sexIv is bound, so Glide has a target for the default "1" preview.
        setSexIv();
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Any value other than "1" loads the second avatar URL. CenterCrop runs before RoundedCorners,
     * so the 10dp corners are cut on the already-cropped image.
     */
    private void setSexIv() {
        if (TextUtils.equals(sex, "1")) {
            Glide.with(this).asBitmap()
                    .load(HttpConst.API_QINIU_MAN_AVATAR)
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(this, 10.0F)))
                    .into(sexIv);
        } else {
            Glide.with(this).asBitmap()
                    .load(HttpConst.API_QINIU_WOMAN_AVATAR)
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(this, 10.0F)))
                    .into(sexIv);
        }

    }

    /**
     * Dispatches on the clicked view's id; any other id is ignored.
     */
    public void selectSex(View view) {
        if (view.getId() == R.id.nan_lay) {
            sex = "1";
            setSexIv();

            // The chosen layout gets its colored background with a white icon and text, and the
            // other gets the normal background with gray. Each branch sets both layouts, so the
            // result does not depend on the previous state.
            nanLay.setBackground(nanBg);
            // wrap makes setTint work on older API levels. Tinting after setImageDrawable still
            // shows, because the view holds the same wrapped object.
            Drawable wrapDrawable = DrawableCompat.wrap(nanSex);
            nanIv.setImageDrawable(wrapDrawable);
            DrawableCompat.setTint(wrapDrawable, white);
            nanTv.setTextColor(white);

            nvLay.setBackground(nmBg);
            Drawable wrapDrawable2 = DrawableCompat.wrap(nvSex);
            nvIv.setImageDrawable(wrapDrawable2);
            DrawableCompat.setTint(wrapDrawable2, gray);
            nvTv.setTextColor(gray);
        } else if (view.getId() == R.id.nv_lay) {
            sex = "2";
            setSexIv();

            nanLay.setBackground(nmBg);
            Drawable wrapDrawable3 = DrawableCompat.wrap(nanSex);
            nanIv.setImageDrawable(wrapDrawable3);
            DrawableCompat.setTint(wrapDrawable3, gray);
            nanTv.setTextColor(gray);

            nvLay.setBackground(nvBg);
            Drawable wrapDrawable4 = DrawableCompat.wrap(nvSex);
            nvIv.setImageDrawable(wrapDrawable4);
            DrawableCompat.setTint(wrapDrawable4, white);
            nvTv.setTextColor(white);
        } else if (view.getId() == R.id.btn_next) {
            ConfirmDialog confirmDialog = new ConfirmDialog();

            // ConfirmDialog reads its title, content and button labels from these argument keys.
            Bundle bundle = new Bundle();
            bundle.putString("title", "提示");
            bundle.putString("content", "性别提交后不可更改哦");
            bundle.putString("cancel", "不同意");
            bundle.putString("confirm", "同意");
            confirmDialog.setArguments(bundle);
            confirmDialog.show(getSupportFragmentManager(), "ConfirmDialog");
            confirmDialog.setDialogCallback(new ConfirmDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    // Reads sex when confirm is tapped, so a choice changed while the dialog is
                    // built still counts. finish removes this screen, so going back skips it.
                    ImproveInformationActivity.forward(mContext, sex);
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
