/*
 * Lets the signed-in user view and edit their own profile. It loads the profile from the server
 * into labelled fields, changes each field through a picker or a child screen, and saves through a
 * chain of uploads followed by one form post. The field oper is set before a permission check and
 * read by handleUri when the image picker returns, so one picker serves both the avatar and the
 * gallery. A picked avatar URI, a recorded sound file and new gallery URIs stay pending in fields
 * until actionClick uploads them. setAuth then sends the resulting remote keys together with the
 * text read back from the views. Separately, a one-shot location fix is requested on create, shown
 * on screen and posted to the server.
 */
package com.lorreria.ailian.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.MineEditImageAdapter;
import com.lorreria.ailian.bean.UserBean;
import com.lorreria.ailian.databinding.ActivityMineEditBinding;
import com.lorreria.ailian.dialog.LocationDialog;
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
import com.lorreria.common.utils.SpUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class MineEditActivity extends BaseActivity {

    /**
     * Set in onCreate before any request or location callback can run; every view read or written
     * below goes through it.
     */
    private ActivityMineEditBinding binding;
    /**
     * Passed by reference to imgAdapter, so every change here must be followed by
     * notifyDataSetChanged. Server-loaded entries carry a thumb, while picker-added entries carry
     * only a URI. At save time only entries with a non-null URI are uploaded, and the non-null
     * thumbs of all entries are kept as existing photo keys.
     */
    private final List<UserBean.PhotosListDTO> images = new ArrayList<>();
    /**
     * Last profile parsed by initData; it stays null until a successful load, which is why
     * userClick checks it before reading the sound.
     */
    private UserBean user;
    /**
     * Alias for this, assigned in onCreate and used for permission checks, the adapter and
     * forwarding to login.
     */
    private Context mContext;
    /**
     * Created lazily on the first showLoading call and then reused for every later save.
     */
    private AlertDialog loadingDialog;
    /**
     * Created on the first upload stage and reused by every later stage of the save chain.
     */
    private UploadQnImpl mUploadStrategy;
    /**
     * Pending avatar chosen in the picker; a non-null value makes actionClick start the chain with
     * the header stage.
     */
    private Uri headUri;
    /**
     * Pending recording returned by the recorder screen; a non-null value adds the sound stage to
     * the chain.
     */
    private File soundFile;
    /**
     * Remote sound name sent by setAuth. It is first taken from the loaded profile and replaced by
     * the upload result when a new recording is uploaded.
     */
    private String soundFileName;
    private MineEditImageAdapter imgAdapter;

    /**
     * Starts the screen with no extras and no result expected; it loads everything it shows by
     * itself.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, MineEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Chooses READ_MEDIA_IMAGES when PermissionCheckUtil.checkTiramisu reports true, and
     * READ_EXTERNAL_STORAGE otherwise. Callers set oper first, because the image that finally
     * comes back is routed by it.
     */
    private void doPermissions() {
        String[] permissions = PermissionCheckUtil.checkTiramisu(mContext) ?
            new String[]{"android.permission.READ_MEDIA_IMAGES"} :
            new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        requestPermissions(permissions);
    }

    /**
     * With the permissions already held, the picker opens at once. Otherwise a non-cancelable
     * explanation dialog appears; only its positive button launches the system request, and the
     * negative button just closes it with nothing further.
     */
    private void requestPermissions(String[] permissions) {
        boolean checkPermissions = PermissionCheckUtil.checkPermissions(this, permissions);
        if (checkPermissions) {
            launchPickMedia();
        } else {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的相机、存储空间权限用于设置头像");
            builder.setPositiveButton("去授权",
                (dialog, which) -> {
                    dialog.dismiss();
                    multiplePermissions.launch(permissions);
                });
            builder.setNegativeButton("返回",
                (dialog, which) -> {
                    dialog.dismiss();
                });
            builder.create().show();
        }
    }

    /**
     * Collects the display name of every permission reported false. An empty list means all were
     * granted and the picker opens. Otherwise a snackbar lists the names joined by spaces, for
     * example a single name when only the image permission was refused.
     */
    private void onRequestMultiplePermissionsResult(Map<String, Boolean> permissions) {
        List<CharSequence> permissionNames = new ArrayList<>();
        for (Map.Entry<String, Boolean> result : permissions.entrySet()) {
            if (result.getValue().equals(false)) {
                permissionNames.add(PermissionCheckUtil.getPermissionName(result.getKey()));
            }
        }
        if (permissionNames.size() == 0) {
            launchPickMedia();
        } else {
            SnackbarKt.make(getWindow().getDecorView(), "您需要在设置中打开权限(" + TextUtils.join(" ", permissionNames) + ")", 0).show();
        }
    }

    /**
     * Prefers the system photo picker limited to images. Where that picker is unavailable, it
     * falls back to ACTION_PICK on external MediaStore images. Both paths end in handleUri.
     */
    private void launchPickMedia() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            pickVisualMedia.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
        } else {
            //照片选择器不可用时，用MediaStore的方式读取图片
            Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            pickMediaStore.launch(intentToPickPic);
        }
    }

    /**
     * Builds the dialog once and reuses it afterwards. The key listener returns true for back and
     * search, so those keys are consumed; together with the cancel flags, only dismissLoading
     * closes the dialog.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            loadingDialog = builder.create();
            // A ColorDrawable created with no color is fully transparent, so only the loading
            // layout is visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener((dialog, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The content view is set after show(), because the dialog installs its own layout when
        // first shown and would replace one set earlier.
        loadingDialog.show();
        loadingDialog.setContentView(R.layout.layout_loading);
    }

    /**
     * Acts only when the dialog exists and is showing. The dismiss is posted 300 ms later through
     * the decor view, so a very short request still leaves the spinner visible briefly.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            View decorView = getWindow().getDecorView();
            decorView.postDelayed(() -> loadingDialog.dismiss(), 300);
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is constructed
     * and before it starts, as the Activity Result API requires. Its result goes straight to
     * handleUri.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickVisualMedia =
        registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::handleUri);

    /**
     * Fallback picker result. Only RESULT_OK is handled; missing data becomes a null URI, which
     * handleUri ignores.
     */
    private final ActivityResultLauncher<Intent> pickMediaStore =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                handleUri(data != null ? data.getData() : null);
            }
        });

    /**
     * Receives a map from each requested permission to whether it was granted.
     */
    private final ActivityResultLauncher<String[]> multiplePermissions =
        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            this::onRequestMultiplePermissionsResult);

    /**
     * Avatar key sent as thumb by setAuth. It starts empty, takes the server avatar in
     * initUserView and is replaced by the uploaded remote name after a header stage.
     */
    private String headKey = "";

    /**
     * A null URI, such as from a cancelled picker, is ignored. With oper 1 the URI becomes the
     * pending avatar and is previewed at 100x100, center-cropped. With oper 2 a new entry holding
     * only the URI is appended to the gallery. Any other oper value, including the initial -1,
     * drops the URI.
     */
    private void handleUri(Uri uri) {
        if (uri == null) {
            return;
        }
        switch (oper) {
            case 1:
                headUri = uri;
                Glide.with(binding.header)
                    .asBitmap()
                    .load(headUri)
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .override(100, 100)
                    .centerCrop()
                    .into(binding.header);
                break;
            case 2:
                UserBean.PhotosListDTO photos = new UserBean.PhotosListDTO();
                photos.setUri(uri);
                images.add(photos);
                imgAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * One launcher is shared by all child edit screens. The result is identified by which extra
     * the returned Intent carries, checked in the order nick, sign, age, sound, and the first
     * match wins. The result code is not checked, and a null Intent is ignored.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        result -> {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            if (data.hasExtra("nick")) {
                binding.etNickname.setText(data.getCharSequenceExtra("nick"));
            } else if (data.hasExtra("sign")) {
                binding.etSign.setText(data.getCharSequenceExtra("sign"));
            } else if (data.hasExtra("age")) {
                binding.etAge.setText(data.getCharSequenceExtra("age"));
                // The birthday is kept in the age view's tag, and setAuth sends it as the birthday
                // parameter alongside the displayed age.
                binding.etAge.setTag(data.getStringExtra("birthday"));
            } else if (data.hasExtra("sound")) {
                // The recorder returns a serialized File, which becomes the pending sound for the
                // next save.
                soundFile = (File) data.getSerializableExtra("sound");
            }
        });

    /**
     * Lets content draw behind a transparent status bar with dark icons. When the build flag is
     * set, FLAG_SECURE also keeps the window out of screenshots and screen recordings.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        // The binding must exist before the location check and initData, because both of their
        // callbacks write into its views.
        binding = ActivityMineEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        checkLocationPermissionAndShow();
        mContext = this;
        // The title bar is found by id under the root, not through the binding.
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("编辑资料");
        TextView action2View = binding.getRoot().findViewById(R.id.btn_action2);
        action2View.setText("保存");
        action2View.setTextSize(14);
        action2View.setTextColor(Color.WHITE);
        action2View.setBackgroundResource(R.drawable.grad_bg_btn);
        // The cast requires the button's parent to be a RelativeLayout. The margin and padding
        // values are raw pixels.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) action2View.getLayoutParams();
        params.rightMargin = 30;
        action2View.setLayoutParams(params);
        action2View.setPadding(35, 10, 35, 10);
        action2View.setVisibility(View.VISIBLE);

        // Three columns, with the divider decoration given 30 and 0.
        binding.imagesRv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.imagesRv.addItemDecoration(new GridDividerItemDecoration(30, 0));
        imgAdapter = new MineEditImageAdapter(mContext, images);
        binding.imagesRv.setAdapter(imgAdapter);
        // onPlus marks the next picked image as a gallery photo before the permission flow starts.
        // onItemClick deliberately does nothing.
        imgAdapter.setOnActionClickListener(new MineEditImageAdapter.OnActionClickListener() {

            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onPlus() {
                oper = 2;
                doPermissions();
            }

            @Override
            public void onDelete(View view, int position) {
                // Removing an entry drops it from both the new uploads and the kept keys, because
                // both are derived from images at save time.
                images.remove(position);
                imgAdapter.notifyDataSetChanged();
            }
        });
        // Runs last, after the adapter is attached, because initUserView refills images and
        // notifies imgAdapter.
        initData();
    }

    /**
     * -1 until a pick is requested; 1 routes the next picked image to the avatar and 2 to the
     * gallery.
     */
    private int oper = -1;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The location client is released before super.onDestroy, and the field is cleared so
        // nothing reuses the destroyed client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Starts location directly when the LOCATION group is already granted; otherwise it shows
     * LocationDialog, whose callback requests the group. The rationale handler re-requests
     * immediately. onGranted and onDenied both call initLocation, so a fix is attempted whatever
     * the answer. A click on location_layout runs the same path again.
     */
    private void checkLocationPermissionAndShow() {
        if (PermissionUtils.isGranted("LOCATION")) {
            initLocation();
        } else {
            //如果没有授予权限就去提示用户请求
            LocationDialog dialog = new LocationDialog();
            dialog.setDialogCallback(() -> PermissionUtils.permissionGroup("LOCATION")
                .rationale((activity, request) -> request.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> granted) {
                        initLocation();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedForever,
                                         @NonNull List<String> denied) {
                        initLocation();
                    }
                })
                .request());
            dialog.show(getSupportFragmentManager(), "LocationDialog");
        }
    }

    /**
     * Posts uid, token and liveuid (set to the same uid) to fetch the user's own profile. With ret
     * 200 and data code 0, the first info element becomes the UserBean. Code 700 clears all stored
     * preferences and opens login. Any other outcome shows the server message. It runs again after
     * a successful save.
     */
    private void initData() {
        PostRequest<String> request = OkGo.<String>post(
                String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERHOME))
            .params("uid", SpUtil.getInstance().getStringValue("uid"))
            .params("token", SpUtil.getInstance().getStringValue("token"))
            .params("liveuid", SpUtil.getInstance().getStringValue("uid"))
            .isMultipart(true);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                // Responses that arrive after the screen has started finishing are dropped, so no
                // view is touched on a closing activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                if (bean.getRet() == 200) {
                    Data result = bean.getData();
                    if (result != null) {
                        if (result.getCode() == 0) {
                            // An empty info array yields "{}", which parses into a UserBean with
                            // default fields instead of failing.
                            String json = result.getInfo().length > 0 ?
                                JSON.toJSONString(result.getInfo()[0]) : "{}";
                            user = JSON.parseObject(json, UserBean.class);
                            if (!isFinishing() && !isDestroyed()) {
                                initUserView(user);
                            }
                        } else if (result.getCode() == 700) {
                            //需要重新登录
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s",
                                result.getCode(),
                                result.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s",
                                result.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(),
                            bean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s",
                            bean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(),
                        bean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s",
                        bean.getMsg()), 0).show();
                }
            }

            // Transport failures only log the body and show a generic network-error snackbar.
            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常",
                    0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }

    /**
     * Copies the server avatar and sound into headKey and soundFileName, so a save with nothing
     * new uploaded re-sends the current values. A null avatar is loaded as an empty string over
     * the gray placeholder.
     */
    private void initUserView(UserBean user) {
        headKey = user.getAvatar();
        soundFileName = user.getSound();
        Glide.with(binding.header)
            .asBitmap()
            .load(user.getAvatar() == null ? "" : user.getAvatar())
            .placeholder(new ColorDrawable(Color.GRAY))
            .override(100, 100)
            .centerCrop()
            .into(binding.header);
        // Replaces the gallery with the server list; picker-added entries that were not yet saved
        // are discarded.
        images.clear();
        images.addAll(user.getPhotos_list());
        imgAdapter.notifyDataSetChanged();
        binding.etNickname.setText(user.getUser_nickname());
        binding.etSign.setText(user.getSignature());
        // Display units are appended here and stripped again in setAuth. For example, getAget 25
        // is shown as "25岁" and sent as "25", and height 170 is shown as "170cm" and sent as
        // "170".
        binding.etAge.setText(String.format("%s岁", user.getAget()));
        binding.etAge.setTag(user.getBirthday());
        binding.etBodyHeight.setText(String.format("%scm", user.getHeight()));
        binding.etBodyWeight.setText(String.format("%skg", user.getWeight()));
        binding.etEmotion.setText(user.getEmotion());
        // Home is shown as "province city", with the city alone kept in the tag. For example,
        // "Hubei Wuhan" with tag "Wuhan" is sent back as province "Hubei" and city "Wuhan".
        binding.etBodyHome.setText(user.getProvince() + " " + user.getCity());
        binding.etBodyHome.setTag(user.getCity());
        binding.etCareer.setText(user.getCareer());
        binding.etEducation.setText(user.getEducation());
        binding.etMonthly.setText(user.getIncome());
    }

    /**
     * The save chain runs header, then sound, then images, then setAuth. It starts at the first
     * stage with pending data. The loading dialog is shown once here and dismissed when setAuth
     * finishes or the chain ends early.
     */
    public void actionClick(View view) {
        // Logs the pending avatar and sound paths before the chain starts.
        if (headUri != null) {
            Logger.e("", "headUri: " + headUri.getPath());
        }
        if (soundFile != null) {
            Logger.e("", "soundFile: " + soundFile.getPath());
        }
        if (headUri != null) {
            showLoading();
            uploadImage("header", new ArrayList<Uri>() {{
                add(headUri);
            }});
        } else if (soundFile != null) {
            showLoading();
            uploadImage("sound", new ArrayList<Uri>() {{
                add(Uri.fromFile(soundFile));
            }});
        } else {
            showLoading();
            // Only entries holding a picked URI are uploaded. Server photos have no URI and travel
            // as existing keys in the upload callback instead.
            uploadImage("images", images.stream().map(UserBean.PhotosListDTO::getUri).filter(Objects::nonNull).collect(Collectors.toList()));
        }
    }

    /**
     * One upload stage. On success, header and sound stages start the next stage themselves and
     * the images stage ends in setAuth (with no new photos its empty upload counts as success).
     */
    private void uploadImage(String type, List<Uri> uriList) {
        // Logs the stage name and the number of URIs it received.
        Logger.e("", "upload: " + type + "size: " + uriList.size());
        if (mUploadStrategy == null) {
            mUploadStrategy = new UploadQnImpl(this);
        }
        // Each URI becomes one UploadBean. In the sound stage every entry wraps soundFile with
        // type 3 and the URI itself is unused. In the other stages the URI is copied into a local
        // file named by FileUtil.fileName("image", ".jpg").
        List<UploadBean> files = new ArrayList<>();
        for (Uri uri : uriList) {
            if (TextUtils.equals(type, "sound")) {
                UploadBean file = new UploadBean(soundFile);
                file.setType(3);
                files.add(file);
            } else {
                files.add(new UploadBean(FileUtil.uriToFile(this, uri, FileUtil.fileName("image", ".jpg"))));
            }
        }
        // The callback receives the uploaded beans with their remote names and a success flag, and
        // decides the next stage.
        mUploadStrategy.upload(String.format("%s/%s", HttpConst.API_HOST, HttpConst.UPLOAD_GETQINIUTOKEN), files, false,
            (list, isSuccess) -> {
                // Only the images stage fills this list. It starts from the thumbs of all current
                // entries; a thumb beginning with "http" has HttpConst.API_QINIU removed so the
                // server gets the bare key, and other thumbs are kept as they are.
                List<String> photoKeys = new ArrayList<>();
                if (TextUtils.equals(type, "images")) {
                    photoKeys = images.stream().map(it -> {
                        String thumb = it.getThumb();
                        if (thumb != null && !TextUtils.isEmpty(thumb) && thumb.startsWith("http")) {
                            thumb = thumb.replace(HttpConst.API_QINIU, "");
                        }
                        return thumb;
                    }).filter(Objects::nonNull).collect(Collectors.toList());
                }
                // A failed upload, or an empty header or sound upload, ends the chain: no setAuth.
                if (isSuccess && list != null && list.size() > 0) {
                    // Keeps the new avatar key, then moves on to the sound stage if a recording is
                    // pending, or else to the images stage.
                    if (TextUtils.equals(type, "header")) {
                        headKey = list.get(0).getRemoteFileName();
                        if (soundFile != null) {
                            uploadImage("sound", new ArrayList<Uri>() {{
                                add(Uri.fromFile(soundFile));
                            }});
                        } else {
                            uploadImage("images", images.stream().map(UserBean.PhotosListDTO::getUri).filter(Objects::nonNull).collect(Collectors.toList()));
                        }
                    } else if (TextUtils.equals(type, "sound")) {
                        // Keeps the new sound name and continues with the images stage.
                        soundFileName = list.get(0).getRemoteFileName();
                        uploadImage("images", images.stream().map(UserBean.PhotosListDTO::getUri).filter(Objects::nonNull).collect(Collectors.toList()));
                    } else if (TextUtils.equals(type, "images")) {
                        // New remote names are appended after the kept keys, so existing photos
                        // come first in the saved order.
                        photoKeys.addAll(list.stream().map(UploadBean::getRemoteFileName).filter(Objects::nonNull).collect(Collectors.toList()));
                    }
                }
                // A successful images stage hands every key to setAuth, which then owns the
                // loading dialog. A successful header or sound stage matches neither branch,
                // because the stage it started is still running. Any failure or empty header or
                // sound result closes the dialog and reports an upload failure.
                if (TextUtils.equals(type, "images") && isSuccess) {
                    setAuth(photoKeys);
                } else if (!(isSuccess && list != null && list.size() > 0)) {
                    dismissLoading();
                    SnackbarKt.make(getWindow().getDecorView(), "上传失败", 0).show();
                }
            }
        );
    }

    /**
     * Applies the same http-prefix rule as the image keys to the avatar and sound, so both full
     * URLs and bare keys reach the server as bare keys. The photo keys are joined by commas, for
     * example ["a","b"] becomes "a,b" and an empty list becomes "".
     */
    private void setAuth(List<String> photos) {
        String thumb = headKey;
        if (thumb != null && !TextUtils.isEmpty(thumb) && thumb.startsWith("http")) {
            thumb = thumb.replace(HttpConst.API_QINIU, "");
        }
        String sound = soundFileName;
        if (sound != null && !TextUtils.isEmpty(sound) && sound.startsWith("http")) {
            sound = sound.replace(HttpConst.API_QINIU, "");
        }
        String photoArray = TextUtils.join(",", photos);

        // The text fields are read back from the views with their unit suffixes removed. Province
        // is recovered by deleting the city tag, quoted literally, from the end of the home text
        // and trimming; "Hubei Wuhan" minus "Wuhan" gives "Hubei". Sex is taken from stored
        // preferences, not from the screen.
        PostRequest<String> request = OkGo.<String>post(
                String.format("%s%s", HttpConst.API_HOST, HttpConst.AUTH_SETAUTH))
            .params("uid", SpUtil.getInstance().getStringValue("uid"))
            .params("token", SpUtil.getInstance().getStringValue("token"))
            .params("thumb", thumb)
            .params("sound", sound)
            .params("photos", photoArray)
            .params("user_nickname", String.valueOf(binding.etNickname.getText()))
            .params("signature", String.valueOf(binding.etSign.getText()))
            .params("age", String.valueOf(binding.etAge.getText()).replaceAll("岁", ""))
            .params("birthday", String.valueOf(binding.etAge.getTag()))
            .params("height", String.valueOf(binding.etBodyHeight.getText()).replaceAll("cm", ""))
            .params("weight", String.valueOf(binding.etBodyWeight.getText()).replaceAll("kg", ""))
            .params("emotion", String.valueOf(binding.etEmotion.getText()))
            .params("province", String.valueOf(binding.etBodyHome.getText()).replaceFirst(Pattern.quote(String.valueOf(binding.etBodyHome.getTag())) + "$", "").trim())
            .params("city", String.valueOf(binding.etBodyHome.getTag()))
            .params("career", String.valueOf(binding.etCareer.getText()))
            .params("education", String.valueOf(binding.etEducation.getText()))
            .params("income", String.valueOf(binding.etMonthly.getText()))
            .params("sex", SpUtil.getInstance().getStringValue("sex"))
            .isMultipart(true);
        // Sends the profile form and handles the reply with the same ret, code and 700 rules as
        // initData.
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                // Replies that arrive after the screen has started finishing are dropped, so no
                // view is touched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                if (bean.getRet() == 200) {
                    Data result = bean.getData();
                    if (result != null) {
                        if (result.getCode() == 0) {
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s",
                                result.getMsg()), 0).show();
                            // After a successful save the profile is reloaded and the screen
                            // closes 1000 ms later, which leaves the success message visible
                            // briefly.
                            initData();
                            getWindow().getDecorView().postDelayed(MineEditActivity.this::finish, 1000);
                        } else if (result.getCode() == 700) {
                            //需要重新登录
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s",
                                result.getCode(),
                                result.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s",
                                result.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(),
                            bean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s",
                            bean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(),
                        bean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s",
                        bean.getMsg()), 0).show();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常",
                    0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error alike, closing the loading dialog opened in
                // actionClick.
                dismissLoading();
            }

        });
    }

    /**
     * Leaves without saving; any pending avatar, sound or photos are dropped with the activity.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Dispatches on the clicked view's id. The header sets oper to 1 before the permission flow.
     * The recorder receives the server sound (null while the profile is not yet loaded) and the
     * pending file. Text fields edited on other screens go through launcher, the local options
     * open pickers, and location_layout reruns the location check.
     */
    public void userClick(View view) {
        if (view.getId() == R.id.header_lay) {
            oper = 1;
            doPermissions();
        } else if (view.getId() == R.id.recordAudio) {
            launcher.launch(MineEditRecordAudioActivity.launch(this, user == null ? null : user.getSound(), soundFile));
        } else if (view.getId() == R.id.nickname) {
            launcher.launch(MineEditNickActivity.launch(this));
        } else if (view.getId() == R.id.signature) {
            launcher.launch(MineEditSignatureActivity.launch(this));
        } else if (view.getId() == R.id.age_lay) {
            launcher.launch(MineEditAgeActivity.launch(this));
        } else if (view.getId() == R.id.bodyHeight) {
            bodyHeightShow(binding.etBodyHeight);
        } else if (view.getId() == R.id.bodyWeight) {
            bodyWeightShow(binding.etBodyWeight);
        } else if (view.getId() == R.id.emotion) {
            emotionShow(binding.etEmotion);
        } else if (view.getId() == R.id.bodyHome) {
            bodyHomeShow(binding.etBodyHome);
        } else if (view.getId() == R.id.career) {
            careerShow(binding.etCareer);
        } else if (view.getId() == R.id.education) {
            educationShow(binding.etEducation);
        } else if (view.getId() == R.id.monthly) {
            monthlyShow(binding.etMonthly);
        } else if (view.getId() == R.id.location_layout) {
            checkLocationPermissionAndShow();
        }
    }

    /**
     * Offers 150 to 190 inclusive, 41 entries such as "150cm", with the first preselected. The
     * picked text goes straight into the view, and setAuth strips "cm" again.
     */
    private void bodyHeightShow(TextView textView) {
        List<String> options = new ArrayList<>();
        for (int height = 150; height <= 190; height++) {
            options.add(String.format(Locale.getDefault(), "%scm", height));
        }
        OptionPicker optionPicker = new OptionPicker(this);
        optionPicker.setTitle("选择身高");
        optionPicker.setData(options);
        optionPicker.setDefaultPosition(0);
        optionPicker.setOnOptionPickedListener((position, item) -> textView.setText((CharSequence) item));
        optionPicker.show();
    }

    /**
     * Offers 40 to 100 inclusive, 61 entries such as "40kg". setAuth strips the "kg" suffix before
     * sending.
     */
    private void bodyWeightShow(TextView textView) {
        List<String> options = new ArrayList<>();
        for (int weight = 40; weight <= 100; weight++) {
            options.add(String.format(Locale.getDefault(), "%skg", weight));
        }
        OptionPicker optionPicker = new OptionPicker(this);
        optionPicker.setTitle("选择体重");
        optionPicker.setData(options);
        optionPicker.setDefaultPosition(0);
        optionPicker.setOnOptionPickedListener((position, item) -> textView.setText((CharSequence) item));
        optionPicker.show();
    }

    /**
     * Two fixed choices; the chosen label itself is what setAuth sends.
     */
    private void emotionShow(TextView textView) {
        List<String> options = new ArrayList<>();
        options.add("单身");
        options.add("恋爱中");
        OptionPicker optionPicker = new OptionPicker(this);
        optionPicker.setTitle("情感");
        optionPicker.setData(options);
        optionPicker.setDefaultPosition(0);
        optionPicker.setOnOptionPickedListener((position, item) -> textView.setText((CharSequence) item));
        optionPicker.show();
    }

    /**
     * The picked names are written as "province city" text with the city in the tag, the pair
     * setAuth later splits. A missing province or city becomes an empty string in both.
     */
    private void bodyHomeShow(TextView textView) {
        AddressPicker addressPicker = new AddressPicker(this);
        addressPicker.setTitle("选择家乡");
        addressPicker.setAddressMode(1);
        addressPicker.setOnAddressPickedListener((province, city, county) -> {
            textView.setText(String.format(Locale.getDefault(),
                "%s %s",
                province == null ? "" : province.getName(),
                city == null ? "" : city.getName()));
            textView.setTag(String.format(Locale.getDefault(),
                "%s",
                city != null ? city.getName() : ""));
        });
        addressPicker.show();
    }

    /**
     * 34 fixed career labels; the chosen label is sent unchanged as career.
     */
    private void careerShow(TextView textView) {
        List<String> options = new ArrayList<>();
        options.add("销售");
        options.add("市场");
        options.add("行政");
        options.add("开发工程师");
        options.add("测试工程师");
        options.add("设计师");
        options.add("运营师");
        options.add("产品经理");
        options.add("编辑策划");
        options.add("艺人");
        options.add("媒体工作者");
        options.add("保险");
        options.add("财务");
        options.add("风险管理");
        options.add("风险投资人");
        options.add("科研人员");
        options.add("教师");
        options.add("博士");
        options.add("医生");
        options.add("护士");
        options.add("公务员");
        options.add("律师");
        options.add("运动员");
        options.add("技术研发");
        options.add("建筑工人");
        options.add("装修工人");
        options.add("厨师");
        options.add("乘务人员");
        options.add("驾驶员");
        options.add("航空人员");
        options.add("导游");
        options.add("快递员（含外卖）");
        options.add("婚庆摄影");
        options.add("美容美发");
        OptionPicker optionPicker = new OptionPicker(this);
        optionPicker.setTitle("选择职业");
        optionPicker.setData(options);
        optionPicker.setDefaultPosition(0);
        optionPicker.setOnOptionPickedListener((position, item) -> textView.setText((CharSequence) item));
        optionPicker.show();
    }

    /**
     * Five education levels; the label is sent unchanged.
     */
    private void educationShow(TextView textView) {
        List<String> options = new ArrayList<>();
        options.add("初中及以下");
        options.add("高中");
        options.add("大专");
        options.add("本科");
        options.add("硕士及以上");
        OptionPicker optionPicker = new OptionPicker(this);
        optionPicker.setTitle("选择学历");
        optionPicker.setData(options);
        optionPicker.setDefaultPosition(0);
        optionPicker.setOnOptionPickedListener((position, item) -> textView.setText((CharSequence) item));
        optionPicker.show();
    }

    /**
     * Five income ranges; the label is sent unchanged as income.
     */
    private void monthlyShow(TextView textView) {
        List<String> options = new ArrayList<>();
        options.add("2000以下");
        options.add("2000-4000");
        options.add("4000-6000");
        options.add("6000-10000");
        options.add("10000-20000");
        OptionPicker optionPicker = new OptionPicker(this);
        optionPicker.setTitle("选择月收入");
        optionPicker.setData(options);
        optionPicker.setDefaultPosition(0);
        optionPicker.setOnOptionPickedListener((position, item) -> textView.setText((CharSequence) item));
        optionPicker.show();
    }

    /**
     * Created in initLocation and released in onDestroy or when initLocation runs again.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * On error code 0, shows "city-district" and posts the coordinates. The city parameter is the
     * district, or the city when the district is empty; for example, an empty district with city
     * "Wuhan" sends "Wuhan". Any other error code is only logged.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if(location.getErrorCode() == 0){
                    //解析定位结果
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(location.getTime());
                    String currentTime = df.format(date); //定位时间
                    binding.city.setText(String.format("%s-%s", location.getCity(), location.getDistrict())); //城市-区县
                    updateLocation(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), location.getDistrict().equals("") ? location.getCity() : location.getDistrict());
                    LogUtils.d("dev" , "当前定位结果来源:" +location.getLocationType() +//定位类型
                            "\n纬度:" + location.getLatitude() +//纬度
                            "\n经度:" + location.getLongitude() +//经度
                            "\n精度信息:" + location.getAccuracy() +//精度信息
                            "\n地址:" + location.getAddress() +//地址
                            "\n国家信息:" + location.getCountry() +//国家信息
                            "\n省信息:" + location.getProvince() +//省信息
                            "\n城市信息:" + location.getCity() +//城市信息
                            "\n城区信息:" + location.getDistrict() +//城区信息
                            "\n街道信息:" + location.getStreet() +//街道信息
                            "\n街道门牌号信息:" + location.getStreetNum() +//街道门牌号信息
                            "\n城市编码:" + location.getCityCode() +//城市编码
                            "\n地区编码:" + location.getAdCode() +//地区编码
                            "\n当前定位点的AOI信息:" + location.getAoiName() +
                            "\n当前室内定位的建筑物Id:" + location.getBuildingId() +
                            "\n当前室内定位的楼层:" + location.getFloor() +
                            "\nGPS的当前状态:" + location.getGpsAccuracyStatus());
                }else {
                    //定位失败
                    Log.e("AmapError","location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };
    /**
     * Rebuilt on each initLocation call and applied to the new client.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Destroys any previous client first, so repeated calls from the permission callbacks and
     * location_layout leave only one client alive. A construction failure is rethrown unchecked.
     * High-accuracy, once-only options mean each start delivers a single fix to mLocationListener.
     */
    private void initLocation() {
        //初始化client
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);   //单次定位
        if (null != mLocationClient) {
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.stopLocation();
            // Stopping before starting resets any request already in progress on this client.
            mLocationClient.startLocation();
        }
    }

    /**
     * Posts the fix as lng, lat and city. Success code 0 needs no action; 700 clears stored
     * preferences and opens login. Unlike the other requests, it does not check whether the screen
     * is finishing before touching views.
     */
    private void updateLocation(String lng, String lat, String city) {
        PostRequest<String> request = OkGo.<String>post(
                String.format("%s/%s", HttpConst.API_HOST, HttpConst.UPDATE_LOCATION_URL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("lng", lng)
                .params("lat", lat)
                .params("city", city)
                .isMultipart(true);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                if (bean.getRet() == 200) {
                    Data result = bean.getData();
                    if (result != null) {
                        if (result.getCode() == 0) {

                        } else if (result.getCode() == 700) {
                            //需要重新登录
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(MineEditActivity.this);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s",
                                    result.getCode(),
                                    result.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s",
                                    result.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(),
                                bean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s",
                                bean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(),
                            bean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s",
                            bean.getMsg()), 0).show();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常",
                        0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }

}
