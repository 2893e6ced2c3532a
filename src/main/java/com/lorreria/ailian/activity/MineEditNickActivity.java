/*
 * Edits the nickname. onCreate fills the field from the stored user_nickname and puts the cursor
 * at the end, and the save view returns the new text to the caller. A non-empty nickname goes on
 * the launching intent as nick with RESULT_OK; an empty one shows the field's hint and the screen
 * stays open. backClick finishes without setting a result.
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
import com.lorreria.ailian.databinding.ActivityMineEditNickBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

public class MineEditNickActivity extends BaseActivity
{
    /**
     * Returns the Intent for the caller to start; the result comes back through setResult in
     * editClick.
     */
    public static Intent launch(Context mContext)
    {
        return new Intent(mContext, MineEditNickActivity.class);
    }

    private Context mContext;

    private void setStatusBar()
    {
        Window window = getWindow();
        // Same transparent status bar, dark icons and optional FLAG_SECURE setup as the other
        // screens here.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if(BuildConfig.FLAG_SECURE)
        {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private ActivityMineEditNickBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityMineEditNickBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        final TextView mTitleText = binding.getRoot().findViewById(R.id.titleView);
        mTitleText.setText("昵称");
        binding.etNick.setText(SpUtil.getInstance().getStringValue("user_nickname"));
        binding.etNick.setSelection(binding.etNick.getText().length());
    }

    public void backClick(View view)
    {
        // No result is set here, so the caller receives RESULT_CANCELED.
        finish();
    }

    public void editClick(View view)
    {
        if(view.getId() == R.id.save)
        {
            if(TextUtils.isEmpty(binding.etNick.getText()))
            {
                SnackbarKt.make(getWindow().getDecorView(), binding.etNick.getHint(), 0).show();
            }
            else
            {
                // The launching Intent is reused as the result data.
                Intent data = getIntent();
                // nick is the field's CharSequence as returned by getText, passed without
                // converting it to a String.
                data.putExtra("nick", binding.etNick.getText());
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
