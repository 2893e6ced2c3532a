/*
 * Lets the user tie a phone number to an account in one of two modes. When opened with a WeChat
 * unionid, it completes a WeChat sign-in by posting the WeChat profile together with the phone and
 * SMS code. Otherwise it changes the bound phone of the already logged-in user, using the uid and
 * token kept in SpUtil. Both modes share the phone and code fields, the same validation and an
 * SMS-code request signed with an MD5 hash, while a main-looper Handler runs a 60-second resend
 * countdown in mCount that the text watchers consult. Replies are parsed with fastjson into
 * JsonBean and only succeed when ret is 200 and data.code is 0; every other case shows the server
 * message in a snackbar.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.MD5Util;
import com.lorreria.common.utils.SpUtil;
import com.lorreria.common.utils.StringUtil;
import com.lorreria.common.utils.ValidatePhoneUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//绑定手机号  微信登录后绑定手机号 或 修改绑定的手机号
public class BindingPhoneActivity extends BaseActivity {

  private TextView mTip;
  private TextView mBtnLogin;
  private EditText mEditPhone;
  private EditText mEditCode;
  private TextView mBtnCode;

  /**
   * Drives the resend countdown one message per second; set to null in onDestroy so a pending tick
   * stops rescheduling itself.
   */
  private Handler mHandler;
  /**
   * Seconds left on the countdown; equal to TOTAL exactly when no countdown is running, which is
   * how the phone watcher decides whether the code button may be enabled.
   */
  private int mCount = TOTAL;
  private static final int TOTAL = 60;
  private String mGetCodeAgain;
  private Context mContext;

  /**
   * WeChat profile values copied from the intent extras; a non-empty unionid is what selects the
   * WeChat binding mode over the change-number mode.
   */
  private String unionid;
  private String gender;
  private String name;
  private String profile;

  /**
   * Opens the screen without extras, so unionid stays empty and the login button runs the
   * change-number request.
   */
  public static void forward(Context mContext) {
    mContext.startActivity(new Intent(mContext, BindingPhoneActivity.class));
  }

  /**
   * Opens the screen in WeChat binding mode; the extra keys here must match the ones read back in
   * initView.
   */
  public static void forward(Context mContext, String unionid, String gender, String name,
      String profile) {
    Intent intent = new Intent(mContext, BindingPhoneActivity.class);
    intent.putExtra("unionid", unionid);
    intent.putExtra("gender", gender);
    intent.putExtra("name", name);
    intent.putExtra("profile", profile);
    mContext.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBar();//设置状态栏颜色
    setContentView(R.layout.activity_binding_phone);
    mContext = this;
    mGetCodeAgain = "重新获取";
    initView();
  }

  private void initView() {
    mTip = findViewById(R.id.tip);
    mEditPhone = findViewById(R.id.edit_phone);
    mEditCode = findViewById(R.id.edit_code);
    mBtnCode = findViewById(R.id.btn_get_code);
    mBtnLogin = findViewById(R.id.btn_login);

    // Only when a unionid arrived are the other extras read and the title and button relabelled
    // for binding.
    unionid = getIntent().getStringExtra("unionid");
    if (!TextUtils.isEmpty(unionid)) {
      unionid = getIntent().getStringExtra("unionid");
      gender = getIntent().getStringExtra("gender");
      name = getIntent().getStringExtra("name");
      profile = getIntent().getStringExtra("profile");

      mTip.setText("绑定手机号");
      mBtnLogin.setText("绑定");
    }

    mEditPhone.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The code button is enabled only for a non-empty phone and an idle countdown (mCount ==
        // TOTAL), so typing during the countdown cannot re-enable it early; the login button needs
        // both fields non-empty.
        boolean isSendPhone = s.length() > 0;
        mBtnCode.setEnabled(isSendPhone && (mCount == TOTAL));
        mBtnLogin.setEnabled(mEditCode.getText().length() > 0 && isSendPhone);
      }
    });
    mEditCode.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Mirrors the phone watcher so the login button tracks both fields whichever one changes
        // last.
        mBtnLogin.setEnabled(mEditPhone.getText().length() > 0 && s.length() > 0);
      }
    });

    // Each message is one tick: getLoginCode sends the first one immediately, so the button shows
    // 59s at once, then 58s a second later and so on.
    mHandler = new Handler(Looper.getMainLooper()) {

      @Override
      public void handleMessage(Message msg) {
        // Decrement happens before the check, so 60 ticks bring mCount from 60 to 0 over about a
        // minute.
        mCount--;
        if (mCount > 0) {
          mBtnCode.setText(String.format(Locale.getDefault(), "%ds", mCount));
          if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
          }
        } else {
          // At zero the button is re-enabled with the retry label and mCount is reset to TOTAL,
          // which lets the phone watcher enable it again as well.
          mBtnCode.setEnabled(true);
          mBtnCode.setText(mGetCodeAgain);
          mCount = TOTAL;
        }
      }
    };
  }

  /**
   * Draws the layout under a transparent status bar with dark icons, and blocks screenshots when
   * the build flag FLAG_SECURE is set.
   */
  private void setStatusBar() {
    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
    if (BuildConfig.FLAG_SECURE) {
      //禁止截图
      window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
  }

  public void backClick(View view) {
    finish();
  }

  /**
   * Shared click handler for both buttons; the login button picks the WeChat binding request when
   * a unionid is present and the change-number request otherwise.
   */
  public void phoneLoginClick(View view) {
    int id = view.getId();
    if (id == R.id.btn_login) {
      if (!TextUtils.isEmpty(unionid)) {
        bindingLoginPhone();
      } else {
        bindingPhone();
      }
    } else if (id == R.id.btn_get_code) {
      getLoginCode();
    }
  }

  /**
   * 微信登录 绑定手机号
   */
  private void bindingLoginPhone() {
    // Checks run in order (empty phone, phone format, empty code) and stop at the first failure
    // with an inline error and focus on that field, so no request is sent.
    String phone = mEditPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      mEditPhone.setError("输入手机号码");
      mEditPhone.requestFocus();
      return;
    }
    boolean checkPhone = ValidatePhoneUtil.validateMobileNumber(phone);
    if (!checkPhone) {
      mEditPhone.setError("请输入正确的手机号码");
      mEditPhone.requestFocus();
      return;
    }
    String sms_code = mEditCode.getText().toString().trim();
    if (TextUtils.isEmpty(sms_code)) {
      mEditCode.setError("输入验证码");
      mEditCode.requestFocus();
      return;
    }
    // 手机号和验证码都没有问题后进行网络请求
    String url = String.format("%s/%s", HttpConst.API_HOST, HttpConst.LOGIN_USERLOGINBYWEIXINTOKEN);
    // Sends the stored oaid, cpuInfo and imei values as headers, and the WeChat profile, phone and
    // SMS code as multipart form fields.
    PostRequest<String> request = OkGo.<String>post(url)
        .headers("OAID", SpUtil.getInstance().getStringValue("oaid"))
        .headers("UA", SpUtil.getInstance().getStringValue("cpuInfo"))
        .headers("IMEI", SpUtil.getInstance().getStringValue("imei"))
        .params("unionid", unionid)//微信的 unionid
        .params("gender", gender)//微信的 gender 性别
        .params("name", name)//微信的 name
        .params("profile_image_url", profile)//微信的 profile_image_url 头像
        .params("user_name", phone)//手机号
        .params("sms_code", sms_code)//验证码
        .isMultipart(true);
    request.execute(new StringCallback() {

      @Override
      public void onSuccess(Response<String> response) {
        // Skips all view work if the activity is closing or already gone by the time the reply
        // arrives.
        if (isFinishing() || isDestroyed()) {
          return;
        }
        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
        if (bean.getRet() == 200) {
          Data data = bean.getData();
          if (data != null) {
            if (data.getCode() == 0) {
              // The login record is the first element of data.info; with an empty array it falls
              // back to an empty object, so every getString below yields null and every
              // getIntValue yields 0.
              String loginInfo = "{}";
              Object[] infoData = bean.getData().getInfo();
              if (infoData.length > 0) {
                loginInfo = JSON.toJSONString(infoData[0]);
              }
              JSONObject result = JSON.parseObject(loginInfo);
              Map<String, String> map = new HashMap<>();
              map.put("uid", result.getString("id"));
              map.put("token", result.getString("token"));
              map.put("avatar", result.getString("avatar"));
              map.put("user_nickname", result.getString("user_nickname"));
              map.put("rongyun_token", result.getString("rongyun_token"));
              map.put("user_login", phone);
              SpUtil.getInstance().setMultiStringValue(map);
              // Missing fields read as 0 with getIntValue, so for example an empty info array
              // gives isreg 0 and sex 0 and still routes to SexActivity.
              int isreg = result.getIntValue("isreg");
              int sex = result.getIntValue("sex");
              if (isreg == 1 || sex == 0) {
                // 跳转 选择性别
                SexActivity.forward(mContext);
                finish();
              } else {
                // The map already holds the first batch of keys, so this second write stores those
                // again together with the full profile before opening the main screen.
                map.put("sex", result.getString("sex"));
                map.put("level", result.getString("level"));
                map.put("level_anchor", result.getString("level_anchor"));
                map.put("avatar", result.getString("avatar"));
                map.put("avatar_thumb", result.getString("avatar_thumb"));
                map.put("signature", result.getString("signature"));
                map.put("user_nickname", result.getString("user_nickname"));
                map.put("real_face_status", result.getString("real_face_status"));
                map.put("real_status", result.getString("real_status"));
                map.put("rongyun_token", result.getString("rongyun_token"));
                map.put("birthday", result.getString("birthday"));
                map.put("coin", result.getString("coin"));
                map.put("consumption", result.getString("consumption"));
                map.put("isauth", result.getString("isauth"));
                map.put("user_pass", result.getString("user_pass"));
                SpUtil.getInstance().setMultiStringValue(map);
                //跳转 首页
                MainActivity.forward(mContext);
              }
            } else {
              Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
              SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0)
                  .show();
            }
          } else {
            Logger.e("OkHttp",
                String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0)
                .show();
          }
        } else {
          Logger.e("OkHttp",
              String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
          SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0)
              .show();
        }
      }

      @Override
      public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
      }

      @Override
      public void onError(Response<String> response) {
        // Network and HTTP failures end here with a generic message; only the parsed-reply
        // branches show the server's own message.
        super.onError(response);
        Logger.e("OkHttp", String.format("onError: %s", response.body()));
        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
      }

      @Override
      public void onFinish() {
        super.onFinish();
      }
    });
  }

  /**
   * 绑定手机办法
   */
  private void bindingPhone() {
    String phone = mEditPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      mEditPhone.setError("输入手机号码");
      mEditPhone.requestFocus();
      return;
    }
    boolean checkPhone = ValidatePhoneUtil.validateMobileNumber(phone);
    if (!checkPhone) {
      mEditPhone.setError("请输入正确的手机号码");
      mEditPhone.requestFocus();
      return;
    }
    String code = mEditCode.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      mEditCode.setError("输入验证码");
      mEditCode.requestFocus();
      return;
    }
    // 手机号和验证码都没有问题后进行网络请求
    String url = String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_CHANGEMOBILE);
    // Identifies the user with the uid and token saved in SpUtil at login and posts the new mobile
    // number with the SMS code.
    OkGo.<String>post(url)
        .params("uid", SpUtil.getInstance().getStringValue("uid"))
        .params("token", SpUtil.getInstance().getStringValue("token"))
        .params("mobile", phone)
        .params("sms_code", code)
        .isMultipart(true)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            if (isFinishing() || isDestroyed()) {
              return;
            }
            JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
            Logger.e("OkHttp", bean.toString());
            if (bean.getRet() == 200) {
              Data data = bean.getData();
              if (data != null) {
                if (data.getCode() == 0) {
                  // Takes the first info element as the result object, or an empty object when
                  // info is empty.
                  String loginInfo = "{}";
                  Object[] infoData = bean.getData().getInfo();
                  if (infoData.length > 0) {
                    loginInfo = JSON.toJSONString(infoData[0]);
                  }
                  JSONObject result = JSON.parseObject(loginInfo);
                  // A second code inside the info element decides the outcome; its message is
                  // shown whether or not the change succeeded.
                  int code = result.getIntValue("code");
                  String msg = result.getString("msg");
                  SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                  // Only on an inner code of 0 is the new number saved as user_login, and the
                  // screen closes one second later so the message is still visible.
                  if (code == 0) {
                    SpUtil.getInstance()
                        .setStringValue("user_login", phone);
                    getWindow().getDecorView().postDelayed(() -> BindingPhoneActivity.this.finish(),
                        1000);
                  }
                } else {
                  Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                  SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0)
                      .show();
                }
              } else {
                Logger.e("OkHttp",
                    String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0)
                    .show();
              }
            } else {
              Logger.e("OkHttp",
                  String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
              SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0)
                  .show();
            }
          }

          @Override
          public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            Logger.e("OkHttp", String.format("onError: %s", response.body()));
            SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
          }

          @Override
          public void onFinish() {
            super.onFinish();
          }
        });
  }

  /**
   * 获取验证码
   */
  private void getLoginCode() {
    String phone = mEditPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      mEditPhone.setError("输入手机号码");
      mEditPhone.requestFocus();
      return;
    }
    boolean checkPhone = ValidatePhoneUtil.validateMobileNumber(phone);
    if (!checkPhone) {
      mEditPhone.setError("请输入正确的手机号码");
      mEditPhone.requestFocus();
      return;
    }
    // Focus moves to the code field as soon as the phone passes validation, before the request
    // finishes.
    mEditCode.requestFocus();
    // 手机号没有问题后请求网络获取验证码
    String url = String.format("%s/%s", HttpConst.API_HOST, HttpConst.LOGIN_GETCODE);
    // The signature is the MD5 of the string mobile=<phone>&<SALT>, sent beside the mobile field.
    String pre_url = "mobile=";
    String md5_str = StringUtil.concat(pre_url, phone, "&", HttpConst.SALT);
    String sign = MD5Util.getMD5(md5_str);
    OkGo.<String>post(url)
        .params("mobile", phone)
        .params("sign", sign)
        .isMultipart(true)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            if (isFinishing() || isDestroyed()) {
              return;
            }
            JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
            Logger.e("OkHttp", bean.toString());
            if (bean.getRet() == 200) {
              Data data = bean.getData();
              if (data != null) {
                if (data.getCode() == 0) {
                  // The button is disabled and the countdown started only after the server accepts
                  // the request; the hasMessages check keeps a second success from starting a
                  // parallel countdown chain.
                  if (mBtnCode != null) {
                    mBtnCode.setEnabled(false);
                  }
                  if (mHandler != null && !mHandler.hasMessages(0))
                    mHandler.sendEmptyMessage(0);
                } else {
                  Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                  SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0)
                      .show();
                }
              } else {
                Logger.e("OkHttp",
                    String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0)
                    .show();
              }
            } else {
              Logger.e("OkHttp",
                  String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
              SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0)
                  .show();
            }
          }

          @Override
          public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            Logger.e("OkHttp", String.format("onError: %s", response.body()));
            SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
          }

          @Override
          public void onFinish() {
            super.onFinish();
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Dropping all queued ticks and nulling the handler stops the countdown from touching views
    // after the activity is destroyed.
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
    mHandler = null;
    super.onDestroy();
  }
}
