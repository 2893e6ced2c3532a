/*
 * Checks a server for a newer APK, asks the user, then downloads and installs it. forceUpdate
 * posts to the update URL and walks the JSON reply, passing a newer version to askUpdate, which
 * shows VersionUpdateDialog. Confirming leads through requestPermissionAndDownload, downloadApk,
 * installApk and installApkReally. When the URL is not an APK or storage permission is denied, the
 * URL opens in the browser instead. A shared-preferences timestamp throttles optional prompts, and
 * toastShow reports results as Snackbars.
 */
package com.lorreria.ailian.version;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.permissionx.guolindev.PermissionX;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.io.File;

public class VersionUpdateHelp {


    /**
     * versionCode is compared with the server version after its dots are removed; toastShow only
     * gates the up-to-date, error and network messages, while update prompts appear regardless.
     */
    public static void forceUpdate(FragmentActivity activity, String updateServer, long versionCode, String appName, boolean toastShow) {
        OkGo.<String>post(updateServer)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can arrive after the activity is gone, so nothing is shown on
                        // a finishing or destroyed activity.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        JSONObject rootObject = JSON.parseObject(response.body());
                        LogUtils.e("update", rootObject.toString());
                        // There are two status levels: ret must be 200 and data.code must be 0
                        // before info is read; any other value is logged and, when toastShow is
                        // set, the matching msg is shown.
                        int ret = rootObject.getIntValue("ret");
                        String msg = rootObject.getString("msg");
                        if (ret == 200) {
                            JSONObject data = rootObject.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String msg1 = data.getString("msg");
                                if (code == 0) {
                                    JSONArray infoArray = data.getJSONArray("info");
                                    // A missing or empty info array yields null and falls to the
                                    // error branch, which reports data.msg.
                                    JSONObject infoObject = (infoArray == null || infoArray.isEmpty()) ? null : infoArray.getJSONObject(0);
                                    if (infoObject != null) {
                                        String apkVerStr = infoObject.getString("apk_ver");
                                        // Dropping the dots gives a plain number; for example
                                        // "1.2.5" becomes 125, so with versionCode 124 the update
                                        // branch runs, and with 125 or more the app is treated as
                                        // current.
                                        long apkVer = Long.parseLong(apkVerStr.replace(".", ""));
                                        String apkUrl = infoObject.getString("apk_url");
                                        String apkDes = infoObject.getString("apk_des");
                                        String apkForceUpdates = infoObject.getString("apk_force_updates");
                                        if (versionCode < apkVer) {
                                            // "1" marks a forced update, which is prompted on
                                            // every check; any other value is optional and
                                            // throttled.
                                            if (apkForceUpdates.equals("1")) {
                                                askUpdate(activity, apkUrl, apkDes, appName, String.valueOf(apkVer), apkForceUpdates);
                                            } else {
                                                // 非强制更新时，一小时内最多提示一次
                                                long lastPromptTime = SpUtil.getInstance().getLongValue("VersionUpdate", 0);
                                                long nowTime = System.currentTimeMillis();
                                                // An hour is 3,600,000 ms, so a prompt stored at
                                                // time T blocks optional prompts until T + 3,600,001
                                                // ms; 0 means never prompted. The time is saved
                                                // before the dialog shows, so a dismissed prompt
                                                // still counts.
                                                if (lastPromptTime == 0 || nowTime > lastPromptTime + 1000 * 60 * 60) {
                                                    SpUtil.getInstance().setLongValue("VersionUpdate", nowTime);
                                                    askUpdate(activity, apkUrl, apkDes, appName, String.valueOf(apkVer), apkForceUpdates);
                                                }
                                            }
                                        } else {
                                            if (toastShow) {
                                                toastShow(activity, "当前已是最新版本");
                                            }
                                        }
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg1));
                                        if (toastShow) {
                                            toastShow(activity, msg1);
                                        }
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg1));
                                    if (toastShow) {
                                        toastShow(activity, msg1);
                                    }
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                if (toastShow) {
                                    toastShow(activity, msg);
                                }
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            if (toastShow) {
                                toastShow(activity, msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network errors log the body and, when toastShow is set, report a generic
                        // failure.
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        if (toastShow) {
                            toastShow(activity, "网络异常");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private static void askUpdate(FragmentActivity activity, String apkUrl, String apkDes, String appName, String apkVer, String apkForceUpdates) {
        // 40 is the side margin and 420 the height, both in dp.
        VersionUpdateDialog updateDialog = new VersionUpdateDialog(activity,40, 420);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        // show() must come first because it runs onCreate, which finds the views used by the calls
        // below.
        updateDialog.show();
        // For forced updates only the confirm button stays, and with cancelling disabled the
        // dialog cannot be left any other way.
        if(apkForceUpdates.equals("1")){
            updateDialog.setDialogNegativeBtntvGone();
        }
        // The title shows the dot-less number; for example version 1.2.5 appears as "V 125".
        updateDialog.getDialogTitle().setText("发现新版本 V " + apkVer);
        updateDialog.getDialogMsg().setText(apkDes == null ? "" : apkDes);
        updateDialog.setOnBtnClickListener(new VersionUpdateDialog.OnBtnClickListener() {
            @Override
            public void onNegativeBtnClickListener() {
                updateDialog.dismiss();
            }

            @Override
            public void onPositiveBtnClickListener() {
                // The dialog closes on either button, but only confirm continues to the download
                // path.
                updateDialog.dismiss();
                requestPermissionAndDownload(activity, apkUrl, appName);
            }
        });
    }

    private static void requestPermissionAndDownload(FragmentActivity activity, String apkUrl, String appName) {
        // The extension is read from the URL's last path segment. A URL ending in app.apk gives
        // apk, while one with no extension gives an empty string and opens in the browser.
        String extension = MimeTypeMap.getFileExtensionFromUrl(apkUrl);
        if (extension.equalsIgnoreCase("apk")) {
            PermissionX.init(activity)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .explainReasonBeforeRequest()
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "设置", "拒绝"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            downloadApk(activity, apkUrl, appName);
                        } else {
                            toastShow(activity, "您拒绝了程序访问权限：" + deniedList);
                            loadWithWeb(activity, apkUrl);
                        }
                    });
        } else {
            loadWithWeb(activity, apkUrl);
        }
    }

