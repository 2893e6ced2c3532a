/*
 * Shows the verification-complete screen. forward packs the captured File as a Serializable inside
 * a nested Bundle, and onCreate reads it back and shows it through Glide as a 100x100
 * center-cropped bitmap over a gray placeholder. Both the back click and the authen button only
 * finish the screen.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityAuthenZhenRenCompleteBinding;
import com.lorreria.common.BaseActivity;

import java.io.File;

public class AuthenZhenRenCompleteActivity extends BaseActivity {

    private ActivityAuthenZhenRenCompleteBinding binding;
    private Context mContext;

    /**
     * The File travels under "img" inside a Bundle stored as the extra "bundle". onCreate reads
     * these same two keys.
     */
    public static void forward(Context context, File img) {
        Intent intent = new Intent(context, AuthenZhenRenCompleteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("img", img);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    private File img;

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

        binding = ActivityAuthenZhenRenCompleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("认证完成");

        // Launching without the "bundle" extra makes getBundleExtra return null, so this line
        // throws.
        img = (File)  getIntent().getBundleExtra("bundle").getSerializable("img");
        // Binding the request to the view ties it to the view's lifecycle, and override decodes at
        // 100x100 before the center crop.
        Glide.with(binding.iv)
                .asBitmap()
                .load(img)
                .placeholder(new ColorDrawable(Color.GRAY))
                .override(100, 100)
                .centerCrop()
                .into(binding.iv);
    }

    public void backClick(View view) {
        finish();
    }

    public void authenClick(View view) {
        if (view.getId() == R.id.authen) {
            finish();
        }
    }
}
