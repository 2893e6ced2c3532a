/*
 * Invite-rule screen that posts page id "11" to the page-info query and renders the returned
 * title, update date and HTML body. onCreate creates the WebView in code and adds it to
 * contentPanel before starting the request, so the success callback can load the body directly.
 * The response is unwrapped in two levels, ret 200 on the outside and code 0 inside. Each failing
 * level shows its own message in a snackbar. onDestroy clears, detaches and destroys the WebView.
 */
package com.lorreria.ailian.activity;

import static com.chrishui.snackbar.SnackbarKt.make;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityInviteRuleBinding;
import com.lorreria.ailian.utils.WebviewUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：邀请规则
 * 规则是后台维护的单页（与协议页同一接口），标题、更新日期和 HTML 正文，正文显示在代码创建的 WebView 里。
 */
public class InviteRuleActivity extends BaseActivity {

    /**
     * 邀请规则单页的 id（协议页为 1 用户协议、3 充值协议、8 平台规范、9 隐私协议、10 增值服务协议）
     */
    private static final String PAGE_ID = "11";

    public static void forward(Context context) {
        Intent intent = new Intent(context, InviteRuleActivity.class);
        context.startActivity(intent);
    }

    private ActivityInviteRuleBinding binding;
    /**
     * Created in initWebView and set to null in onDestroy. Any code that can run after destruction
     * must not rely on it.
     */
    private WebView mWebView;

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
        binding = ActivityInviteRuleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TextView titleTextView = binding.getRoot().findViewById(R.id.titleView);
        titleTextView.setText("邀请规则");

        // WebView 先建好，返回数据时直接加载
        initWebView();
        initData();
    }

    public void backClick(View view) {
        finish();
    }

    private void initData() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETPAGEINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("id", PAGE_ID)
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply can arrive after the user has left. mWebView is null after onDestroy,
                // so loading into it without this guard would throw.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JSONObject object = JSON.parseObject(response.body());
                Logger.e("OkHttp", object.toString());
                // fastjson's getIntValue returns 0 for a missing key. A body without "ret"
                // therefore falls to the final else branch.
                int ret = object.getIntValue("ret");
                String msg = object.getString("msg");
                if (ret == 200) {
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String message = data.getString("msg");
                        if (code == 0) {
                            // info arrives as a JSON string inside data, which is why it is parsed
                            // a second time.
                            JSONObject info = JSON.parseObject(data.getString("info"));
                            String title = info.getString("post_title");
                            String content = info.getString("post_content");
                            binding.title.setText(TextUtils.isEmpty(title) ? "邀请规则" : title);
                            // update_time 为秒级时间戳，没有时不显示日期
                            String updateTime = info.getString("update_time");
                            // TextUtils.isDigitsOnly returns true for an empty string, so the
                            // isEmpty check is what keeps "" away from Long.parseLong. The value
                            // is in seconds and is multiplied by 1000, so "1700000000" becomes
                            // 1700000000000 ms.
                            if (!TextUtils.isEmpty(updateTime) && TextUtils.isDigitsOnly(updateTime)) {
                                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(updateTime) * 1000));
                                binding.dateTv.setText(String.format("更新时间：%s", date));
                                binding.dateTv.setVisibility(View.VISIBLE);
                            } else {
                                binding.dateTv.setVisibility(View.GONE);
                            }
                            // An empty body still loads, as a short placeholder text, so the
                            // WebView never stays blank after a successful reply.
                            loadDataWithBaseURL(TextUtils.isEmpty(content) ? "暂无内容" : content);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                            make(getWindow().getDecorView(), String.format("%s", message), 0).show();
                        }
                    } else {
                        // Reached when ret is 200 but data is missing, so the outer msg is shown
                        // instead of the inner one.
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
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
                // Any transport failure shows the same generic network message. The raw body is
                // only logged.
                make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void loadDataWithBaseURL(String data) {
        mWebView.loadDataWithBaseURL(HttpConst.API_QINIU, WebviewUtil.convStringData(data), "text/html", "utf-8", null);
    }

    private void initWebView() {
        mWebView = new WebView(this);
        // Empties contentPanel so the new WebView is its only child.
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
                // If automatic image loading is off when the page finishes, it is turned on here
                // so images load after the text.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 规则页里的链接交给系统打开，页面本身不跳走
                if (url.startsWith("http") || url.startsWith("tel:")) {
                    startActivity(new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true for every URL keeps the WebView on the rules page. Only http(s)
                // and tel: links leave it, as view or dial intents; other schemes are ignored.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blank content and a cleared history stop the page before the WebView is detached. It
            // is removed from its parent before destroy, and the field is nulled so the success
            // callback guard matters.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
