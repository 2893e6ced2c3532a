/*
 * Shows web content in a WebView, either by loading a web URL or by fetching a page record by id
 * from the server and rendering its HTML. onCreate picks the path: a url extra starting with http
 * is loaded directly, and anything else becomes the page id posted by initData, whose post_title
 * and post_content fill the title bar and the WebView. Inside the WebView,
 * shouldOverrideUrlLoading routes links for apk downloads, dialing, WeChat pay and Alipay H5
 * payment, and page file inputs open an album, camera or file chooser. The pending file-chooser
 * callback is held in mUploadMsg or mUploadMsgForAndroid5 across permission prompts and started
 * activities. A chosen item answers it with a Uri, and cancellation, denial or failure passes null
 * through restoreUploadMsg, which also clears the field.
 */
package com.lorreria.ailian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.blankj.utilcode.util.LogUtils;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityWebviewBinding;
import com.lorreria.ailian.utils.ImageUtil;
import com.lorreria.ailian.utils.PermissionUtil;
import com.lorreria.ailian.utils.WebviewUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.dialog.AffirmDialog;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends BaseActivity {

    /**
     * Web address to load. onCreate sets it to null when the incoming value does not start with
     * http, so later code must expect null here.
     */
    private String mUrl;
    /**
     * Page id sent as the id parameter of the page-info request. It comes from the type extra, or
     * from a url extra that is not an http link.
     */
    private String mType;

    private TextView titleView;
    private ProgressBar progressBar;

    private WebView mWebView;

    /**
     * Single-Uri chooser callback from the openFileChooser overloads. It is non-null only while a
     * chooser request is waiting for an answer.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Uri-array chooser callback from onShowFileChooser. When both callbacks are set,
     * onActivityResult answers this one first.
     */
    private ValueCallback<Uri[]> mUploadMsgForAndroid5;

    /**
     * Permission request codes. onRequestPermissionsResult matches them to resume the album,
     * camera or file action the user chose before the system prompt.
     */
    private static final int REQUEST_PERMISSIONS_ALBUM = 0x0101;
    private static final int REQUEST_PERMISSIONS_CAMERA = 0x0102;
    private static final int REQUEST_PERMISSIONS_FILE = 0x0103;

    /**
     * Activity request codes for the image picker, camera and file picker, matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_PICK_FILE = 3;

    /**
     * Uri the camera was told to write to. It is set before the camera starts and read back in
     * onActivityResult for the capture answer.
     */
    private Uri captureImageUri;
    /**
     * Kept so ImageUtil.getPickImageUri can read the result together with the Intent that started
     * the pick.
     */
    private Intent pickImageIntent;

    private ActivityWebviewBinding binding;
    /**
     * Defaults to an empty string so the equals checks in onCreate work when no title extra is
     * given.
     */
    private String title = "";

    /**
     * Opens this page with url, type and title extras, which onCreate reads. A url that does not
     * start with http is treated as a page id.
     */
    public static void start(Context context, String url,String type,String title) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Lets the layout draw under a transparent status bar with dark status icons (light-status-bar
     * flag). When the build flag FLAG_SECURE is on, the window is also marked secure, which keeps
     * its content out of screenshots and off non-secure displays.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * The order matters here. The title is read first because it decides both the status bar
     * style, set before setContentView, and the visibility of the top bar. initWebView must run
     * before either load path because both use mWebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null!=getIntent().getStringExtra("title")) {
            title = getIntent().getStringExtra("title");
            // Only the title 在线客服 keeps the default status bar; the same title hides the top bar
            // below.
            if(!title.equals("在线客服")) setStatusBar();
        }
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mUrl = getIntent().getStringExtra("url");
        if(title.equals("在线客服")){
            binding.getRoot().findViewById(R.id.top).setVisibility(View.GONE);
        }else{
            binding.getRoot().findViewById(R.id.top).setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(mUrl)){
            // Falls back to the extras Bundle, with an empty default, when getStringExtra returned
            // nothing.
            mUrl = getIntent().getExtras().getString("url", "");
        }
        if (TextUtils.isEmpty(mUrl) || mUrl.startsWith("http")) {
            mType = getIntent().getStringExtra("type");
        } else {
            mType = mUrl;
            mUrl = null;
        }
        titleView = binding.getRoot().findViewById(R.id.titleView);
        // Shows the title extra at first; a page fetched by id replaces it with its post_title.
        titleView.setText(!TextUtils.isEmpty(title) ? title : "");
        progressBar = binding.getRoot().findViewById(R.id.progressBar);


        initWebView();
        // A URL takes precedence over an id. With neither, only a snackbar appears and the WebView
        // stays blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        } else if (!TextUtils.isEmpty(mType)) {
            initData(mType);
        } else {
            SnackbarKt.make(this.getWindow().getDecorView(), "参数错误", 0).show();
        }
    }

    /**
     * Posts uid and token from SpUtil, plus the page id, as a multipart form to API_HOST plus
     * USER_GETPAGEINFO. The callback then renders the reply asynchronously on this activity's
     * views.
     */
    private void initData(String mTypeStr) {
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETPAGEINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("id", mTypeStr)
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply may arrive after the user has left the page, so view updates on a
                // finishing or destroyed activity are skipped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The reply has two status layers: the outer ret must be 200 and the inner
                // data.code must be 0. Any other value shows the matching msg in a snackbar. For
                // example, {ret:200,data:{code:0,info:"{...}"}} reaches the render branch, while
                // {ret:200,data:{code:1,msg:"x"}} shows x.
                JSONObject data = JSON.parseObject(response.body());
                Logger.e("OkHttp", data.toString());
                int ret = data.getIntValue("ret");
                String msg = data.getString("msg");
                if (ret == 200) {
                      data = data.getJSONObject("data");
                    if (null != data) {
                        int code = data.getIntValue("code");
                        String message = data.getString("msg");
                        if (code == 0) {
                            // info holds JSON as a string, so it is parsed a second time to reach
                            // post_title and post_content.
                            JSONObject array = JSON.parseObject(data.getString("info"));
                            String contentStr = "";
                            String title = array.getString("post_title");
                            contentStr = array.getString("post_content");
                            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
                            // A successful reply with empty content still shows a placeholder text
                            // instead of a blank page.
                            loadDataWithBaseURL(TextUtils.isEmpty(contentStr) ? "暂无内容" : contentStr);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                            SnackbarKt.make(getWindow().getDecorView(),
                                    String.format("%s", message), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(getWindow().getDecorView(),
                                String.format("%s", msg), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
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
                // Network or server failure only shows a snackbar. No page is loaded, so the
                // WebView stays empty.
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Closes the page. It takes a View so it can serve as a click handler.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Renders server HTML after passing it through WebviewUtil.convStringData. Using API_QINIU as
     * the base URL makes relative links and image paths in the content resolve against that host.
     */
    private void loadDataWithBaseURL(String contentStr) {
        mWebView.loadDataWithBaseURL(HttpConst.API_QINIU, WebviewUtil.convStringData(contentStr), "text/html", "utf-8", null);
    }

    /**
     * Builds the WebView in code and makes it the only child of contentPanel. onDestroy relies on
     * that parent to detach the view before destroying it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView = new WebView(this);
        binding.contentPanel.removeAllViews();
        binding.contentPanel.addView(mWebView);
        WebviewUtil.webSettings(this, mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If automatic image loading is off in the settings, it is switched on once a page
                // finishes, so images load after the page itself.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            // Returns true for every URL, so the WebView never navigates on its own. http links it
            // keeps are loaded again through mWebView.loadUrl after the checks below.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 处理下载apk
                if (url.toLowerCase().endsWith(".apk")) {
                    // Only web links ending in .apk go to the system viewer. An .apk URL with any
                    // other scheme falls through to the checks below.
                    if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }
                }

                // 处理拨打电话
                if (url.startsWith("tel:")) {
                    // ACTION_DIAL opens the dialer with the number filled in; it needs no call
                    // permission because the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // tenpay pages are loaded again with a Referer header set to mUrl, the address
                // this activity was opened with.
                if (url.startsWith("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", mUrl);
                    mWebView.loadUrl(url, extraHeaders);
                    return true;
                }

                // ------------------------------------处理微信H5支付 START------------------------------------
                if (url.contains("weixin://wap/pay") || url.contains("http://weixin/wap/pay")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // ------------------------------------处理微信支付 END------------------------------------

                if (url.startsWith("http") || url.startsWith("https")) {
                    // Each remaining http link is first offered to the Alipay SDK.
                    // payInterceptorWithUrl returns true when it handles the URL as a payment, and
                    // then reports the outcome later through onPayResult.
                    PayTask payTask = new PayTask(WebviewActivity.this);
                    boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            // UI work in this callback is posted with runOnUiThread. Results that
                            // lack either a return URL or a code are ignored.
                            final String url = result.getReturnUrl();
                            String code = result.getResultCode();
                            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(code)) {
                                runOnUiThread(() -> {
                                    // Code 9000 loads the return URL in the WebView. Codes 8000,
                                    // 4000, 5000, 6001 and 6002 only show their message, and any
                                    // other code does nothing.
                                    if (TextUtils.equals("9000", code)) {
                                        mWebView.loadUrl(url);
                                    } else if (TextUtils.equals("8000", code)) {
                                        SnackbarKt.make(getWindow().getDecorView(), "正在处理中", 0).show();
                                    } else if (TextUtils.equals("4000", code)) {
                                        SnackbarKt.make(getWindow().getDecorView(), "订单支付失败", 0).show();
                                    } else if (TextUtils.equals("5000", code)) {
                                        SnackbarKt.make(getWindow().getDecorView(), "重复请求", 0).show();
                                    } else if (TextUtils.equals("6001", code)) {
                                        SnackbarKt.make(getWindow().getDecorView(), "用户中途取消", 0).show();
                                    } else if (TextUtils.equals("6002", code)) {
                                        SnackbarKt.make(getWindow().getDecorView(), "网络连接出错", 0).show();
                                    }
                                });
                            }
                        }
                    });

                    // 未被支付宝拦截的URL由WebView加载
                    if (!isIntercepted) {
                        mWebView.loadUrl(url);
                    }
                } else {
                    // 其他协议的URL不做处理
                    return true;
                }
                return true;
            }
        });

        // Connects the chrome client's file-chooser hooks to this activity. Each hook stores the
        // WebView's callback in its field before opening a chooser dialog, so later steps know
        // whom to answer.
        mWebView.setWebChromeClient(new ReWebChromeClient(new ReWebChromeClient.OpenFileChooserCallBack() {
            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMsg = uploadMsg;
                showImageDialog();
            }

            @Override
            public boolean openFileChooserCallBackAndroid5(WebView view,
                                                           ValueCallback<Uri[]> uploadMsg,
                                                           WebChromeClient.FileChooserParams fileChooserParams) {
                mUploadMsgForAndroid5 = uploadMsg;
                // Single-selection inputs get the album and camera dialog, while
                // multiple-selection inputs get the dialog that adds a file option. Other modes
                // open no dialog.
                int mode = fileChooserParams.getMode();
                if (mode == WebChromeClient.FileChooserParams.MODE_OPEN) {
                    showImageDialog();
                } else if (mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                    showFileDialog();
                }
                // Returning true tells the WebView that this activity now holds the callback and
                // will answer it.
                return true;
            }
        }));

        // 设置下载监听
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    /**
     * Dismissing a chooser dialog without picking an item, by back or an outside tap, answers the
     * pending callback with null.
     */
    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            restoreUploadMsg();
        }
    }

    /**
     * Forwards file-chooser requests to an OpenFileChooserCallBack, drives progressBar from load
     * progress, and suppresses JavaScript alerts.
     */
    public class ReWebChromeClient extends WebChromeClient {
        private OpenFileChooserCallBack mOpenFileChooserCallBack;

        public ReWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack) {
            mOpenFileChooserCallBack = openFileChooserCallBack;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Below 100 the bar shows the percentage. At 100 it is hidden, so each new load shows
            // it again from its first progress update.
            if (newProgress < 100) {
                // 其中progressbar为应用自定义布局，该布局用于显示加载进度
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                // 隐藏progressbar
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * These overloads override nothing in the public WebChromeClient API; they match the
         * signatures older WebViews call by name. All three go to the same single-Uri callback,
         * and the capture argument is dropped.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }

        /**
         * The Android 5 and later path. The value returned by the callback tells the WebView
         * whether an answer will follow.
         */
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> valueCallback,
                                         FileChooserParams fileChooserParams) {
            // The accept types are read but not passed on, so the dialog offers the same choices
            // whatever types the page requested.
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            return mOpenFileChooserCallBack.openFileChooserCallBackAndroid5(webView, valueCallback, fileChooserParams);
        }

        public interface OpenFileChooserCallBack {
            void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

            boolean openFileChooserCallBackAndroid5(WebView view,
                                                    ValueCallback<Uri[]> uploadMsg,
                                                    WebChromeClient.FileChooserParams fileChooserParams);
        }

        /**
         * Alerts are cancelled without any dialog being shown. Returning true stops the WebView
         * from showing its own.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.cancel();
            return true;
        }
    }

    /**
     * Item 0 (album) starts the image picker and item 1 (camera) starts the capture flow. The
     * cancel listener covers a dismissal without a choice.
     */
    public void showImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new DialogOnCancelListener());
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    requestPickImage();
                } else {
                    requestTakePhoto();
                }
            }
        }).show();
    }

    /**
     * Same as showImageDialog, with item 2 added to pick a file of any type.
     */
    public void showFileDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new DialogOnCancelListener());
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册", "拍照", "文件"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    requestPickImage();
                } else if (which == 1) {
                    requestTakePhoto();
                } else {
                    requestPickFile();
                }
            }
        }).show();
    }

    /**
     * With the read-storage permission it starts the picker at once. Otherwise it explains why the
     * permission is needed. Only the grant button goes on to the system prompt, which resumes
     * under REQUEST_PERMISSIONS_ALBUM; the back button and any exception answer the callback with
     * null.
     */
    private void requestPickImage() {
        if (PermissionUtil.isPermissionValid(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            try {
                pickImageIntent = ImageUtil.choosePicture();
                startActivityForResult(pickImageIntent, REQUEST_CODE_PICK_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getLocalizedMessage());
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                restoreUploadMsg();
            }
        } else {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(this);
            builder.setTitle("温馨提示");
            // Not cancelable, so it closes only through its two buttons, whose handlers continue
            // or cancel the pending request.
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的存储空间权限用于读取图片、文件等内容发布信息");
            builder.setPositiveButton("去授权", (dlg, which) -> {
                dlg.dismiss();
                PermissionUtil.requestPermissions(this,
                        REQUEST_PERMISSIONS_ALBUM, Manifest.permission.READ_EXTERNAL_STORAGE);
            });
            builder.setNegativeButton("返回", (dlg, which) -> {
                dlg.dismiss();
                restoreUploadMsg();
            });
            builder.create().show();
        }
    }

    /**
     * Needs write-storage and camera permission together. It creates the cache directory if
     * missing, names the file <current millis>.jpg, stores its Uri in captureImageUri and passes
     * that Uri to the camera.
     */
    private void requestTakePhoto() {
        if (PermissionUtil.isPermissionValid(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            try {
                String path = ImageUtil.getImageCachePath(this);
                File rootFile = new File(path);
                if (!rootFile.exists()) {
                    // If the directory can neither be found nor created, the capture is abandoned
                    // and the callback gets null.
                    if (!rootFile.mkdirs()) {
                        Toast.makeText(this, "拍照失败，无法创建根目录", Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                        return;
                    }
                }
                File captureImageFile = new File(path, System.currentTimeMillis() + ".jpg");
                LogUtils.i("captureImageFile path: " + captureImageFile.getAbsolutePath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    captureImageUri = FileProvider.getUriForFile(this,
                            ImageUtil.FILE_PROVIDER, captureImageFile);
                } else {
                    captureImageUri = Uri.fromFile(captureImageFile);
                }
                ImageUtil.takePicture(this, captureImageUri, REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getLocalizedMessage());
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                restoreUploadMsg();
            }
        } else {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的相机权限用于拍照发布信息");
            builder.setPositiveButton("去授权", (dlg, which) -> {
                dlg.dismiss();
                PermissionUtil.requestPermissions(this,
                        REQUEST_PERMISSIONS_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
            });
            builder.setNegativeButton("返回", (dlg, which) -> {
                dlg.dismiss();
                restoreUploadMsg();
            });
            builder.create().show();
        }
    }

    private void requestPickFile() {
        if (PermissionUtil.isPermissionValid(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            try {
                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileIntent.setType("*/*");
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(fileIntent, REQUEST_CODE_PICK_FILE);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getLocalizedMessage());
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                restoreUploadMsg();
            }
        } else {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的存储空间权限用于读取图片、文件等内容发布信息");
            builder.setPositiveButton("去授权", (dlg, which) -> {
                dlg.dismiss();
                PermissionUtil.requestPermissions(this,
                        REQUEST_PERMISSIONS_FILE, Manifest.permission.READ_EXTERNAL_STORAGE);
            });
            builder.setNegativeButton("返回", (dlg, which) -> {
                dlg.dismiss();
                restoreUploadMsg();
            });
            builder.create().show();
        }
    }

    /**
     * Answers any pending callback with null, which is how the WebView API cancels a chooser
     * request, and clears the field. With no callback pending, it does nothing.
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    /**
     * Resumes the action that triggered the permission prompt. Each case counts as granted only if
     * every entry in grantResults is granted, so an empty array also passes the loop.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult: " + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS_ALBUM: {
                LogUtils.i("requestPermissions REQUEST_PERMISSIONS_ALBUM");
                boolean perm = true;
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        perm = false;
                        break;
                    }
                }
                if (perm) {
                    // If no callback is pending any more, there is no one to answer, so no picker
                    // is launched.
                    if (mUploadMsgForAndroid5 == null && mUploadMsg == null) {
                        LogUtils.i("requestPermissions null");
                        return;
                    }
                    try {
                        pickImageIntent = ImageUtil.choosePicture();
                        startActivityForResult(pickImageIntent, REQUEST_CODE_PICK_IMAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.getLocalizedMessage());
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                } else {
                    // Denial cancels the pending request with null and points the user to the
                    // system settings.
                    Toast.makeText(WebviewActivity.this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                return;
            }
            case REQUEST_PERMISSIONS_CAMERA: {
                LogUtils.i("requestPermissions REQUEST_PERMISSIONS_CAMERA");
                boolean perm = true;
                for (int ret : grantResults) {
                    LogUtils.i("requestPermissions grantResults: " + ret);
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        perm = false;
                        break;
                    }
                }
                if (perm) {
                    if (mUploadMsgForAndroid5 == null && mUploadMsg == null) {
                        LogUtils.i("requestPermissions null");
                        return;
                    }
                    // Repeats the capture setup from requestTakePhoto after the grant, storing a
                    // fresh captureImageUri before the camera starts.
                    try {
                        String path = ImageUtil.getImageCachePath(this);
                        File rootFile = new File(path);
                        if (!rootFile.exists()) {
                            if (!rootFile.mkdirs()) {
                                Toast.makeText(this, "拍照失败，无法创建根目录", Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                                return;
                            }
                        }
                        File captureImageFile = new File(path, System.currentTimeMillis() + ".jpg");
                        LogUtils.i("captureImageFile path: " + captureImageFile.getAbsolutePath());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            captureImageUri = FileProvider.getUriForFile(this,
                                    ImageUtil.FILE_PROVIDER, captureImageFile);
                        } else {
                            captureImageUri = Uri.fromFile(captureImageFile);
                        }
                        ImageUtil.takePicture(this, captureImageUri, REQUEST_CODE_TAKE_PHOTO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.getLocalizedMessage());
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                } else {
                    Toast.makeText(WebviewActivity.this, "请去\"设置\"中开启本应用的媒体文件读写权限和相机权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                return;
            }
            case REQUEST_PERMISSIONS_FILE: {
                LogUtils.i("requestPermissions REQUEST_PERMISSIONS_FILE");
                boolean perm = true;
                for (int ret : grantResults) {
                    LogUtils.i("requestPermissions grantResults: " + ret);
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        perm = false;
                        break;
                    }
                }
                if (perm) {
                    if (mUploadMsgForAndroid5 == null && mUploadMsg == null) {
                        LogUtils.i("requestPermissions null");
                        return;
                    }
                    // Same picker Intent as requestPickFile, launched once the read permission is
                    // granted.
                    Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileIntent.setType("*/*");
                    fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(fileIntent, REQUEST_CODE_PICK_FILE);
                } else {
                    Toast.makeText(WebviewActivity.this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Any result other than RESULT_OK, including backing out of the picker or camera, cancels the
     * pending callback with null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("onActivityResult: " + requestCode + "x" + resultCode);
        if (resultCode != Activity.RESULT_OK) {
            restoreUploadMsg();
            return;
        }
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE: {
                // ImageUtil.getPickImageUri reads the chosen image from the result and the
                // launching Intent. A null result counts as a failure and cancels the request.
                uri = ImageUtil.getPickImageUri(data, pickImageIntent);
                if (uri != null) {
                    if (mUploadMsgForAndroid5 != null) {
                        LogUtils.i("mUploadMsgForAndroid5.onReceiveValue");
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                        mUploadMsgForAndroid5 = null;
                    } else if (mUploadMsg != null) {
                        LogUtils.i("mUploadMsg.onReceiveValue");
                        mUploadMsg.onReceiveValue(uri);
                        mUploadMsg = null;
                    }
                } else {
                    Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            }
            case REQUEST_CODE_TAKE_PHOTO: {
                // The array callback always gets captureImageUri, the file the camera was told to
                // write. The single-Uri callback uses the Uri in the result Intent and falls back
                // to captureImageUri when no Intent came back.
                if (mUploadMsgForAndroid5 != null) {
                    Uri[] results = {captureImageUri};
                    LogUtils.i("mUploadMsgForAndroid5.onReceiveValue");
                    mUploadMsgForAndroid5.onReceiveValue(results);
                    mUploadMsgForAndroid5 = null;
                } else if (mUploadMsg != null) {
                    LogUtils.i("mUploadMsg.onReceiveValue");
                    if (data == null) {
                        uri = captureImageUri;
                    } else {
                        uri = data.getData();
                    }
                    mUploadMsg.onReceiveValue(uri);
                    mUploadMsg = null;
                }
                break;
            }
            case REQUEST_CODE_PICK_FILE: {
                // A missing Intent and an Intent without a data Uri both count as failure and
                // cancel the request.
                if (data != null) {
                    uri = data.getData();
                    if (uri != null) {
                        LogUtils.i("Uri path: " + uri.getPath());
                        if (mUploadMsgForAndroid5 != null) {
                            LogUtils.i("mUploadMsgForAndroid5.onReceiveValue");
                            mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                            mUploadMsgForAndroid5 = null;
                        } else if (mUploadMsg != null) {
                            LogUtils.i("mUploadMsg.onReceiveValue");
                            mUploadMsg.onReceiveValue(uri);
                            mUploadMsg = null;
                        }
                    } else {
                        Toast.makeText(this, "获取文件失败", Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                } else {
                    Toast.makeText(this, "获取文件失败", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Tears down in order: blank the page, clear history, detach from contentPanel, then destroy.
     * The field is set to null afterwards, so onKeyUp's null check stops it from using the
     * destroyed view.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Back first steps through the WebView's history. Only when there is no earlier page does the
     * key go to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                return super.onKeyUp(keyCode, event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
