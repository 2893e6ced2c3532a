/*
 * Asks for the teen-mode password and, when it matches, turns teen mode off. The edit field's
 * cursor is hidden and four boxes mirror its first four characters; the close button is enabled
 * only while the field holds text. On close, the saved password is read from the JSON that SpUtil
 * keeps under "young" and compared with the input. On a match, that key is overwritten with an
 * object whose status is false. Where the user goes next, on back or on success, depends on the
 * fromMain extra passed to forward.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chrishui.snackbar.SnackbarKt;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivitySetYoungModeClose2Binding;
import com.lorreria.ailian.dialog.ConfirmDialog;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

public class SetYoungModeClose2Activity extends BaseActivity {

    private ActivitySetYoungModeClose2Binding binding;
    private Context mContext;
    /**
     * True when opened from the main screen. In that case both back and a successful close open
     * MainActivity before this screen finishes; with false, back just finishes and success opens
     * SetYoungModeActivity.
     */
    private boolean fromMain = false;

    /**
     * Fetched on the first tap of the password boxes and reused on later taps.
     */
    private InputMethodManager imm;


    /**
     * fromMain travels as a boolean extra and is read back in onCreate.
     */
    public static void forward(Context context, boolean fromMain) {
        Intent intent = new Intent(context, SetYoungModeClose2Activity.class);
        intent.putExtra("fromMain", fromMain);
        context.startActivity(intent);
    }

    /**
     * Lays the content out under a transparent status bar with dark icons. When the build flag
     * FLAG_SECURE is set, the window is marked secure, which keeps its content out of screenshots
     * and screen recordings.
     */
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
        binding = ActivitySetYoungModeClose2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // Without the extra, fromMain keeps its false default.
        if (intent.hasExtra("fromMain")) {
            fromMain = intent.getBooleanExtra("fromMain", false);
        }

        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("青少年模式");
        // Sets the button state for the starting text, because the watcher below fires only on
        // later edits.
        binding.youndClose.setEnabled(!TextUtils.isEmpty(binding.etPwd.getText()));
        binding.etPwd.setCursorVisible(false);
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each box shows the character at its index, or is blanked when the text is
                // shorter. For example, typing "12" fills pwd1 and pwd2 and clears pwd3 and pwd4.
                // Characters past the fourth appear in no box.
                String str = s.toString();
                binding.youndClose.setEnabled(!TextUtils.isEmpty(str));
                if (str.length() > 0)
                    binding.pwd1.setText(String.valueOf(str.charAt(0)));
                else binding.pwd1.setText("");
                if (str.length() > 1)
                    binding.pwd2.setText(String.valueOf(str.charAt(1)));
                else binding.pwd2.setText("");
                if (str.length() > 2)
                    binding.pwd3.setText(String.valueOf(str.charAt(2)));
                else binding.pwd3.setText("");
                if (str.length() > 3)
                    binding.pwd4.setText(String.valueOf(str.charAt(3)));
                else binding.pwd4.setText("");
            }
        });


    }

    public void backClick(View view) {
		if (fromMain) MainActivity.forward(mContext);
        finish();
    }

    public void youngClick(View view) {
        // pwds is the row of boxes. Since the boxes only display the field's text, tapping them
        // focuses the edit field and opens the keyboard so the user can type.
        if (view.getId() == R.id.pwds) {
            binding.etPwd.setFocusable(true);
            binding.etPwd.setFocusableInTouchMode(true);
            binding.etPwd.requestFocus();
            if (imm == null)
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.etPwd, 0);
        } else if (view.getId() == R.id.forgot) {
            // Offers a contact-support dialog. Confirming opens a web view at the service_url
            // value kept in SpUtil; cancelling does nothing.
            ConfirmDialog confirmDialog = new ConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", "忘记密码");
            bundle.putString("content", "忘记密码请联系客服");
            bundle.putString("cancel", "取消");
            bundle.putString("confirm", "联系客服");
            confirmDialog.setArguments(bundle);
            confirmDialog.show(getSupportFragmentManager(), "ConfirmDialog");
            confirmDialog.setDialogCallback(new ConfirmDialog.DialogCallback() {
                @Override
                public void onConfirm() {

                    WebviewActivity.start(mContext, SpUtil.getInstance().getStringValue("service_url"), "", "在线客服");
                }

                @Override
                public void onCancel() {


                }
            });
        } else if (view.getId() == R.id.youndClose) {
			// The value under "young" is the JSON that SetYoungModeOpen2Activity writes when
			// enabling teen mode, and its pwd field is what the input must equal.
			JSONObject jsonObject = JSON.parseObject(SpUtil.getInstance().getStringValue("young"));
			String pwd = jsonObject.getString("pwd");
            if (TextUtils.isEmpty(binding.etPwd.getText())) {
                SnackbarKt.make(getWindow().getDecorView(), "请输入密码", 0).show();
            } else if (!TextUtils.equals(binding.etPwd.getText(), pwd)) {
                SnackbarKt.make(getWindow().getDecorView(), "输入的密码错误", 0).show();
            } else {
				KeyboardUtils.hideSoftInput(this);
				// The replacement object carries only status, so the stored pwd is dropped along
				// with the enabled state.
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("status", false);
				SpUtil.getInstance().setStringValue("young", JSON.toJSONString(jsonObject1));
				if (fromMain) MainActivity.forward(mContext);
				else SetYoungModeActivity.forward(this, false);
				finish();
            }
        }
    }


}
