/*
 * Asks for the young mode password before turning the mode off. Typed characters go into etPwd, a
 * field with its cursor hidden, and its text is mirrored one character per box into pwd1 to pwd4.
 * Tapping the box row focuses that field and opens the keyboard. The close button compares the
 * full typed text with the pwd value in the JSON stored under the "young" preference and opens
 * SetYoungModeClose2Activity only on a match.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivitySetYoungModeClose1Binding;
import com.lorreria.ailian.dialog.ConfirmDialog;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

public class SetYoungModeClose1Activity extends BaseActivity {

    private Context mContext;
    private ActivitySetYoungModeClose1Binding binding;

    /**
     * Looked up on the first tap of the box row and reused afterwards.
     */
    private InputMethodManager imm;

    public static void forward(Context context) {
        Intent intent = new Intent(context, SetYoungModeClose1Activity.class);
        context.startActivity(intent);
    }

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

        binding = ActivitySetYoungModeClose1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("青少年模式");

        // Set once here because the watcher below runs only on later text changes.
        binding.youndClose.setEnabled(!TextUtils.isEmpty(binding.etPwd.getText()));
        // The cursor is hidden so the four boxes are the only visible sign of input.
        binding.etPwd.setCursorVisible(false);
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each box shows the character at its index or is cleared, so "12" gives 1, 2 and two
            // empty boxes. Characters past the fourth are not shown, but they still take part in
            // the comparison on close.
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                binding.youndClose.setEnabled(!TextUtils.isEmpty(str));

                if (str.length() > 0) {
                    binding.pwd1.setText(String.valueOf(str.charAt(0)));
                } else {
                    binding.pwd1.setText("");
                }

                if (str.length() > 1) {
                    binding.pwd2.setText(String.valueOf(str.charAt(1)));
                } else {
                    binding.pwd2.setText("");
                }

                if (str.length() > 2) {
                    binding.pwd3.setText(String.valueOf(str.charAt(2)));
                } else {
                    binding.pwd3.setText("");
                }

                if (str.length() > 3) {
                    binding.pwd4.setText(String.valueOf(str.charAt(3)));
                } else {
                    binding.pwd4.setText("");
                }
            }
        });
    }

    public void backClick(View view) {
        finish();
    }

    public void youngClick(View view) {
        if (view.getId() == R.id.pwds) {
            // Focus is enabled and requested first, because the keyboard is shown only for a
            // focused view.
            binding.etPwd.setFocusable(true);
            binding.etPwd.setFocusableInTouchMode(true);
            binding.etPwd.requestFocus();
            if (imm == null) {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            }
            imm.showSoftInput(binding.etPwd, 0);
        } else if (view.getId() == R.id.forgot) {
            // Builds a dialog from bundle arguments with a title, a message, and cancel and
            // contact-support button labels.
            ConfirmDialog dialog = new ConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", "忘记密码");
            bundle.putString("content", "忘记密码请联系客服");
            bundle.putString("cancel", "取消");
            bundle.putString("confirm", "联系客服");
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "ConfirmDialog");
            dialog.setDialogCallback(new ConfirmDialog.DialogCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            });
        } else if (view.getId() == R.id.youndClose) {
            JSONObject jsonObject =  JSON.parseObject(SpUtil.getInstance().getStringValue("young"));
            String localPwd = jsonObject.getString("pwd");
            // The empty check comes before the comparison so an empty field gets its own message.
            // TextUtils.equals compares the Editable and the stored String by content.
            if (TextUtils.isEmpty(binding.etPwd.getText())) {
                SnackbarKt.make(getWindow().getDecorView(), "请输入密码", 0).show();
            } else if (!TextUtils.equals(binding.etPwd.getText(), localPwd)) {
                SnackbarKt.make(getWindow().getDecorView(), "输入的密码错误", 0).show();
            } else {
                // Unlike SetYoungModeActivity, this screen does not finish here, so it stays
                // underneath the next step.
                SetYoungModeClose2Activity.forward(this, false);
            }
        }
    }
}
