/*
 * Shows the user's image greetings (requests use type "3") in a three-column grid, and lets the
 * user add one by picking an image or delete one. onCreate wires the adapter and calls initData to
 * load the list. Tapping plus runs this chain: requestPermissions, then launchPickMedia, then
 * handleUri, then uploadImage, then createCall, which calls initData again to refresh. imageUri
 * and remoteFileName carry the picked image through that chain and are cleared only after
 * createCall succeeds. A single loading dialog covers the upload and create steps, and its
 * dismissal is delayed so that a quick re-show can cancel it.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.ReportImageAdapter;
import com.lorreria.ailian.bean.ZhaoHuBean;
import com.lorreria.ailian.databinding.ActivityCallSetImageBinding;
import com.lorreria.ailian.utils.PermissionCheckUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.dialog.AffirmDialog;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.upload.UploadBean;
import com.lorreria.common.upload.UploadQnImpl;
import com.lorreria.common.utils.FileUtil;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CallSetImageActivity extends BaseActivity {

    private ActivityCallSetImageBinding binding;
    private Context mContext;
    /**
     * Handed to the adapter by reference in onCreate and only ever changed in place (clear,
     * addAll, remove), so the adapter always renders this same list object.
     */
    private final List<ZhaoHuBean> images = new ArrayList<>();
    private ReportImageAdapter imgAdapter;
    /**
     * Created on the first upload and reused by later uploads.
     */
    private UploadQnImpl mUploadStrategy;
    /**
     * Set by handleUri and read by uploadImage. It is reset to null only when createCall succeeds,
     * so after a failed upload it still holds the last pick.
     */
    private Uri imageUri;
    /**
     * Filled from the first upload result and sent as "content" by createCall.
     */
    private String remoteFileName;
    /**
     * Built once on the first showLoading and reused after that.
     */
    private AlertDialog loadingDialog;
    /**
     * Kept as one Runnable instance because removeCallbacks in showLoading must receive the same
     * object that dismissLoading posted in order to cancel it.
     */
    private final Runnable dismissLoadingTask = () -> {
        if (loadingDialog != null) loadingDialog.dismiss();
    };

    /**
     * If every permission is already granted, goes straight to the picker. Otherwise it first
     * shows a non-cancelable explanation dialog, and only its positive button starts the system
     * request; the negative button just closes the dialog.
     */
    private void requestPermissions(String[] permissions) {
        if (PermissionCheckUtil.checkPermissions(this, permissions)) {
            launchPickMedia();
        } else {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的存储空间权限用于设置图片招呼语");
            builder.setPositiveButton("去授权", (dialog, which) -> {
                dialog.dismiss();
                multiplePermissions.launch(permissions);
            });
            builder.setNegativeButton("返回", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is started, as AndroidX requires for result launchers.
     */
    private final ActivityResultLauncher<String[]> multiplePermissions =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onRequestMultiplePermissionsResult);

    /**
     * Collects display names of the denied permissions. If the map has no false value, including
     * when it is empty, the picker opens. Otherwise a snackbar lists the names joined by spaces,
     * e.g. two denials become "(A B)".
     */
    private void onRequestMultiplePermissionsResult(Map<String, Boolean> result) {
        List<String> noPermissions = new ArrayList<>();
        for (Map.Entry<String, Boolean> item : result.entrySet()) {
            if (item.getValue().equals(false)) {
                noPermissions.add(PermissionCheckUtil.getPermissionName(item.getKey()));
            }
        }
        if (noPermissions.size() == 0) {
            launchPickMedia();
        } else {
            SnackbarKt.make(getWindow().getDecorView(), "您需要在设置中打开权限(" + TextUtils.join(" ", noPermissions) + ")", 0).show();
        }
    }

    /**
     * Delivers the picked URI, or null if the user leaves the picker; handleUri ignores null.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickVisualMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::handleUri);

    /**
     * Fallback picker result: only RESULT_OK is handled, and a missing result Intent becomes a
     * null URI, which handleUri ignores.
     */
    private final ActivityResultLauncher<Intent> pickMediaStore =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    handleUri(data == null ? null : data.getData());
                }
            });

    private void launchPickMedia() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            pickVisualMedia.launch(request);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            pickMediaStore.launch(intent);
        }
    }

    public static void forward(Context context) {
        Intent intent = new Intent(context, CallSetImageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Cancels any dismissal still pending from dismissLoading first, so a show that follows a
     * dismiss within 300 ms is not closed by the older delayed task.
     */
    public void showLoading() {
        getWindow().getDecorView().removeCallbacks(dismissLoadingTask);
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).create();
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            loadingDialog.setCancelable(false);
            // Returning true for back and search consumes those keys, so neither can close the
            // dialog while work is running.
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // Set after show() because AlertDialog installs its own layout when first shown, which
        // would replace a layout set before.
        loadingDialog.setContentView(R.layout.layout_loading);
    }

    /**
     * isShowing is checked now but the dismiss runs 300 ms later. Showing the dialog again within
     * that window cancels this pending call.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // 延时 300 毫秒取消 loading
            getWindow().getDecorView().postDelayed(dismissLoadingTask, 300);
        }
    }

    /**
     * A null URI (picker cancelled) changes nothing. Otherwise it stores the URI, refreshes the
     * grid and starts the upload right away.
     */
    private void handleUri(Uri uri) {
        if (uri != null) {
            imageUri = uri;
            imgAdapter.notifyDataSetChanged();
            uploadImage();
        }
    }

    /**
     * Makes the status bar transparent, lets content draw beneath it and switches to dark status
     * icons. Translucent status is cleared and system-bar backgrounds are enabled because
     * setStatusBarColor only takes effect under those flags.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Screen capture is blocked only when this build flag is set.
        if (BuildConfig.FLAG_SECURE) {
            // 不允许截屏和录制屏幕
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window flags are in place when the layout is attached.
        setStatusBar();
        binding = ActivityCallSetImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("图片招呼");
        binding.imagesRv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.imagesRv.addItemDecoration(new GridDividerItemDecoration(30, 0));
        imgAdapter = new ReportImageAdapter(mContext, images);
        binding.imagesRv.setAdapter(imgAdapter);
        imgAdapter.setOnActionClickListener(new ReportImageAdapter.OnActionClickListener() {

            @Override
            public void onPlus() {
                // READ_MEDIA_IMAGES is requested when checkTiramisu returns true; otherwise
                // READ_EXTERNAL_STORAGE, since the media-specific permission exists only from API
                // 33.
                String[] permissions;
                if (PermissionCheckUtil.checkTiramisu(mContext)) {
                    permissions = new String[] { Manifest.permission.READ_MEDIA_IMAGES };
                } else {
                    permissions = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
                }
                requestPermissions(permissions);
            }

            @Override
            public void onDelete(View view, int position) {
                // Passes the adapter position; deleteCall resolves it to an item immediately.
                deleteCall(position);
            }

            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Loads the existing greetings as soon as the screen is built.
        initData();
    }

    /**
     * Posts uid and token from SpUtil plus type "3" as multipart. The response nests two status
     * levels: outer "ret" must be 200, then "data.code" 0 means success and 700 forces a fresh
     * login. Any other code shows data.msg, while a missing data object or a ret other than 200
     * shows the outer msg.
     */
    private void initData() {
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERCALLLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "3")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can arrive after the screen has closed, so nothing touches
                        // views or the list in that case.
                        if (isFinishing() || isDestroyed()) return;
                        JSONObject responseData = JSON.parseObject(response.body());
                        Logger.e("OkHttp", responseData.toString());
                        int httpCode = responseData.getIntValue("ret");
                        String httpMsg = responseData.getString("msg");
                        if (responseData.getInteger("ret") == 200) {
                            JSONObject data = responseData.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String msg = data.getString("msg");
                                if (code == 0) {
                                    JSONObject info = data.getJSONObject("info");
                                    // The greetings sit in data.info.list. A null parse result is
                                    // treated as an empty list, so the grid is emptied rather than
                                    // left showing stale entries.
                                    List<ZhaoHuBean> objects = JSON.parseArray(info.getString("list"), ZhaoHuBean.class);
                                    // Cleared and refilled in place so the adapter, which holds
                                    // this list, sees the new contents.
                                    images.clear();
                                    images.addAll(objects == null ? List.of() : objects);
                                    imgAdapter.notifyDataSetChanged();
                                } else if (code == 700) {
                                    // Wipes every stored value, including uid and token, then
                                    // opens login; this screen itself is not finished here.
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", httpCode, httpMsg));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", httpMsg), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", httpCode, httpMsg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", httpMsg), 0).show();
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
                        // Network failures only show a generic message; the list keeps whatever it
                        // held before.
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Registers the uploaded image as a new greeting, with remoteFileName as "content" and type
     * "3". Its status handling matches initData, but success reloads the whole list through
     * initData instead of inserting locally. The loading dialog is shown in onStart and dismissed,
     * with the usual delay, in onFinish.
     */
    private void createCall() {
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_CREATEUSERCALL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "3")
                .params("content", remoteFileName)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) return;
                        JSONObject responseData = JSON.parseObject(response.body());
                        Logger.e("OkHttp", responseData.toString());
                        int httpCode = responseData.getIntValue("ret");
                        String httpMsg = responseData.getString("msg");
                        if (responseData.getInteger("ret") == 200) {
                            JSONObject data = responseData.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String msg = data.getString("msg");
                                if (code == 0) {
                                    // Clearing both fields ends the pick-upload-create chain, so
                                    // no stale name is reused by a later call.
                                    imageUri = null;
                                    remoteFileName = null;
                                    initData(); // 获取列表
                                } else if (code == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", httpCode, httpMsg));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", httpMsg), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", httpCode, httpMsg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", httpMsg), 0).show();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading();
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
     * Captures the item at the tapped position before the request, so the item removed later is
     * the one tapped even if positions shift while the request is in flight.
     */
    private void deleteCall(int pos) {
        ZhaoHuBean item = images.get(pos);
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_DELETEUSERCALL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("id", item.getId())
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) return;
                        JSONObject responseData = JSON.parseObject(response.body());
                        Logger.e("OkHttp", responseData.toString());
                        int httpCode = responseData.getIntValue("ret");
                        String httpMsg = responseData.getString("msg");
                        if (httpCode == 200) {
                            // Unlike initData and createCall, this reply carries the status as a
                            // plain integer in "data"; failure messages therefore come from the
                            // outer "msg".
                            int code = responseData.getIntValue("data");
                            if (code == 0) {
                                // Removes the entry captured when delete was tapped.
                                images.remove(item);
                                imgAdapter.notifyDataSetChanged();
                            } else if (code == 700) {
                                SpUtil.getInstance().clear();
                                LoginActivity.forward(mContext);
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", httpCode, httpMsg));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", httpMsg), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", httpCode, httpMsg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", httpMsg), 0).show();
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
     * Copies the picked URI into a local .jpg file, wraps it in a one-element upload list and
     * uploads it using the token endpoint URL. Note that this URL is joined with a "/", unlike the
     * other requests. The loading dialog is shown first and dismissed in the callback.
     */
    private void uploadImage() {
        showLoading();

        if (mUploadStrategy == null) {
            mUploadStrategy = new UploadQnImpl(this);
        }

        File file = FileUtil.uriToFile(this, imageUri, FileUtil.fileName("image", ".jpg"));
        UploadBean bean = new UploadBean(file);
        List<UploadBean> uploads = new ArrayList<>() {{
            add(bean);
        }};

        String url = String.format("%s/%s", HttpConst.API_HOST, HttpConst.UPLOAD_GETQINIUTOKEN);
        // On failure or an empty result, only the dialog is dismissed and imageUri keeps the
        // picked value. On success, dismissLoading posts its delayed close and createCall's
        // onStart then calls showLoading within the 300 ms, cancelling that close, so the dialog
        // stays up between upload and create.
        mUploadStrategy.upload(url, uploads, false, (uploadsResult, isSuccess) -> {
            dismissLoading();
            if (isSuccess && (uploadsResult != null && uploadsResult.size() > 0)) {
                remoteFileName = ((UploadBean) uploadsResult.get(0)).getRemoteFileName();
                // Runs only after a successful upload that returned a result.
                createCall();
            }
        });
    }

    /**
     * Public with a single View parameter, the form an XML onClick attribute requires; it just
     * closes the screen.
     */
    public void backClick(View view) {
        finish();
    }
}
