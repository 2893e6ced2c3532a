/*
 * Collects a new user's avatar, nickname, birthday and optional invite code, sends them to the
 * server, and then opens MainActivity. onCreate reads the "sex" extra, shows one of two default
 * avatars, fetches a random nickname only when sex is "1", and asks ShareTrace for install
 * parameters that may prefill the invite code. A tap on the avatar area runs a permission check,
 * then a photo picker, then handleUri, which stores the chosen uri. The birthday picker sets date
 * and the birth text. On the next button, input is checked and the profile is posted either after
 * uploadAvatarImage has filled mFileName or at once through doNext.
 */
package com.lorreria.ailian.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.utils.PermissionCheckUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.dialog.AffirmDialog;
import com.lorreria.common.upload.UploadBean;
import com.lorreria.common.upload.UploadQnImpl;
import com.lorreria.common.utils.FileUtil;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen for completing a new profile. It is started through forward(), which supplies the "sex"
 * extra that onCreate, the checks in improveClick and both network requests depend on.
 */
public class ImproveInformationActivity extends BaseActivity {

    private Context mContext;
    private TextView titleTv;
    private ImageView headerIv;
    private ImageView headerCamera;
    private TextView headerTip;
    private EditText nick;
    private TextView birth;

    private EditText code;

    /**
     * Set only by the birthday picker listener. doNext reads it without a null check, so the birth
     * text check in improveClick is what keeps doNext from running before a date has been picked.
     */
    private DateEntity date;

    /**
     * Replaced in onCreate by the intent extra. If that extra is missing, the value becomes null,
     * so the avatar is optional and the random nickname is not fetched.
     */
    private String sex = "1";

    private AlertDialog loadingDialog;

