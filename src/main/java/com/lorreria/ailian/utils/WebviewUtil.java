/*
 * Holds two static WebView helpers. webSettings applies one fixed configuration to a WebView
 * hosted by an activity. convStringData wraps an HTML fragment in a full page with a mobile
 * viewport and full-width media styles, decoding escaped markup first.
 */
package com.lorreria.ailian.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebviewUtil {
    public static void webSettings(Activity activity, WebView webView) {
        // 在UserAgent前加上设备型号和系统版本
        WebSettings webSettings = webView.getSettings();
        String userAgentString = webSettings.getUserAgentString();
        // Keeps the default agent after the prefix; for example, device model X on Android 10
        // gives "X/Android 10/" followed by the original string.
        webSettings.setUserAgentString(Build.MODEL + "/Android " + Build.VERSION.RELEASE + "/" + userAgentString);

        // 在这里进行各种配置
        webSettings.setJavaScriptEnabled(true);

        // Exposes the activity to page scripts as window.android; from API 17 only its
        // JavascriptInterface-annotated methods can be called.
        webView.addJavascriptInterface(activity, "android");

        // 支持js打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        // 开启database storage API功能
        webSettings.setDatabaseEnabled(true);

        //设置 Geolocation Database 路径
        String dir = activity.getDir("database", Context.MODE_PRIVATE).getPath();
        // Geolocation data goes to the app-private "database" directory, which getDir creates if
        // it is absent.
        webSettings.setGeolocationDatabasePath(dir);

        // 设置缓存模式

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置是否显示网页图片
        webSettings.setLoadsImagesAutomatically(true);

        // 设置是否支持缩放
        webSettings.setSupportZoom(false);

        // 设置是否使用内置缩放机制
        webSettings.setBuiltInZoomControls(false);

        // 设置是否显示缩放控制器
        webSettings.setDisplayZoomControls(false);

        // 不使用宽视口
        webSettings.setUseWideViewPort(false);

        // 布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webSettings.setLoadWithOverviewMode(false);

        // 设置是否充许webview保存输入框等数据
        webSettings.setSaveFormData(true);

        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 设置是否充许webview读取文件
        webSettings.setAllowFileAccess(true);
        // 设置是否充许webview弹出多窗体
        webSettings.setSupportMultipleWindows(true);
        // Compatibility mode lets an HTTPS page load some HTTP subresources, as the platform
        // decides.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setAllowContentAccess(true);

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    public static String convStringData(String oldStr) {
        String headStr;
        headStr = "<html lang=\"zh-CN\">" +
                "<head>" +
                "<meta charset=\"UTF-8\">" +
                "<meta name=\"viewport\" content=\"width=100%, initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\">" +
                "</head>" +
                "<style type=\"text/css\">" +
                "html, body, p, img, video{width: 100%;height:auto;}" +
                "embed{display: none;}</style>" +
                "<body style=\"margin: 0; padding: 0\">";
        String footStr;
        footStr = "</body></html>";
        String newStr = oldStr;
        // Only text containing &lt; is treated as escaped markup. For example
        // "&lt;p&gt;hi&lt;/p&gt;" becomes "<p>hi</p>" through fromHtml, so the page gets real
        // tags. Empty input and already plain markup pass through unchanged.
        if (!TextUtils.isEmpty(newStr) && newStr.contains("&lt;")) {//对Html标签进行处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newStr = String.valueOf(Html.fromHtml(newStr, Html.FROM_HTML_MODE_COMPACT));
            } else {
                newStr = String.valueOf(Html.fromHtml(newStr));
            }
        }
        // Head and foot are added in every case, so the caller always gets a complete document.
        return headStr + newStr + footStr;
    }

}
