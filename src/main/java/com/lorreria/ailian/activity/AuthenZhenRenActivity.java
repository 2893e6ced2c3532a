/*
 * Runs a face-photo verification flow. A tap on the authen button checks the camera and storage or
 * media permissions, and explains and asks for them if they are missing. Once they are granted it
 * captures a photo into a new DCIM file through the TakePicture contract and uploads it with
 * UploadQnImpl. The returned remote name is then posted, with the stored uid and token, to the
 * authentication endpoint. One loading dialog is shared by both network steps, and its dismissal
 * is delayed so that consecutive steps keep it on screen. On an inner code of 0 the face status is
 * stored and the completion screen opens with the captured file.
 */
package com.lorreria.ailian.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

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
import com.lorreria.ailian.databinding.ActivityAuthenZhenRenBinding;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class AuthenZhenRenActivity extends BaseActivity {

    private ActivityAuthenZhenRenBinding binding;
    private Context mContext;
    private AlertDialog loadingDialog;
    /**
     * Kept as one Runnable instance so showLoading can cancel a pending delayed dismissal by
     * identity through removeCallbacks.
     */
    private final Runnable dismissLoadingTask = () -> loadingDialog.dismiss();

    public static void forward(Context context) {
        Intent i = new Intent(context, AuthenZhenRenActivity.class);
        context.startActivity(i);
    }

    /**
     * Set by takePicture before the camera launches and restored in onCreate from saved state. It
     * is read by uploadImage and handed to the completion screen.
     */
    private File mCameraFile;
    private Uri mCameraUri;
    /**
     * TakePicture writes into the Uri passed to launch, and true means the image was saved there.
     * Only then is it uploaded; a cancelled capture does nothing.
     */
    private final ActivityResultLauncher<Uri> takePhoto = registerForActivityResult(new ActivityResultContracts.TakePicture(),
            result -> {
                if (result) {
                    uploadImage();
                }
            });

    private final ActivityResultLauncher<String[]> multiplePermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            this::onRequestMultiplePermissionsResult);

    /**
     * With every permission already granted this goes straight to the camera. Otherwise it shows a
     * non-cancelable explanation dialog, and only its positive button starts the system request,
     * whose answer arrives in onRequestMultiplePermissionsResult.
     */
    private void requestPermissions(String[] permissions) {
        if (PermissionCheckUtil.checkPermissions(this, permissions)) {
            takePicture();
        } else {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的相机、存储空间权限用于实名认证");
            builder.setPositiveButton("去授权", (dialog, which) -> {
                dialog.dismiss();
                multiplePermissions.launch(permissions);
            });
            builder.setNegativeButton("返回", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.create().show();
        }
    }

    /**
     * Collects the display name of each denied permission. An empty map or no denials opens the
     * camera; otherwise a snackbar lists the names joined by spaces, e.g. two denials give "A B".
     */
    private void onRequestMultiplePermissionsResult(Map<String, Boolean> result) {
        List<String> removedList = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (entry.getValue().equals(false)) {
                removedList.add(PermissionCheckUtil.getPermissionName(entry.getKey()));
            }
        }
        if (removedList.size() == 0) {
            takePicture();
        } else {
            SnackbarKt.make(getWindow().getDecorView(), "您需要在设置中打开权限(" + TextUtils.join(" ", removedList) + ")", 0).show();
        }
    }

    private void takePicture() {
        // A fresh .jpeg file is created for every capture, replacing the previous reference.
        mCameraFile = FileUtil.createFile(this, Environment.DIRECTORY_DCIM, FileUtil.fileName(null, ".jpeg"));
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", mCameraFile);
        } else {
            uri = Uri.fromFile(mCameraFile);
        }
        if (uri != null) {
            mCameraUri = uri;
            takePhoto.launch(mCameraUri);
        }
    }

    /**
     * First cancels any pending delayed dismissal so that it cannot close the dialog being shown
     * now. The dialog is built once and reused. Its key listener consumes back and search, so keys
     * cannot close it.
     */
    public void showLoading() {
        getWindow().getDecorView().removeCallbacks(dismissLoadingTask);
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).create();
            // A ColorDrawable with no color set is fully transparent, so only the loading layout
            // is visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
            });
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // The content is set after show because AlertDialog installs its own layout when it is
        // first shown, which would replace a view set earlier.
        loadingDialog.setContentView(R.layout.layout_loading);
    }

    /**
     * Dismissal waits 300 ms. For example, the upload callback dismisses, then
     * doRealAuthentication's onStart calls showLoading within that window, so the pending task is
     * removed and the dialog stays up.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            getWindow().getDecorView().postDelayed(dismissLoadingTask, 300);
        }
    }

    /**
     * Created lazily on the first upload and reused for later attempts.
     */
    private UploadQnImpl mUploadStrategy;
    /**
     * Remote name of the last uploaded photo, sent as real_face_image.
     */
    private String mRemoteFile;

    private void uploadImage() {
        showLoading();
        if (mUploadStrategy == null) {
            mUploadStrategy = new UploadQnImpl(this);
        }
        // The list holds exactly one bean, the captured file.
        List<UploadBean> lst = new ArrayList();
        UploadBean uploadBean = new UploadBean(mCameraFile);
        lst.add(uploadBean);
        String url = String.format("%s/%s", HttpConst.API_HOST, HttpConst.UPLOAD_GETQINIUTOKEN);
        // mRemoteFile is replaced only on success with a non-empty list. Loading is dismissed in
        // every case, and authentication is submitted only after a successful upload.
        mUploadStrategy.upload(url, lst, false, (list, success) -> {
            dismissLoading();
            if (success && list != null && list.size() > 0) {
                // Only the first item's remote name is used, matching the single-file list.
                mRemoteFile = list.get(0).getRemoteFileName();
                doRealAuthentication();
            } else {
                SnackbarKt.make(getWindow().getDecorView(), "图片上传失败", 0).show();
            }
        });
    }

    private void doRealAuthentication() {
        // Multipart POST carrying the uid and token from SpUtil together with the uploaded file's
        // remote name.
        PostRequest post = OkGo.post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_REALAUTHENTICATION))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("real_face_image", mRemoteFile)
                .isMultipart(true);

        // Call order is onStart, which shows loading, then onSuccess or onError, then onFinish,
        // which schedules the dismissal.
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Responses arriving after the activity is finishing or destroyed are ignored, so
                // no snackbar or navigation targets a dead window.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                // ret 200 marks transport success. data.code then selects the outcome: 0 reads the
                // first info entry, 700 forces a new login, and any other value shows data's
                // message.
                if (bean.getRet() == 200) {
                    Data data = bean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // The first info entry is re-serialized and parsed as an object. An
                            // empty info array yields "{}", for which getIntValue gives code 0 and
                            // getString gives msg null.
                            JSONObject jsonObject = JSON.parseObject((bean.getData().getInfo().length > 0 ? JSON.toJSONString(bean.getData().getInfo()[0]) : "{}"));
                            int code = jsonObject.getIntValue("code");
                            String msg = jsonObject.getString("msg");
                            // The inner message is shown whatever the inner code is.
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                            if (code == 0) {
                                // The status "1" is stored before navigating. The 1000 ms delay
                                // keeps this screen and its snackbar visible for a second before
                                // the completion screen opens and this one finishes.
                                SpUtil.getInstance().setStringValue("real_face_status", "1");
                                getWindow().getDecorView().postDelayed(()->{
                                    AuthenZhenRenCompleteActivity.forward(AuthenZhenRenActivity.this, mCameraFile);
                                    finish();
                                }, 1000);
                            }
                        } else if (data.getCode() == 700) {
                            // Clears every stored preference, including uid and token, before
                            // opening the login screen.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                }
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
                dismissLoading();
            }
        });
    }

    /**
     * Lays the content out behind a transparent status bar with dark icons. When the build flag is
     * set, FLAG_SECURE blocks screenshots and display on non-secure screens.
     */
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
        // Restores the capture path so that a photo result delivered after recreation still
        // uploads the right file.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            mCameraFile = new File(savedInstanceState.getString("camera_file"));
        }

        setStatusBar();

        binding = ActivityAuthenZhenRenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("真人认证");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraFile != null) {
            outState.putString("camera_file", mCameraFile.getAbsolutePath());
        }
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * On API 33 or later with a target of 33 or later the media-image permission is requested;
     * otherwise write storage is requested. Camera is requested in both cases.
     */
    public void authenClick(View view) {
        if (view.getId() == R.id.authen) {
            String[] permissions;
            if (Build.VERSION.SDK_INT >= 33 && getApplicationInfo() != null && getApplicationInfo().targetSdkVersion >= 33) {
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
            } else {
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            requestPermissions(permissions);
        }
    }
}
