/*
 * Builds and sends a post made of text and picked images, with its kind taken from the "type"
 * extra. Tapping the plus view checks or requests the media-read permission, then opens the system
 * photo picker or a MediaStore pick intent; each returned Uri is appended to the shared images
 * list that the grid adapter displays. The action button runs uploadImage, which turns the Uris
 * into files, uploads them, writes each remote name back into the matching list item, and only
 * then calls doRelease. doRelease sends a signed multipart form and closes the screen when the
 * server reports success. One loading dialog, built once and reused, covers both the upload and
 * the post.
 */
package com.lorreria.ailian.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.ReleaseImageAdapter;
import com.lorreria.ailian.bean.ZhaoHuBean;
import com.lorreria.ailian.databinding.ActivityReleaseBinding;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** @noinspection SpellCheckingInspection */
public class ReleaseActivity extends BaseActivity
{

    /**
     * Set in onCreate; doRelease reads the post text from etContent through it, so it must not run
     * before onCreate.
     */
    private ActivityReleaseBinding binding;

    /**
     * Built on the first showLoading call and reused afterwards; uploadImage and the post's
     * onStart both show it.
     */
    private AlertDialog loadingDialog;

    /**
     * The same list object is handed to the adapter, so each add or remove here must be followed
     * by a notify call. Its order sets the order of the uploaded files and of the comma-joined
     * thumb value.
     */
    private final List<ZhaoHuBean> images = new ArrayList<>();

    private ReleaseImageAdapter imgAdapter;

    private Context mContext;

    /**
     * Read from the intent in onCreate and defaulting to 0. It selects the title and hint, and is
     * sent both as the "type" field and inside the signature.
     */
    private int type = 0;

    /**
     * Created on the first upload and kept for later attempts in the same screen.
     */
    private UploadQnImpl mUploadStrategy;

