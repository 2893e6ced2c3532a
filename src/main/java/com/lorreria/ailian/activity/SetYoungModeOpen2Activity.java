/*
 * Second step of turning teen mode on. The user retypes the password received from
 * SetYoungModeOpen1Activity, and only an exact match is saved. On success it writes a JSON object
 * with pwd and status true under the "young" key in SpUtil, which is the key
 * SetYoungModeClose2Activity reads. It then opens SetYoungModeActivity and finishes, while the
 * first-step screen stays on the stack.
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
import com.lorreria.ailian.databinding.ActivitySetYoungModeOpen2Binding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

public class SetYoungModeOpen2Activity extends BaseActivity {

	private ActivitySetYoungModeOpen2Binding binding;
	private Context mContext;
	private boolean fromMain = false;

	/**
	 * Password from the first step, taken from the "pwd" extra in onCreate. The retyped text is
	 * compared against it.
	 */
	private String pwd;


	/**
	 * Created on the first tap of the boxes, then reused.
	 */
	private InputMethodManager imm;


	/**
	 * Carries the first-step password and fromMain as extras.
	 */
	public static void forward(Context context, String pwd, boolean fromMain) {
		Intent intent = new Intent(context, SetYoungModeOpen2Activity.class);
		intent.putExtra("pwd", pwd);
		intent.putExtra("fromMain", fromMain);
		context.startActivity(intent);
	}

	/**
	 * Uses a transparent status bar with dark icons. When the build flag FLAG_SECURE is set, the
	 * window is marked secure.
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
		binding = ActivitySetYoungModeOpen2Binding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		Intent intent = getIntent();
		if (intent.hasExtra("fromMain")) {
			fromMain = intent.getBooleanExtra("fromMain", false);
		}

		mContext = this;

		TextView titleView = binding.getRoot().findViewById(R.id.titleView);
		titleView.setText("青少年模式");
		pwd = getIntent().getStringExtra("pwd");
		// Sets the starting button state, because the watcher covers only later edits.
		binding.youndOpen.setEnabled(!TextUtils.isEmpty(binding.etPwd.getText()));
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
				// Mirrors the first four characters into pwd1 to pwd4, blanking each box whose
				// index is past the end. For example, "12" leaves pwd3 and pwd4 empty.
				String str = s.toString();
				binding.youndOpen.setEnabled(!TextUtils.isEmpty(str));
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
		finish();
	}

	public void youngClick(View view) {
		// Tapping the boxes focuses the edit field and opens the keyboard, because the boxes only
		// display its text.
		if (view.getId() == R.id.pwds) {
			binding.etPwd.setFocusable(true);
			binding.etPwd.setFocusableInTouchMode(true);
			binding.etPwd.requestFocus();
			if (imm == null)
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(binding.etPwd, 0);
		} else if (view.getId() == R.id.youndOpen) {
			// Empty input and a mismatch get separate messages. For example, a first entry of
			// "1234" retyped as "1243" reaches the mismatch branch, and the content comparison
			// finds the difference.
			if (TextUtils.isEmpty(binding.etPwd.getText())) {
				SnackbarKt.make(getWindow().getDecorView(), "请再次输入密码", 0).show();
			} else if (!TextUtils.equals(binding.etPwd.getText(), pwd)) {
				SnackbarKt.make(getWindow().getDecorView(), "两次输入密码不一致", 0).show();
			} else {
				// The keyboard is hidden before leaving, so it does not stay up over the next
				// screen.
				KeyboardUtils.hideSoftInput(this);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pwd", pwd);
				jsonObject.put("status", true);
				SpUtil.getInstance().setStringValue("young", JSON.toJSONString(jsonObject));

				// Passes true here, whereas the settings screen opens SetYoungModeActivity with
				// false.
				SetYoungModeActivity.forward(this, true);
				finish();
			}
		}
	}


}