    private static void loadWithWeb(FragmentActivity activity, String apkUrl) {
        Uri uri = Uri.parse(apkUrl);
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    public static void downloadApk(FragmentActivity activity, String apkUrl, String appName) {
        // Saves to an ailian folder under the public Downloads directory as <appName>.apk, which
        // is why write-storage permission is requested before this runs.
        String appStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "ailian";
        ProgressDialog pd = new ProgressDialog(activity);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新...");
        // The user cannot dismiss the progress dialog; only success or error closes it.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        OkGo.<File>get(apkUrl)
                .tag(activity)
                .execute(new FileCallback(appStorage, appName + ".apk") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // The dialog is dismissed before the activity check, so it closes on every
                        // outcome.
                        pd.dismiss();
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        File file = response.body();
                        String absolutePath = file.getAbsolutePath();
                        toastShow(activity, "文件已下载：" + absolutePath);
                        // Installation starts right after the saved path is reported.
                        installApk(activity, response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // Byte counts go straight into the progress bar; for example, 5,242,880 of
                        // 10,485,760 bytes shows half.
                        pd.setProgress((int) progress.currentSize);
                        pd.setMax((int) progress.totalSize);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        pd.dismiss();
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        toastShow(activity, "下载失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    public static void installApk(FragmentActivity activity, File file) {
        // On Android 6.0 and later the install permission goes through PermissionX first; earlier
        // versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(activity)
                    .permissions(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                    .explainReasonBeforeRequest()
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "设置", "拒绝"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            installApkReally(activity, file);
                        } else {
                            toastShow(activity, "您拒绝了程序访问权限：" + deniedList);
                        }
                    });
        } else {
            installApkReally(activity, file);
        }
    }

    protected static void installApkReally(FragmentActivity activity, File file) {
        // A null file ends the install without any message.
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = activity.getApplication().getPackageName() + ".fileprovider";
            data = FileProvider.getUriForFile(activity, authority, file);
        }
        // This MIME type routes the intent to the package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    private static void toastShow(Activity activity, String text) {
        // Runs on the UI thread whichever thread calls it, and despite the name shows a Snackbar
        // on the window's decor view rather than a Toast.
        activity.runOnUiThread(() -> {
            SnackbarKt.make(activity.getWindow().getDecorView(), text, 0).show();
        });
    }

}
