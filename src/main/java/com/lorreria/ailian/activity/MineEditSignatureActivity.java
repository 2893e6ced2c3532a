/*
 * Screen for editing the profile signature. onCreate fills the edit box from the SpUtil
 * "signature" value and places the cursor at its end. Save returns the text to the caller under
 * "sign" and finishes; the value is not written back to SpUtil here.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chrishui.snackbar.SnackbarKt;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityMineEditSignatrueBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

public class MineEditSignatureActivity extends BaseActivity {
    private ActivityMineEditSignatrueBinding binding;
    private Context mContext;

    public static Intent launch(Context context) {
        return new Intent(context, MineEditSignatureActivity.class);
    }

    /**
     * Same edge-to-edge status bar setup as the other edit screens, with screenshot blocking only
     * when the build flag is set.
     */
    private void setStatusBar() {
        Window window = getWindow();
        /*取消透明状态栏*/
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        /*内容延伸到状态栏下方，状态栏使用深色图标*/
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        /*需要设置这个 flag 才能设置状态栏颜色*/
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        /*设置状态栏颜色*/
        window.setStatusBarColor(Color.TRANSPARENT);

        if (BuildConfig.FLAG_SECURE) {
            /*防止截屏*/
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityMineEditSignatrueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        TextView view = binding.getRoot().findViewById(R.id.titleView);
        view.setText("个性签名");
        binding.etSign.setText(SpUtil.getInstance().getStringValue("signature"));
        // Puts the cursor after the stored text so typing appends to it.
        binding.etSign.setSelection(binding.etSign.getText().length());
    }

    public void backClick(View view) {
        finish();
    }

    public void editClick(View view) {
        if (view.getId() == R.id.save) {
            // Empty text shows the field's own hint as the snackbar message and keeps the screen
            // open.
            if (TextUtils.isEmpty(binding.etSign.getText())) {
                SnackbarKt.make(getWindow().getDecorView(), binding.etSign.getHint(), 0).show();
            } else {
                Intent intent = getIntent();
                // getText returns an Editable, so this uses the CharSequence overload of putExtra,
                // and the caller must read it with getCharSequenceExtra.
                intent.putExtra("sign", binding.etSign.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