    /**
     * Receives a map from each requested permission to its granted flag.
     */
    private final ActivityResultLauncher<String[]> multiplePermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            this::onRequestMultiplePermissionsResult
    );

    /**
     * The photo picker returns one Uri, or null when the user backs out; handleUri drops null.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickVisualMedia = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            this::handleUri
    );

    /**
     * Used on devices without the photo picker. Only RESULT_OK is handled, so a cancelled pick
     * adds nothing.
     */
    private final ActivityResultLauncher<Intent> pickMediaStore = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    handleUri(data != null ? data.getData() : null);
                }
            });

    /**
     * If every permission is already held, the picker opens at once. Otherwise a non-cancelable
     * explanation dialog appears, and only its positive button starts the system request; the
     * negative button just closes it.
     */
    private void requestPermissions(String[] permissions)
    {
        if (PermissionCheckUtil.checkPermissions(ReleaseActivity.this, permissions)) {
            launchPickMedia();
        } else {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(ReleaseActivity.this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的存储空间权限用于发布动态");
            builder.setPositiveButton("去授权", (dialog, which) -> {
                dialog.dismiss();
                multiplePermissions.launch(permissions);
            });
            builder.setNegativeButton("返回", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }

    /**
     * Collects the display names of the denied permissions. An empty list means all were granted,
     * so the picker opens. For example, {READ_MEDIA_IMAGES=false} gives one name and shows the
     * settings hint with that name instead.
     */
    private void onRequestMultiplePermissionsResult(Map<String, Boolean> isGranted)
    {
        List<String> permissions = new ArrayList<>();
        for (Map.Entry<String, Boolean> item : isGranted.entrySet()) {
            if (item.getValue().equals(false)) {
                permissions.add(PermissionCheckUtil.getPermissionName(item.getKey()));
            }
        }

        if (permissions.size() == 0) {
            launchPickMedia();
        } else {
            SnackbarKt.make(getWindow().getDecorView(), "您需要在设置中打开权限(" + TextUtils.join(" ", permissions) + ")", Toast.LENGTH_SHORT).show();
        }

    }

    private void launchPickMedia()
    {
        // Uses the photo picker, limited to images, when the device has one, and otherwise falls
        // back to an ACTION_PICK intent on external image media.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(ReleaseActivity.this)) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            pickVisualMedia.launch(request);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null)
                    .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            pickMediaStore.launch(intent);
        }
    }

    /**
     * Entry point for callers. onCreate gives types 2, 3 and 4 their own title and hint, and any
     * other value gets the default "#发动态" text.
     */
    public static void forward(Context context, int type)
    {
        Intent intent = new Intent(context, ReleaseActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Appends one item per successful pick and rebinds the whole grid. This code sets no limit on
     * how many images can be added.
     */
    private void handleUri(Uri uri)
    {
        if (uri != null) {
            ZhaoHuBean item = new ZhaoHuBean();
            item.setUri(uri);
            images.add(item);
            imgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Content is set after show() because AlertDialog installs its own layout when it is first
     * shown, which would replace content set earlier. The key listener consumes Back and Search,
     * and together with the cancel flags this keeps the user from closing the dialog.
     */
    public void showLoading()
    {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).create();
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener(
                    (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH
                            || keyCode == KeyEvent.KEYCODE_BACK);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        loadingDialog.setContentView(R.layout.layout_loading);
    }

    /**
     * The dismissal is posted 300 ms later on the decor view. The isShowing check runs at call
     * time, so a dialog shown again inside that delay is still closed by the pending post.
     */
    public void dismissLoading()
    {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            getWindow().getDecorView().postDelayed(() -> loadingDialog.dismiss(), 300);
        }
    }

    /**
     * Lets the layout extend under a transparent status bar with dark icons. When the build flag
     * is set, it also marks the window secure so screenshots are blocked.
     */
    private void setStatusBar()
    {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //清除透明状态栏
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT); //透明颜色

        if (BuildConfig.FLAG_SECURE) {
            //禁止截屏
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * The window flags are set before setContentView, so the first layout pass already uses the
     * full-screen layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ui
        TextView tvTitle = binding.getRoot().findViewById(R.id.titleView);
        // The action button comes from the shared title bar and is restyled here. The margin and
        // padding are raw pixels, while setTextSize(14) is in sp.
        TextView action = binding.getRoot().findViewById(R.id.btn_action2);
        action.setText("发布");
        action.setTextSize(14);
        action.setBackground(getDrawable(R.drawable.grad_bg_btn));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) action.getLayoutParams();
        params.rightMargin = 30;
        action.setLayoutParams(params);
        action.setPadding(35, 10, 35, 10);
        action.setTextColor(Color.WHITE);
        action.setVisibility(View.VISIBLE);

        mContext = this;
        // Missing extras fall back to 0, which takes the default branch below.
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            tvTitle.setText("#征男友");
            binding.etContent.setHint("描述下自己和你想征的男友...");
        } else if (type == 3) {
            tvTitle.setText("#征女友");
            binding.etContent.setHint("描述下自己和你想征的女友...");
        } else if (type == 4) {
            tvTitle.setText("#掌声送给");
            binding.etContent.setHint("记录你此刻的心情...");
        } else {
            tvTitle.setText("#发动态");
            binding.etContent.setHint("记录你此刻的心情...");
        }

        // 图片
        binding.imagesRv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.imagesRv.addItemDecoration(new GridDividerItemDecoration(30, 0));
        imgAdapter = new ReleaseImageAdapter(mContext, images);
        binding.imagesRv.setAdapter(imgAdapter);
        // Item taps do nothing. A delete removes the item at the adapter position from the shared
        // list, which also drops it from the next upload and thumb.
        imgAdapter.setOnActionClickListener(new ReleaseImageAdapter.OnActionClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
            }

            @Override
            public void onDelete(View view, int position)
            {
                images.remove(position);
                imgAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The loading dialog is shown before the files are converted, so it also covers that
     * conversion work.
     */
    private void uploadImage()
    {
        showLoading();

        if (mUploadStrategy == null) {
            mUploadStrategy = new UploadQnImpl(this);
        }

        List<UploadBean> uploadList = new ArrayList<>();
        // Files are built in list order, so result index i maps back to images.get(i) when remote
        // names are written below. Each file is named through FileUtil.fileName with a ".jpg"
        // suffix.
        for (int i = 0; i < images.size(); i++) {
            File file = FileUtil.uriToFile(this, images.get(i).getUri(), FileUtil.fileName("image", ".jpg"));
            uploadList.add(new UploadBean(file));
        }
        // The post is sent from this callback; when images were picked it is sent only if the
        // upload reports success with a non-empty list, whose remote names are written back first.
        mUploadStrategy.upload(String.format("%s/%s", HttpConst.API_HOST, HttpConst.UPLOAD_GETQINIUTOKEN), uploadList, false, (uploadBeans, success) -> {
            // Example: with three images and a successful result of three beans, items 0 to 2 get
            // their remote names, and doRelease sends them as "a,b,c". With no images picked, a
            // failed or empty result falls through, and the post goes out with an empty thumb.
            if (success && uploadBeans != null && uploadBeans.size() > 0) {
                for (int i = 0; i < uploadBeans.size(); i++) {
                    images.get(i).setFile_path(((UploadBean) uploadBeans.get(i)).getRemoteFileName());
                }
            } else if (images.size() > 0) {
                dismissLoading();
                SnackbarKt.make(getWindow().getDecorView(), "图片上传失败", Toast.LENGTH_SHORT).show();
                return;
            }

            doRelease();
        });
    }

    /**
     * Starts the chain of image upload first, then the post from the upload callback.
     */
    public void actionClick(View view)
    {
        uploadImage();
    }

    public void backClick(View view)
    {
        finish();
    }

    /**
     * Reacts only to the plus view. READ_MEDIA_IMAGES is requested when checkTiramisu returns
     * true, and READ_EXTERNAL_STORAGE otherwise.
     */
    public void releaseClick(View view)
    {
        if (view.getId() == R.id.plus) {
            String[] permissions;
            if (PermissionCheckUtil.checkTiramisu(mContext)) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            } else {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            requestPermissions(permissions);
        }
    }


    private void doRelease()
    {
        // Joins the remote names in list order with commas; an empty list gives an empty string.
        String thumb = TextUtils.join(",", images.stream().map(ZhaoHuBean::getFile_path).collect(Collectors.toList()));
        String title = String.valueOf(binding.etContent.getText());
        String uid = SpUtil.getInstance().getStringValue("uid");
        // The digest covers only type and uid, for example "type=2&uid=15&" followed by
        // HttpConst.SALT, so changing either field without recomputing it breaks the signature.
        String sign = MD5Util.getMD5(StringUtil.concat("type=", String.valueOf(type), "&uid=", uid, "&", HttpConst.SALT));
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.DYNAMIC_SETDYNAMIC))
                .params("uid", uid)
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", type)
                .params("title", title)
                .params("thumb", thumb)
                .params("sign", sign)
                .params("lat", 0)
                .params("lng", 0)
                .params("city", "")
                .params("video_thumb", "")
                .params("href", "")
                .params("voice", "")
                .params("length", 0)
                .isMultipart(true)
                .execute(new StringCallback()
                {
                    @Override
                    public void onSuccess(Response<String> response)
                    {
                        // The response is ignored once the screen is finishing or destroyed, so no
                        // snackbar is shown on a dead window.
                        if (!(isFinishing() || isDestroyed())) {
                            JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                            Logger.e("OkHttp", bean.toString());

                            // Success needs both ret == 200 and data.code == 0, and only then does
                            // the screen close. Every other combination logs the code and shows
                            // the server's message.
                            if (bean.getRet() == 200) {
                                Data data = bean.getData();
                                if (data != null) {
                                    if (data.getCode() == 0) {
                                        finish();
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));

                                        View ctx = getWindow().getDecorView();
                                        String text = String.format("%s", data.getMsg());
                                        int duration = Toast.LENGTH_SHORT;
                                        SnackbarKt.make(ctx, text, duration).show();
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));

                                    View ctx = getWindow().getDecorView();
                                    String text = String.format("%s", bean.getMsg());
                                    int duration = Toast.LENGTH_SHORT;
                                    SnackbarKt.make(ctx, text, duration).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));

                                View ctx = getWindow().getDecorView();
                                String text = String.format("%s", bean.getMsg());
                                int duration = Toast.LENGTH_SHORT;
                                SnackbarKt.make(ctx, text, duration).show();
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request)
                    {
                        // Shows the dialog again for the post itself; it is already open from
                        // uploadImage.
                        super.onStart(request);
                        showLoading();
                    }

                    @Override
                    public void onError(Response<String> response)
                    {
                        // Transport failures only show a generic network message, and the entered
                        // text and images stay in place for another attempt.
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));

                        View ctx = getWindow().getDecorView();
                        String text = "网络异常";
                        int duration = Toast.LENGTH_SHORT;
                        SnackbarKt.make(ctx, text, duration).show();
                    }

                    @Override
                    public void onFinish()
                    {
                        // Runs after both success and error, so the loading dialog is closed on
                        // either path.
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }
}
