/*
 * Shows the user's invitation page: summary figures, the invite code and link, and figures that
 * change with the selected tab. onCreate sets up the window and the UMeng share SDK, requests the
 * summary once through initDataTop, and requests tab 1's figures through changeBtn(1). Tab clicks
 * call changeBtn again, and a sequence counter makes sure only the latest figures response updates
 * the screen. The link and poster dialogs read mCode and web, which stay empty until the summary
 * request succeeds. Sharing goes through ShareAction with one shared listener, and saving the
 * poster passes through a permission check before a snapshot of the poster view is written.
 */
package com.lorreria.ailian.activity;

import static com.chrishui.snackbar.SnackbarKt.make;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityInviteBinding;
import com.lorreria.ailian.dialog.InviteLinkDialog;
import com.lorreria.ailian.dialog.InvitePosterDialog;
import com.lorreria.ailian.utils.PermissionCheckUtil;
import com.lorreria.ailian.utils.ScreenUtils;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.dialog.AffirmDialog;
import com.lorreria.common.utils.FileUtil;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteActivity extends BaseActivity {

    /**
     * Inflated in onCreate; both request callbacks write into its views, so they check that the
     * activity is still alive before touching it.
     */
    private ActivityInviteBinding binding;

    private Context mContext;

    /**
     * Poster view stored by the poster dialog's save option so doTask can snapshot it once the
     * permission result arrives. It stays null until then, and doTask does nothing while it is
     * null.
     */
    private View view;

    /**
     * Used by both the web and the image share paths; only a successful result shows feedback,
     * while start, error and cancel do nothing.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            make(getWindow().getDecorView(), "已分享", 0).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Both stay empty until initDataTop succeeds; the copy actions are skipped while mCode is
     * empty.
     */
    private String mCode = "";
    private String web = "";

    // Incremented for each centre request; only the latest one may update the figures.
    private int mCenterSeq = 0;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; the grant map it returns is handled by
     * onRequestMultiplePermissionsResult.
     */
    private final ActivityResultLauncher<String[]> multiplePermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onRequestMultiplePermissionsResult);

    /**
     * 权限请求
     *
     * @param permissions 目标权限组
     */
    private void requestPermissions(String[] permissions) {
        // If every permission is already granted the poster is saved at once. Otherwise a
        // non-cancelable explanation dialog appears, and only its positive button starts the
        // system request; the negative button just closes it.
        if (PermissionCheckUtil.checkPermissions(InviteActivity.this, permissions)) {
            doTask();
        } else {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(InviteActivity.this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的存储空间权限用于保存邀请二维码");
            builder.setPositiveButton("去授权", (dialogInterface, i) -> {
                dialogInterface.dismiss();
                multiplePermissions.launch(permissions);
            });
            builder.setNegativeButton("返回", (dialogInterface, i) -> dialogInterface.dismiss());

            AffirmDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Collects the display name of each denied permission. An empty list means everything was
     * granted, so the save runs. For example, one denied storage permission produces a snackbar
     * with that permission's name inside the parentheses; several names are joined with spaces.
     */
    private void onRequestMultiplePermissionsResult(Map<String, Boolean> map) {
        List<String> permissions = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            if (entry.getValue().equals(false)) {
                permissions.add(PermissionCheckUtil.getPermissionName(entry.getKey()));
            }
        }
        if (permissions.size() == 0) {
            doTask();
        } else {
            String names = TextUtils.join(" ", permissions);
            make(getWindow().getDecorView(), "您需要在设置中打开权限" + "(" + names + ")", 0).show();
        }
    }

    private void doTask() {
        // 保存资源
        if (view != null) {
            // Renders the stored poster view into a bitmap and hands it to the save helper.
            FileUtil.saveBitmapQ(InviteActivity.this, FileUtil.createViewShortcut(view));
        }
    }

    public static void forward(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    /**
     * Lets content draw under a transparent status bar with dark icons, and blocks screenshots
     * only when the build flag is set.
     */
    private void setStatusBar() {
        Window window = getWindow();
        // 取消透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 显示状态
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 设置状态栏背景色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // 防截屏
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar();

        binding = ActivityInviteBinding.inflate(getLayoutInflater());
        // This local view shadows the field, so the field is still null after onCreate; only the
        // poster dialog's save option sets it.
        View view = binding.getRoot();
        setContentView(view);

        mContext = this;

        // 顶栏透明，返回按钮设为白色
        View top = binding.getRoot().findViewById(R.id.top);
        top.setBackgroundColor(Color.TRANSPARENT);

        ImageView btnBack = binding.getRoot().findViewById(R.id.btn_back);
        btnBack.setColorFilter(Color.WHITE);

        // Order matters: the share SDK is configured before any share action can run, and
        // changeBtn(1) both selects the first tab and sends the first figures request.
        initUMengShare();

        initDataTop();

        changeBtn(1);
    }

    public void backClick(View view) {
        finish();
    }

    // Initialize UMeng Sdk
    private void initUMengShare() {
        // Setup UMeng Sdk
        UMConfigure.init(this,
                getString(R.string.umeng_appid),
                getString(R.string.umeng_channel),
                UMConfigure.DEVICE_TYPE_PHONE,
                getString(R.string.umeng_pushsecret));
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
        // Builds the file provider authority from the package name; for package "p" it becomes
        // "p.fileprovider".
        PlatformConfig.setFileProvider(String.format("%s.fileprovider",
                getApplicationInfo().packageName));

        //设置微信
        PlatformConfig.setWeixin(getString(R.string.umeng_weixin_appid),
                getString(R.string.umeng_weixin_appsecret));

        // share config
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

    }

    /**
     * Selects only the tab that matches val and clears the rest. A value outside 1 to 5 clears
     * every tab but still sends a request with that type. Each call starts a new figures request.
     */
    private void changeBtn(int val) {
        binding.tab1.setSelected(val == 1);
        binding.tab2.setSelected(val == 2);
        binding.tab3.setSelected(val == 3);
        binding.tab4.setSelected(val == 4);
        binding.tab5.setSelected(val == 5);

        // 刷新
        initDataCenter(String.valueOf(val));
    }

    /**
     * Dispatches on the clicked view's id. The copy-code button copies the bare code, while the
     * copy options in both dialogs copy the full link.
     */
    public void inviteClick(View v) {
        if (v.getId() == R.id.inviteLink) {
            showInviteLinkDialog();
        } else if (v.getId() == R.id.inviteHaibao) {
            showInvitePosterDialog();
        } else if (v.getId() == R.id.copyCode) {
            if (!TextUtils.isEmpty(mCode)) {
                // 复制到剪切板
                ScreenUtils.copyContent(this, mCode);
            }
        } else if (v.getId() == R.id.inviteJiang) {
            InviteJiangActivity.forward(this);
        } else if (v.getId() == R.id.tab1) {
            changeBtn(1);
        } else if (v.getId() == R.id.tab2) {
            changeBtn(2);
        } else if (v.getId() == R.id.tab3) {
            changeBtn(3);
        } else if (v.getId() == R.id.tab4) {
            changeBtn(4);
        } else if (v.getId() == R.id.tab5) {
            changeBtn(5);
        }
    }

    // 显示邀请链接弹框
    private void showInviteLinkDialog() {
        // The callback is attached after show; option codes 1 and 2 share to WeChat friends or
        // moments, 3 opens the poster dialog, and 4 copies the link.
        InviteLinkDialog dialog = new InviteLinkDialog();
        dialog.show(getSupportFragmentManager(), "InviteLinkDialog");
        dialog.setDialogCallback(which -> {
            if (which == 1) {
                // 微信好友
                shareWithWeb(SHARE_MEDIA.WEIXIN);
            } else if (which == 2) {
                // 微信朋友圈
                shareWithWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (which == 3) {
                // 生成专属海报
                showInvitePosterDialog();
            } else if (which == 4) {
                // 拷贝链接
                if (!TextUtils.isEmpty(mCode)) {
                    // 复制到剪切板
                    ScreenUtils.copyContent(InviteActivity.this, web);
                }
            }
        });
    }

    /**
     * Converts using the display density and truncates toward zero; for example, 100 dp at density
     * 2.75 gives 275 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // 显示生成专属海报弹框
    private void showInvitePosterDialog() {
        // 生成二维码
        int size = dp2px(100);
        // Square QR bitmap of the invite link with no centre logo; the poster dialog gets it
        // together with the code before it is shown.
        Bitmap qr = CodeCreator.createQRCode(web, size, size, null);

        InvitePosterDialog dialog = new InvitePosterDialog();
        dialog.setQrCode(qr);
        dialog.setCode(mCode);
        dialog.show(getSupportFragmentManager(), "InvitePosterDialog");
        // The callback receives the poster's view. Options 1 and 2 snapshot it into a fresh bitmap
        // each time they run. Option 3 keeps the view for doTask and asks for READ_MEDIA_IMAGES
        // when checkTiramisu returns true, otherwise for WRITE_EXTERNAL_STORAGE.
        dialog.setDialogCallback((which, view) -> {
            if (which == 1) {
                // 微信好友
                shareWithImage(SHARE_MEDIA.WEIXIN, FileUtil.createViewShortcut(view));
            } else if (which == 2) {
                // 微信朋友圈
                shareWithImage(SHARE_MEDIA.WEIXIN_CIRCLE, FileUtil.createViewShortcut(view));
            } else if (which == 3) {
                // 保存到相册
                InviteActivity.this.view = view;
                String[] permissions = PermissionCheckUtil.checkTiramisu(mContext) ?
                        new String[]{"android.permission.READ_MEDIA_IMAGES"}
                        : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                requestPermissions(permissions);
            } else if (which == 4) {
                // 拷贝链接
                if (!TextUtils.isEmpty(mCode)) {
                    // 复制到剪切板
                    ScreenUtils.copyContent(InviteActivity.this, web);
                }
            }
        });
    }

    // Share with web
    private void shareWithWeb(SHARE_MEDIA platform) {
        // An empty UMeng app id turns sharing off, and a snackbar appears instead.
        if (TextUtils.isEmpty(getString(R.string.umeng_appid))) {
            make(getWindow().getDecorView(), "分享功能不可用", 0).show();
        } else {
            String tt = getString(R.string.app_name);
            String desc = "来爱恋 遇见另一伴";
            // The local web shadows the field; this.web is the invite link that is shared, and the
            // empty icon URL makes the thumbnail fall back to the launcher icon.
            UMWeb web = createUMWeb(tt, desc, "", this.web);

            new ShareAction(InviteActivity.this)
                    .setPlatform(platform)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    }

    // Share with image
    private void shareWithImage(SHARE_MEDIA platform, Bitmap bmp) {
        if (TextUtils.isEmpty(getString(R.string.umeng_appid))) {
            make(getWindow().getDecorView(), "分享功能不可用", 0).show();
        } else {
            new ShareAction(InviteActivity.this)
                    .setPlatform(platform)
                    .withMedia(createUMImage(bmp))
                    .setCallback(shareListener)
                    .share();
        }
    }

    // Create UMWeb
    private UMWeb createUMWeb(String title, String desc, String iconUrl, String url) {
        // An empty iconUrl picks the launcher mipmap; any other value is passed to UMImage as a
        // URL.
        UMImage image = TextUtils.isEmpty(iconUrl) ? new UMImage(this, R.mipmap.ic_launcher) : new UMImage(this, iconUrl);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);

        return web;
    }

    // Create UMImage
    private UMImage createUMImage(Bitmap bmp) {
        // 缩略图为原图的 1 / 10
        UMImage image = new UMImage(this, bmp);
        // Integer division sizes the thumbnail; a 1080×1920 poster gives a 108×192 thumbnail.
        Bitmap thumb = ThumbnailUtils.extractThumbnail(bmp, bmp.getWidth() / 10, bmp.getHeight() / 10);
        UMImage thumbImage = new UMImage(this, thumb);
        image.setThumb(thumbImage);

        return image;
    }

    // 获取邀请信息
    private void initDataTop() {
        // Posts the stored uid and token as multipart. The reply carries ret and msg, plus data
        // holding code, msg and info; only ret 200 together with code 0 fills the screen, and
        // every other path logs and shows a server message.
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERINVITEINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Skips everything once the activity is finishing or destroyed, so a late
                        // reply never touches the binding.
                        if (!isFinishing() && !isDestroyed()) {
                            JSONObject jobj = JSON.parseObject(response.body());
                            Logger.e("OkHttp", jobj.toString());
                            int ret = jobj.getIntValue("ret");
                            String msg = jobj.getString("msg");
                            if (ret == 200) {
                                JSONObject data = jobj.getJSONObject("data");
                                if (data != null) {
                                    int code = data.getIntValue("code");
                                    String msg2 = data.getString("msg");
                                    if (code == 0) {
                                        // info arrives as a JSON string inside data and is parsed
                                        // a second time.
                                        JSONObject info = JSON.parseObject(data.getString("info"));

                                        // Each percentage is shown with "%" appended, so "10"
                                        // displays as "10%"; a missing key displays as "null%"
                                        // through string concatenation.
                                        binding.tv1.setText(info.getString("agent_one") + "%");
                                        binding.tv2.setText(info.getString("agent_one_host") + "%");
                                        binding.tv3.setText(info.getString("agent_reward"));
                                        binding.tv4.setText(info.getString("today_invite_num"));
                                        binding.tv5.setText(info.getString("total_invite_num"));

                                        mCode = info.getString("code");
                                        // The code is appended as a query parameter; invite_url
                                        // "X" with code "AB12" gives "X?code=AB12".
                                        web = String.format("%s?code=%s", info.getString("invite_url"), mCode);

                                        binding.codeTv.setText(String.format("我的邀请码：%s", mCode));
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                                        make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
                                    }
                                } else {
                                    // ret was 200 but data was missing, so the top-level msg is
                                    // shown.
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                    make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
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
                        // Runs without the finishing or destroyed check and shows a generic
                        // network error message.
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    // 获取邀请数据
    private void initDataCenter(String type) {
        // Pre-increment gives every request a unique number; the request from onCreate is 1.
        final int seq = ++mCenterSeq;
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERINVITEDATA))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", type)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply is applied only if its number is still the latest. For example,
                        // tapping tab 2 and then tab 3 sends requests 2 and 3; if request 2's
                        // reply arrives after request 3 was sent, 2 ≠ 3 and it is dropped.
                        if (!isFinishing() && !isDestroyed() && seq == mCenterSeq) {
                            JSONObject jobj = JSON.parseObject(response.body());
                            Logger.e("OkHttp", jobj.toString());
                            int ret = jobj.getIntValue("ret");
                            String msg = jobj.getString("msg");
                            if (ret == 200) {
                                JSONObject data = jobj.getJSONObject("data");
                                if (data != null) {
                                    int code = data.getIntValue("code");
                                    String msg2 = data.getString("msg");
                                    if (code == 0) {
                                        JSONObject info = JSON.parseObject(data.getString("info"));

                                        // Fills the four figures for the selected type.
                                        binding.data1.setText(info.getString("total_value"));
                                        binding.data2.setText(info.getString("charge_value"));
                                        binding.data3.setText(info.getString("income_value"));
                                        binding.data4.setText(info.getString("invite_value"));
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                                        make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                    make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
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
                        // Errors are not checked against the sequence, so a failed older request
                        // still shows the network message after a newer tab was chosen.
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