    /**
     * Last image returned by a picker. When it is non-null, btn_next uploads it before posting the
     * profile; otherwise the post is sent with the avatar value still in mFileName.
     */
    private Uri uri;
    /**
     * Created on first upload and reused for later attempts.
     */
    private UploadQnImpl mUploadStrategy;
    /**
     * Used when the system photo picker exists. Its result goes straight to handleUri, which
     * ignores a null uri from a cancelled pick.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickVisualMedia = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), this::handleUri);
    /**
     * Fallback picker launched with an ACTION_PICK intent. A result is forwarded only on
     * RESULT_OK, and a missing intent is passed on as null so that handleUri drops it.
     */
    private final ActivityResultLauncher<Intent> pickMediaStore = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    handleUri((intent == null) ? null : intent.getData());
                }
            });
    /**
     * Its callback receives one granted or denied flag for each permission that requestPermissions
     * asked for.
     */
    private final ActivityResultLauncher<String[]> multiplePermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onRequestMultiplePermissionsResult);

    /**
     * Only entry point shown that supplies the "sex" extra this screen reads in onCreate.
     */
    public static void forward(Context context, String sex) {
        Intent intent = new Intent(context, ImproveInformationActivity.class);
        intent.putExtra("sex", sex);
        context.startActivity(intent);
    }

    /**
     * Opens the picker at once if every permission is already granted. Otherwise it shows a
     * non-cancelable explanation dialog, and the system request is launched only from its positive
     * button, so "返回" ends the flow with no request.
     */
    private void requestPermissions(String[] permission) {
        if (PermissionCheckUtil.checkPermissions(this, permission)) {
            launchPickMedia();
        } else {
            // 打开权限请求框
            AffirmDialog.Builder builder = new AffirmDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的相机、存储空间权限用于设置头像");
            builder.setPositiveButton("去授权", (dialog, which) -> {
                dialog.dismiss();
                multiplePermissions.launch(permission);
            });
            builder.setNegativeButton("返回", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }

    // 权限请求结果回调
    private void onRequestMultiplePermissionsResult(Map<String, Boolean> result) {
        // Collects the readable names of denied permissions, for example "READ_MEDIA_IMAGES
        // denied" adds one name. An empty result map, or one with all flags true, leaves the list
        // empty and opens the picker.
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (entry.getValue().equals(false)) {
                list.add(PermissionCheckUtil.getPermissionName(entry.getKey()));
            }
        }
        // 表示每个权限都被授权
        if (list.size() == 0) {
            // Every permission came back granted, so the picker can open now instead of waiting
            // for another tap.
            launchPickMedia();
        } else {
            SnackbarKt.make(getWindow().getDecorView(), "您需要在设置中打开权限(" + TextUtils.join(" ", list) + ")", 0).show();
        }
    }


    /**
     * Both branches end in handleUri, so later code only needs the uri and never needs to know
     * which picker produced it.
     */
    private void launchPickMedia() {
        // 检查系统照片选择器是否可用
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            // Restricted to images, so the result can be sent to the avatar upload without a type
            // check.
            pickVisualMedia.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null)
                    .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            pickMediaStore.launch(intent);
        }
    }

    /**
     * A null uri, from a cancelled or empty pick, keeps the previous image and the previous uri.
     * The stored uri is what makes btn_next upload instead of posting directly.
     */
    private void handleUri(Uri uri) {
        if (uri != null) {
            //处理返回的照片
            headerIv.setImageURI(uri);
            this.uri = uri;
        }
    }

    /**
     * Remote avatar name sent as "avatar" by doNext. It stays empty unless an upload succeeded, so
     * a profile posted without a picked image sends an empty avatar.
     */
    private String mFileName = "";

    /**
     * The dialog is built once and reused. Its key listener returns true for back and search,
     * which consumes them so the user cannot close the dialog during a request. The layout is set
     * after show() because the dialog installs its own default content the first time it is shown,
     * which would replace a layout set earlier.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).create();
            //设置没有背景
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        loadingDialog.setContentView(R.layout.layout_loading);
    }

    /**
     * Dismisses the dialog 300 ms later through the decor view instead of immediately. It does
     * nothing if the dialog was never created or is already hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            getWindow().getDecorView().postDelayed(() -> loadingDialog.dismiss(), 300);
        }
    }

    /**
     * Draws the layout under a transparent status bar with dark icons. It must run before
     * setContentView in onCreate.
     */
    private void setStatusBar() {
        Window window = getWindow();
        //清除半透明状态栏 flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //添加 Flag 把状态栏设为可绘制模式
        window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        // Build flag that also hides the window from screenshots and from the recent apps preview.
        if (BuildConfig.FLAG_SECURE) {
            //设置当前窗体为安全模式，禁止截屏，退到后台后页面不可见
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Order matters here: the status bar setup runs before inflation, and the views are looked up
     * before the nickname request or the install callback may write to nick and code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_improve_information);

        mContext = ImproveInformationActivity.this;

        titleTv = findViewById(R.id.titleView);
        headerIv = findViewById(R.id.header);
        headerCamera = findViewById(R.id.header_camera);
        headerTip = findViewById(R.id.header_tip);
        nick = findViewById(R.id.nick);
        birth = findViewById(R.id.birth);
        code = findViewById(R.id.code);

        titleTv.setText("完善资料");

        // With the extra "1", the nickname is fetched and the first default avatar is loaded. Any
        // other value, including null, takes the else branch.
        sex = getIntent().getStringExtra("sex");

        if (TextUtils.equals(sex, "1")) {
            //从网络中获取随机昵称
            getRandNickName();

            // Glide loads only a placeholder image and leaves uri null. Btn_next therefore skips
            // the upload unless the user picks a photo.
            Glide.with(this)
                    .asBitmap()
                    .load(HttpConst.API_QINIU_MAN_AVATAR)
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .centerCrop()
                    .into(headerIv);
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(HttpConst.API_QINIU_WOMAN_AVATAR)
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .centerCrop()
                    .into(headerIv);
        }

        // When install parameters exist, their JSON "code" value fills the invite field and locks
        // it. If the JSON has no code, the field is left editable; if there are no parameters at
        // all, the field is not touched.
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                Log.i("shawn", "appData=" + appData.toString());
                String paramsData = appData.getParamsData();
                if (!TextUtils.isEmpty(paramsData)) {
                    JSONObject paramsObj = JSON.parseObject(paramsData);
                    String myCode = paramsObj.getString("code");
                    if (!TextUtils.isEmpty(myCode)) {
                        code.setText(myCode);
                        code.setSelection(code.getText().length());
                    }
                    // Enabled exactly when no code arrived, so a code from the install data cannot
                    // be edited by the user.
                    code.setEnabled(TextUtils.isEmpty(myCode));
                }
            }

            @Override
            public void onError(int code, String message) {
                Log.e("shawn", "Get install trace info error. code=" + code + ",msg=" + message);
            }
        });
    }

    public void backClick(View v) {
        finish();
    }

    /**
     * Shared click handler. The view id decides which of three actions runs: pick an avatar, pick
     * a birthday, or submit.
     */
    public void improveClick(View v) {
        if (v.getId() == R.id.header_lay) {
            // A single permission is requested, chosen by PermissionCheckUtil.checkTiramisu:
            // READ_MEDIA_IMAGES when it returns true, READ_EXTERNAL_STORAGE otherwise.
            String[] permissions;
            if (PermissionCheckUtil.checkTiramisu(mContext)) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            } else {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            //检查动态权限
            requestPermissions(permissions);
        } else if (v.getId() == R.id.birth_slc) {
            // A new picker is built on every tap, so its range and default are computed from the
            // current day each time.
            DatePicker picker = new DatePicker(this);
            picker.setBodyWidth(300);
            DateWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setResetWhenLinkage(false);
            wheelLayout.setDateLabel("年", "月", "日");
            // The range runs from today's month and day 150 years back up to today. If the current
            // year is Y, years Y-150 through Y can be chosen and future dates are excluded. The
            // default is the same day in year Y-20.
            wheelLayout.setRange(DateEntity.target(DateEntity.yearOnFuture(-150).getYear(), DateEntity.today().getMonth(), DateEntity.today().getDay()),
                    DateEntity.today());
            wheelLayout.setDefaultValue(DateEntity.target(DateEntity.yearOnFuture(-20).getYear(), DateEntity.today().getMonth(), DateEntity.today().getDay()));
            // This listener is the only code here that writes both date and the birth text, which
            // keeps them in step for doNext.
            picker.setOnDatePickedListener((year, month, day) -> {
                this.date = DateEntity.target(year, month, day);
                // Values are joined without padding, so month 3 and day 7 are shown as "3" and
                // "7", not "03" and "07". The server receives date as seconds, not this text.
                String birthStr = String.format(Locale.getDefault(), "%s-%s-%s", date.getYear(), date.getMonth(), date.getDay());
                birth.setText(birthStr);
            });
            picker.show();
        } else if (v.getId() == R.id.btn_next) {
            // Checks run in order and stop at the first failure. The avatar is required only for
            // sex "2", and the nickname and birth hints double as the error messages.
            if (uri == null && TextUtils.equals(sex, "2")) {
                SnackbarKt.make(getWindow().getDecorView(), "请选择头像", 0).show();
            } else if (TextUtils.isEmpty(nick.getText())) {
                SnackbarKt.make(getWindow().getDecorView(), nick.getHint(), 0).show();
            } else if (TextUtils.isEmpty(birth.getText())) {
                SnackbarKt.make(getWindow().getDecorView(), birth.getHint(), 0).show();
            } else if (this.uri != null) {
                // A picked image is uploaded first, and doNext runs from the upload callback.
                // Without an image, doNext runs at once with the current mFileName.
                uploadAvatarImage();
            } else {
                doNext();
            }
        }
    }

    /**
     * Uploads the picked image through UploadQnImpl. The loading dialog stays up until the
     * callback runs.
     */
    private void uploadAvatarImage() {
        showLoading();

        if (mUploadStrategy == null) {
            mUploadStrategy = new UploadQnImpl(this);
        }
        List<UploadBean> list = new ArrayList<>();
        // Copies the content uri into a generated file named with the "image" prefix and the
        // ".jpg" suffix, so the uploader gets a file instead of a uri.
        list.add(new UploadBean(FileUtil.uriToFile(this, this.uri, FileUtil.fileName("image", ".jpg"))));

        // The first argument is the server endpoint for an upload token.
        mUploadStrategy.upload(
                String.format("%s/%s", HttpConst.API_HOST, HttpConst.UPLOAD_GETQINIUTOKEN),
                list,
                false,
                (uploadList, isSuccessFully) -> {
                    // Success also needs a non-empty list, because only the first entry's remote
                    // name is used. A one-item result gives mFileName that item's remote name.
                    if (isSuccessFully && uploadList != null && uploadList.size() > 0) {
                        mFileName = uploadList.get(0).getRemoteFileName();
                        dismissLoading();
                        // doNext runs only after the upload succeeded, so the new avatar name is
                        // sent.
                        doNext();
                    } else {
                        // The uri is kept on failure, so the next tap on btn_next tries the upload
                        // again.
                        dismissLoading();
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }
                }
        );
    }

    /**
     * Posts every profile field as multipart form data together with the stored uid and token. The
     * birthday is sent as date milliseconds divided by 1000, that is, whole seconds. An empty
     * invite field is sent as "".
     */
    private void doNext() {
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_UPUSERINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("avatar", mFileName)
                .params("name", String.valueOf(nick.getText()))
                .params("sex", sex)
                .params("birthday", String.valueOf(date.toTimeInMillis() / 1000))
                .params("code", TextUtils.isEmpty(code.getText()) ? "" : String.valueOf(code.getText()))
                .isMultipart(true)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Skips all handling once the activity is finishing or destroyed, so no
                        // snackbar or navigation runs on a dead screen.
                        if (!isFinishing() && !isDestroyed()) {
                            Logger.e("OkHttp", response.toString());
                            JsonBean obj = JSON.parseObject(response.body(), JsonBean.class);
                            // Success needs ret 200, a non-null data and data code 0. Each other
                            // case shows the server message from the level where the check failed.
                            if (obj.getRet() == 200) {
                                Data data = obj.getData();
                                if (data != null) {
                                    if (data.getCode() == 0) {
                                        // If info is empty, "{}" is parsed instead, so each of the
                                        // five stored values becomes null and the parse does not
                                        // fail.
                                        String info = obj.getData().getInfo().length > 0 ? JSON.toJSONString(obj.getData().getInfo()[0]) : "{}";
                                        JSONObject userBean = JSON.parseObject(info);

                                        Map<String, String> multiObj = new HashMap<>();
                                        multiObj.put("sex", userBean.getString("sex"));
                                        multiObj.put("avatar", userBean.getString("avatar"));
                                        multiObj.put("avatar_thumb", userBean.getString("avatar_thumb"));
                                        multiObj.put("user_nickname", userBean.getString("user_nickname"));
                                        multiObj.put("birthday", userBean.getString("birthday"));
                                        SpUtil.getInstance().setMultiStringValue(multiObj);

                                        // Cached user fields are written before MainActivity
                                        // opens, so it can read them from SpUtil.
                                        MainActivity.forward(mContext, true);
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", obj.getRet(), obj.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", obj.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", obj.getRet(), obj.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", obj.getMsg()), 0).show();
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    // Transport failures show only a generic snackbar. The user can tap btn_next
                    // again, which uploads again if a uri is set.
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
     * Asks the server for a random nickname for the current sex and writes it into nick. It is
     * called only from onCreate when sex is "1".
     */
    private void getRandNickName() {
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETRANDNICKNAME))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("sex", sex)
                .isMultipart(true)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Same response layout as doNext: the outer ret and msg, then data with
                        // its own code, msg and info.
                        if (!isFinishing() && !isDestroyed()) {
                            JSONObject obj = JSON.parseObject(response.body());
                            int ret = obj.getIntValue("ret");
                            String msg = obj.getString("msg");
                            if (ret == 200) {
                                JSONObject data = obj.getJSONObject("data");
                                if (data != null) {
                                    int code = data.getIntValue("code");
                                    msg = data.getString("msg");
                                    if (code == 0) {
                                        JSONObject info = data.getJSONObject("info");
                                        String nick = info.getString("nick_name");
                                        setNickname(nick);
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                                        // An empty value makes setNickname fall back to the cached
                                        // "user_nickname", so each failure path still fills the
                                        // field.
                                        setNickname("");
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                                    setNickname("");
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                                setNickname("");
                            }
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
                        // A network failure falls back to the cached nickname in the same way.
                        setNickname("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }

    /**
     * Writes the name and moves the cursor to its end, so the user can keep typing after the
     * prefilled text.
     */
    private void setNickname(String nickname) {
        // Empty covers both null and "", and in either case the cached nickname is used instead.
        if (TextUtils.isEmpty(nickname)) {
            nickname = SpUtil.getInstance().getStringValue("user_nickname");
        }

        nick.setText(nickname);
        nick.setSelection(nickname.length());
    }

    /**
     * Only calls super. The pickers and the permission launcher are registered as fields, so no
     * unregistering is needed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
