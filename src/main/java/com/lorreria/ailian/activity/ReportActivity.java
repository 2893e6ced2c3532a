/*
 * Lets the user report either a dynamic post or a user. The screen loads report categories from
 * the server into a single-choice list and collects images picked from the device into the shared
 * images list. The picker opens only once the storage or media permission is held; it uses the
 * system photo picker where available and a MediaStore pick intent otherwise. On submit, each
 * image is copied to a file and uploaded, and the remote paths are written back into images by
 * index. Only then is the signed report request posted, and the loading dialog shown at upload
 * start is dismissed when the upload fails or the report request finishes.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.HttpConst.API_HOST;
import static com.lorreria.ailian.HttpConst.DYNAMIC_GETREPORT;
import static com.lorreria.ailian.HttpConst.DYNAMIC_SETREPORT;
import static com.lorreria.ailian.HttpConst.SALT;
import static com.lorreria.ailian.HttpConst.UPLOAD_GETQINIUTOKEN;

import android.Manifest;
import android.app.Activity;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.ReportImageAdapter;
import com.lorreria.ailian.adapter.ReportTypeAdapter;
import com.lorreria.ailian.bean.DynamicBean;
import com.lorreria.ailian.bean.ZhaoHuBean;
import com.lorreria.ailian.databinding.ActivityReportBinding;
import com.lorreria.ailian.utils.PermissionCheckUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.dialog.AffirmDialog;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.upload.UploadBean;
import com.lorreria.common.upload.UploadQnImpl;
import com.lorreria.common.utils.FileUtil;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.MD5Util;
import com.lorreria.common.utils.SpUtil;
import com.lorreria.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ReportActivity extends BaseActivity {
    private ActivityReportBinding binding;
    /**
     * Holds "dynamic" or "user" and decides in doReport whether targetId is sent as dynamicid or
     * as touid. It is null when the screen is opened through forward(Context), and then both
     * fields are sent empty.
     */
    private String type;
    private String targetId;
    private AlertDialog loadingDialog;
    private Context mContext;
    private ReportTypeAdapter adapter;
    private ReportImageAdapter imgAdapter;
    /**
     * Report categories from the server. A tap sets status "1" on the tapped entry and "0" on all
     * others, and reportClick submits the first entry whose status is "1".
     */
    private final List<DynamicBean> lists = new ArrayList<>();
    /**
     * Picked images in display order. Each holds its local Uri and, after a successful upload, its
     * remote path in file_path.
     */
    private final List<ZhaoHuBean> images = new ArrayList<>();

    private UploadQnImpl mUploadStrategy;

    /**
     * All three launchers are registered as field initializers so registration happens before the
     * activity is started, which the Activity Result API requires.
     */
    private final ActivityResultLauncher<String[]> multiplePermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions()
            , this::onRequestMultiplePermissionsResult);
    private final ActivityResultLauncher<PickVisualMediaRequest> pickVisualMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
            this::handleUri);
    /**
     * Fallback route for devices without the photo picker. A cancelled pick, or a result without
     * data, passes null, and handleUri drops it.
     */
    private final ActivityResultLauncher<Intent> pickMediaStore = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            handleUri(intent != null ? intent.getData() : null);
        }
    });

    /**
     * 检查存储权限，未授权时先弹出说明对话框再申请
     */
    private void requestPermissions(String[] permissions) {
        // If every permission is already granted, the picker opens at once. Otherwise an
        // explanation dialog comes first, and only its positive button starts the system request,
        // so choosing the negative button asks for nothing.
        if (PermissionCheckUtil.checkPermissions(this, permissions)) {
            launchPickMedia();
        } else {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的存储空间权限用于提交举报信息");
            builder.setPositiveButton("去授权", (dialog, which) -> {
                dialog.dismiss();
                multiplePermissions.launch(permissions);
            });

            builder.setNegativeButton("返回", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }

    /**
     * Collects the readable name of every denied permission. An empty list (all granted, or an
     * empty result map) opens the picker; otherwise a snackbar shows the denied names separated by
     * spaces inside the parentheses.
     */
    private void onRequestMultiplePermissionsResult(Map<String, Boolean> result) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (entry.getValue().equals(false)) {
                list.add(PermissionCheckUtil.getPermissionName(entry.getKey()));
            }
        }

        if (list.size() == 0) {
            launchPickMedia();
        } else {
            SnackbarKt.make(getWindow().getDecorView(), "您需要在设置中打开权限(" + TextUtils.join(" ", list) + ")", 0).show();
        }
    }

    private void launchPickMedia() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
            pickVisualMedia.launch(request);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            pickMediaStore.launch(intent);
        }
    }

    public static void forward(Context context) {
        Intent intent = new Intent(context, ReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores type under "type" and targetId under "id", the same keys onCreate reads back.
     */
    public static void forward(Context context, String type, String targetId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", targetId);
        context.startActivity(intent);
    }

    /**
     * Creates the dialog once and reuses it. The back and search keys are swallowed and outside
     * touches are ignored, so the user cannot leave while the upload or report is running.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).create();
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            loadingDialog.setCancelable(false);// 点击返回键，dialog不消失
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {// 点击搜索键、返回键，dialog不消失
                    return true;
                }
                return false;
            });
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // The layout is set after show() because AlertDialog installs its own content when first
        // shown, which would replace a view set earlier.
        loadingDialog.setContentView(R.layout.layout_loading);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Dismissal is posted 300 ms later on the decor view. The isShowing check skips the
            // post when the dialog was never created or is already hidden.
            getWindow().getDecorView().postDelayed(() -> loadingDialog.dismiss(), 300);
        }
    }

    /**
     * Null Uris from a cancelled pick are ignored. Each accepted Uri becomes a new ZhaoHuBean
     * appended to the end of images, and the adapter is then refreshed.
     */
    private void handleUri(Uri uri) {
        if (uri != null) {
            ZhaoHuBean bean = new ZhaoHuBean();
            bean.setUri(uri);
            images.add(bean);
            imgAdapter.notifyDataSetChanged();
        }
    }

    private void setStatusBar() {
        // Lets the layout extend under a transparent status bar and switches the status icons to
        // their dark variant.
        Window window = getWindow();
        //取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加Flag把状态栏设为可绘制模式
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        //禁止截屏
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        // Both extras are null when the screen is started through forward(Context).
        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("id");
        binding.typeRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportTypeAdapter(mContext, lists);
        binding.typeRv.setAdapter(adapter);
        // Single choice: the tapped row gets status "1" and every other row "0". The row's name is
        // copied into the reason field with the cursor at its end. For three rows and a tap on
        // position 1, the statuses become "0", "1", "0".
        adapter.setOnActionClickListener((view, position) -> {
            for (int i = 0; i < lists.size(); i++) {
                DynamicBean item = lists.get(i);
                item.setStatus(i == position ? "1" : "0");
                if (i == position) {
                    binding.reason.setText(item.getName());
                    binding.reason.setSelection(item.getName().length());
                }
            }
            adapter.notifyDataSetChanged();
        });
        binding.imagesRv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.imagesRv.addItemDecoration(new GridDividerItemDecoration(30, 0));
        imgAdapter = new ReportImageAdapter(mContext, images);
        binding.imagesRv.setAdapter(imgAdapter);
        imgAdapter.setOnActionClickListener(new ReportImageAdapter.OnActionClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onPlus() {
                String[] permissions;
                // When checkTiramisu is true the media-images read permission is requested;
                // otherwise the older external-storage read permission is requested.
                if (PermissionCheckUtil.checkTiramisu(mContext)) {
                    permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                } else {
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                }
                requestPermissions(permissions);
            }

            @Override
            public void onDelete(View view, int position) {
                // Later images shift down one index, and the whole grid is refreshed rather than a
                // single item.
                images.remove(position);
                imgAdapter.notifyDataSetChanged();
            }
        });
        // Categories load once per creation. Until this request succeeds, lists stays empty and no
        // category can be chosen, so reportClick stops at its first check.
        initDynamicReport();
    }

    private void initDynamicReport() {
        // Posts uid and token as multipart form data. On ret 200 with data code 0, the server's
        // info array replaces lists. Code 700 clears the stored values and opens login. Any other
        // outcome shows the server message in a snackbar.
        OkGo.<String>post(String.format("%s%s", API_HOST, DYNAMIC_GETREPORT))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response can arrive after the screen has closed, so returning early
                        // avoids touching the views and adapter of a finished activity.
                        if (isFinishing() || isDestroyed()) return;
                        JsonBean json = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", json.toString());
                        if (json.getRet() == 200) {
                            Data data = json.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // The info array is serialized back to JSON and reparsed as
                                    // DynamicBean items. An empty array becomes "[]", so
                                    // parseArray yields an empty list and the old categories are
                                    // cleared.
                                    String jsonObject = json.getData().getInfo().length > 0 ? JSON.toJSONString(json.getData().getInfo()) : "[]";
                                    List<DynamicBean> datas = JSONObject.parseArray(jsonObject, DynamicBean.class);
                                    lists.clear();
                                    lists.addAll(datas);
                                    adapter.notifyDataSetChanged();
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    // 登录异常，请重新登录
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", json.getRet(), json.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", json.getRet(), json.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.getMsg()), 0).show();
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
                        // A failed request leaves lists as it was, so after a failure on first
                        // load no category can be selected.
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Only the submit view is handled. The first category with status "1" is used, and submission
     * stops with a snackbar when none is selected or the reason text is empty. Otherwise it
     * continues to the upload step, even when no images were picked.
     */
    public void reportClick(View view) {
        if (view.getId() == R.id.submit) {
            List<DynamicBean> ll = lists.stream().filter(it -> TextUtils.equals(it.getStatus(), "1")).collect(Collectors.toList());
            if (ll.size() == 0) {
                SnackbarKt.make(getWindow().getDecorView(), "请选择举报类型", 0).show();
                return;
            }
            if (TextUtils.isEmpty(binding.reason.getText())) {
                SnackbarKt.make(getWindow().getDecorView(), "请输入举报原因", 0).show();
                return;
            }
            uploadImage(ll.get(0));
        }
    }

    /**
     * Shows the loading dialog and creates the upload helper on first use. Each picked Uri is then
     * copied into a file named by FileUtil.fileName with a .jpg suffix, in the same order as
     * images.
     */
    private void uploadImage(DynamicBean item) {
        showLoading();
        if (mUploadStrategy == null) {
            mUploadStrategy = new UploadQnImpl(this);
        }
        List<UploadBean> uploadBeans = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            uploadBeans.add(new UploadBean(FileUtil.uriToFile(this, images.get(i).getUri(), FileUtil.fileName("image", ".jpg"))));
        }
        // Upload results are matched to images by index: result i sets the remote path of
        // images.get(i). The images list must not be reordered or changed while the upload is
        // running. If images were picked and the upload is not successful, no report is sent.
        mUploadStrategy.upload(String.format("%s/%s", API_HOST, UPLOAD_GETQINIUTOKEN), uploadBeans, false, (uploadPics, isSuccess) -> {
            // When images is empty and no results come back, neither branch applies, so the report
            // goes out without pictures.
            if (isSuccess && uploadPics != null && uploadPics.size() > 0) {
                for (int i = 0; i < uploadPics.size(); i++) {
                    UploadBean bean = uploadPics.get(i);
                    images.get(i).setFile_path(bean.getRemoteFileName());
                }
            } else if (images.size() > 0) {
                // The dialog is dismissed here because doReport, whose onFinish normally dismisses
                // it, is not reached on this path.
                dismissLoading();
                SnackbarKt.make(getWindow().getDecorView(), "图片上传失败", 0).show();
                return;
            }
            doReport(item);
        });
    }

    /**
     * Builds the signed multipart report. The image field joins every remote path with commas:
     * paths a.jpg and b.jpg give "a.jpg,b.jpg", and no images give an empty string.
     */
    private void doReport(DynamicBean item) {
        List<String> file_paths = images.stream().map(ZhaoHuBean::getFile_path).collect(Collectors.toList());
        String content = String.valueOf(binding.reason.getText());
        String uid = SpUtil.getInstance().getStringValue("uid");
        // The sign is the MD5 of the keys in alphabetical order with SALT appended. For content
        // "spam", targetId "42" and uid "7", the hashed text is "content=spam&dynamicid=42&uid=7&"
        // followed by SALT.
        String sign = MD5Util.getMD5(StringUtil.concat("content=", content,
                "&dynamicid=", targetId,
                "&uid=", uid, "&", SALT));
        OkGo.<String>post(String.format("%s/%s", API_HOST, DYNAMIC_SETREPORT))
                .params("uid", uid)
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("dynamicid", TextUtils.equals("dynamic", type) ? targetId : "")
                .params("touid", TextUtils.equals("user", type) ? targetId : "")
                .params("type", item.getId())
                .params("content", content)
                .params("image", TextUtils.join(",", file_paths))
                .params("sign", sign)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A response that arrives after the activity has finished is ignored here,
                        // but onFinish still runs and dismisses the loading dialog.
                        if (isFinishing() || isDestroyed()) return;
                        JsonBean json = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", json.toString());
                        if (json.getRet() == 200) {
                            Data data = json.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // The server accepted the report, so the screen closes. Every
                                    // other outcome keeps the screen open with the entered data,
                                    // so submitting again repeats the upload and the report.
                                    finish();
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", json.getRet(), json.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", json.getRet(), json.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.getMsg()), 0).show();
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
                        // Dismissing in onFinish covers success, server errors and network errors
                        // alike; until then, the dialog blocks the back key and outside touches.
                        dismissLoading();
                    }
                });
    }
}
