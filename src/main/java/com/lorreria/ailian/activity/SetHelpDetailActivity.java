/*
 * Shows one help question inside a WebView. onCreate reads the question id from the launching
 * Intent and builds the WebView. It then posts the id, together with the stored uid and token, to
 * the question-info endpoint. A successful reply fills the title view and loads the returned HTML
 * into the WebView. Links tapped in the page go through shouldOverrideUrlLoading, which sends each
 * one to an external viewer, the dialer, the PayTask pay interceptor or the WebView itself.
 * onDestroy tears the WebView down, and the back key walks the WebView history before it closes
 * the screen.
 */
package com.lorreria.ailian.activity;

import static com.chrishui.snackbar.SnackbarKt.make;
import static com.lorreria.ailian.HttpConst.API_HOST;
import static com.lorreria.ailian.HttpConst.API_QINIU;
import static com.lorreria.ailian.HttpConst.USER_GETQUESTIONINFO;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivitySetHelpDetailBinding;
import com.lorreria.ailian.utils.WebviewUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

public class SetHelpDetailActivity extends BaseActivity {

    private ActivitySetHelpDetailBinding binding;
    /**
     * Created in code instead of inflated, and owned by this activity; onDestroy sets it to null
     * so that onKeyUp stops touching it afterwards.
     */
    private WebView mWebView;
    /**
     * Question id taken from the "id" extra; it is null when the extra is absent and is sent as-is
     * in the request.
     */
    private String id;

    /**
     * Starts the screen with the question id under the "id" extra, which onCreate reads back for
     * initData.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, SetHelpDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Lets the content draw under a transparent status bar with dark icons; when
     * BuildConfig.FLAG_SECURE is true it also marks the window secure, which keeps its contents
     * out of screenshots.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivitySetHelpDetailBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // The title view is found by id under the binding root instead of through a binding field.
        TextView titleTextView = binding.getRoot().findViewById(R.id.titleView);
        titleTextView.setText("问题详情");

        id = getIntent().getStringExtra("id");

        // initWebView must run before initData, because the response callback loads the content
        // into mWebView.
        initWebView();
        initData();
    }

    /**
     * Click handler that closes the screen, the same as helpClick.
     */
    public void backClick(View view) {
        finish();
    }

    public void helpClick(View view) {
        finish();
    }

    private void initData() {
        // Multipart POST that sends the stored uid and token plus the question id.
        PostRequest<String> getQuestionInfoRequest = OkGo.<String>post(String.format("%s%s", API_HOST, USER_GETQUESTIONINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"), new boolean[0])
                .params("token", SpUtil.getInstance().getStringValue("token"), new boolean[0])
                .params("id", id, new boolean[0]);
        getQuestionInfoRequest.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply can arrive after the user has left the screen; returning early keeps
                // the code from touching views of a finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JSONObject object = JSON.parseObject(response.body());
                Logger.e("OkHttp", object.toString());
                // The status has two levels: the outer ret must be 200 and the inner data.code
                // must be 0. Otherwise a snackbar shows the message from the level that failed.
                // For example, ret 200 with data.code 3 shows data's msg, while ret 500 shows the
                // top-level msg.
                int ret = object.getIntValue("ret");
                String msg = object.getString("msg");
                if (ret == 200) {
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String message = data.getString("msg");
                        if (code == 0) {
                            // "info" is read as a string and then parsed again into an object that
                            // holds title and content.
                            JSONObject info = JSON.parseObject(data.getString("info"));
                            binding.title.setText(info.getString("title"));
                            loadDataWithBaseURL(info.getString("content"));
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                            make(SetHelpDetailActivity.this.getWindow().getDecorView(), String.format("%s", message), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        make(SetHelpDetailActivity.this.getWindow().getDecorView(), String.format("%s", msg), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    make(SetHelpDetailActivity.this.getWindow().getDecorView(), String.format("%s", msg), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure logs the body and shows a fixed network-error snackbar
                // instead of any server message.
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                make(SetHelpDetailActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * The content passes through WebviewUtil.convStringData first. API_QINIU as base URL makes
     * relative src and href values in the HTML resolve against that host; the null history URL
     * leaves no history URL for this page.
     */
    private void loadDataWithBaseURL(String data) {
        mWebView.loadDataWithBaseURL(API_QINIU, WebviewUtil.convStringData(data), "text/html", "utf-8", null);
    }

    /**
     * Replaces any children of contentPanel with a fresh WebView, applies the shared WebviewUtil
     * settings, then attaches the clients and the download listener.
     */
    private void initWebView() {
        mWebView = new WebView(this);
        binding.contentPanel.removeAllViews();
        binding.contentPanel.addView(mWebView);
        WebviewUtil.webSettings(this, mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If the settings have automatic image loading off, it is switched on once a page
                // finishes, so the finished page and later loads fetch images.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http or https links ending in ".apk" go to the system ACTION_VIEW handler
                // instead of loading in the page; the checks use lower case, so ".APK" also
                // matches.
                if (url.toLowerCase().endsWith(".apk") && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else {
                    // A tel: link opens the dialer with the number filled in; it places no call.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("http") || url.startsWith("https")) {
                        if (!new PayTask(SetHelpDetailActivity.this).payInterceptorWithUrl(url, true, model -> {
                            final String url1 = model.getReturnUrl();
                            final String code = model.getResultCode();
                            // The result acts only when both the return URL and the result code
                            // are non-empty; the work that touches views is posted to the UI
                            // thread with runOnUiThread.
                            if (!TextUtils.isEmpty(url1) && !TextUtils.isEmpty(code)) {
                                runOnUiThread(() -> {
                                    // Code "9000" loads the return URL in this WebView; "8000",
                                    // "4000", "5000", "6001" and "6002" each show their own
                                    // snackbar text; any other code does nothing.
                                    if (TextUtils.equals("9000", code)) {
                                        mWebView.loadUrl(url1);
                                    } else if (TextUtils.equals("8000", code)) {
                                        make(SetHelpDetailActivity.this.getWindow().getDecorView(), "正在处理中", 0).show();
                                    } else if (TextUtils.equals("4000", code)) {
                                        make(SetHelpDetailActivity.this.getWindow().getDecorView(), "订单支付失败", 0).show();
                                    } else if (TextUtils.equals("5000", code)) {
                                        make(SetHelpDetailActivity.this.getWindow().getDecorView(), "重复请求", 0).show();
                                    } else if (TextUtils.equals("6001", code)) {
                                        make(SetHelpDetailActivity.this.getWindow().getDecorView(), "用户中途取消", 0).show();
                                    } else if (TextUtils.equals("6002", code)) {
                                        make(SetHelpDetailActivity.this.getWindow().getDecorView(), "网络连接出错", 0).show();
                                    }
                                });
                            }
                        })) {
                            mWebView.loadUrl(url);
                        }
                        return true;
                    } else {
                        // Every other scheme is swallowed: returning true with no action means the
                        // WebView neither loads the link nor hands it off.
                        return true;
                    }
                }
            }
        });
        // Both overrides only call super, so progress and file chooser keep the default
        // WebChromeClient behaviour.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
        // A download started from the page is handed to whatever app handles ACTION_VIEW for its
        // URL; the size and MIME type are ignored.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        // The order matters. The page is blanked and its history cleared, then the view is
        // detached from its parent before destroy(), because a WebView should be out of the view
        // hierarchy when it is destroyed. Setting the field to null makes onKeyUp skip it.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back steps through the WebView history while it has earlier pages; once none are left,
        // the default handling runs and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                return super.onKeyUp(keyCode, event);
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
