/*
 * Uploads local files in two stages: first one token request to the given endpoint, authenticated
 * with the saved uid and token, then one multipart POST per file to the returned upload URL. Files
 * go one at a time in list order. Each reply is passed to the main-thread handler, which stores
 * the returned key on the item and starts the next file. A success flag accumulates across the
 * files, and finish hands the same list back on the main thread.
 */
package com.lorreria.common.upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 文件上传：先用 uid/token 向 tokenUrl（Upload.getQiniuToken）要上传凭证和上传地址，
 * 再把文件逐个 multipart 上传（字段 token + file），服务器返回的 key 写回每个
 * UploadBean 的 remoteFileName。回调在主线程执行，列表顺序与传入时一致。
 */
public class UploadQnImpl {
    private static final String TAG = "UploadQnImpl";
    /** 压缩图片时长边的最大像素 */
    private static final int COMPRESS_MAX_SIDE = 1280;

    private final Context mContext;
    /**
     * Every step after a network reply runs through this main-thread handler, so item updates and
     * the next upload happen on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface UploadCallback {
        /**
         * @param list    传入的列表，成功上传的项已写入 remoteFileName
         * @param success 全部文件都上传成功时为 true
         */
        void onFinish(List<UploadBean> list, boolean success);
    }

    public UploadQnImpl(Context context) {
        // Falls back to the given context when it reports no application context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * @param tokenUrl     获取上传凭证的接口地址
     * @param list         要上传的文件
     * @param needCompress 为 true 时图片（type 不为 3）先压缩成 JPEG 再上传
     * @param callback     结束回调
     */
    public void upload(String tokenUrl, List<UploadBean> list, boolean needCompress, UploadCallback callback) {
        // A null or empty list finishes at once with success true and sends no request; a null
        // list reaches the callback as null.
        if (list == null || list.isEmpty()) {
            finish(callback, list, true);
            return;
        }
        OkGo.<String>post(tokenUrl)
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", String.valueOf(bean));
                        // A missing body object, or any ret other than 200, fails the whole batch
                        // before any file is sent.
                        if (bean == null || bean.getRet() != 200) {
                            Logger.e("OkHttp", bean == null ? "empty answer"
                                    : String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            finish(callback, list, false);
                            return;
                        }
                        Data data = bean.getData();
                        if (data == null) {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            finish(callback, list, false);
                        } else if (data.getCode() == 0) {
                            // Only the first info element is read; a missing info array gives an
                            // empty object whose null token fails the check below.
                            JSONObject info = data.getInfo() != null && data.getInfo().length > 0 ? data.getInfo()[0] : new JSONObject();
                            String uploadToken = info.getString("token");
                            String uploadUrl = info.getString("upload_url");
                            if (TextUtils.isEmpty(uploadToken) || TextUtils.isEmpty(uploadUrl)) {
                                Logger.e(TAG, "no upload token or url: " + info);
                                finish(callback, list, false);
                            } else {
                                uploadNext(uploadUrl, uploadToken, list, 0, needCompress, true, callback);
                            }
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                            finish(callback, list, false);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            finish(callback, list, false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.getException()));
                        finish(callback, list, false);
                    }
                });
    }

    /** 上传第 index 个文件，完成后接着上传下一个；全部结束后回调 */
    private void uploadNext(String uploadUrl, String uploadToken, List<UploadBean> list, int index,
                            boolean needCompress, boolean allOk, UploadCallback callback) {
        // The recursion ends here once index passes the last item; allOk is true only if no
        // earlier file was missing or failed.
        if (index >= list.size()) {
            finish(callback, list, allOk);
            return;
        }
        UploadBean bean = list.get(index);
        File file = bean == null ? null : bean.getOriginFile();
        // Null items and paths that are not regular files are skipped and mark the batch failed;
        // this step recurses directly on the current thread.
        if (file == null || !file.isFile()) {
            Logger.e(TAG, "file missing at " + index + ": " + file);
            uploadNext(uploadUrl, uploadToken, list, index + 1, needCompress, false, callback);
            return;
        }
        // Type 3 items are never compressed; compress returns the original file on failure.
        if (needCompress && bean.getType() != 3) {
            file = compress(file);
        }
        // The content type comes from the file name's extension, so a compressed .jpg goes as
        // image/jpeg.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", uploadToken)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mimeType(file.getName())), file))
                .build();
        Request request = new Request.Builder().url(uploadUrl).post(body).build();
        // Uses OkGo's shared OkHttp client directly, so both callbacks arrive on an OkHttp
        // background thread.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "upload failed: " + bean.getOriginFile(), e);
                // A transport failure marks the batch failed but still moves on to the next file.
                mHandler.post(() -> uploadNext(uploadUrl, uploadToken, list, index + 1, needCompress, false, callback));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String key = null;
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody == null ? "" : responseBody.string();
                    // Only a 2xx reply is parsed, and its JSON key field becomes the remote name;
                    // read or parse errors are logged and leave key null.
                    if (response.isSuccessful()) {
                        JSONObject json = JSON.parseObject(text);
                        key = json == null ? null : json.getString("key");
                    } else {
                        Logger.e(TAG, String.format("upload answer %s: %s", response.code(), text));
                    }
                } catch (IOException | RuntimeException e) {
                    Logger.e(TAG, "upload answer unreadable", e);
                }
                final String remoteKey = key;
                mHandler.post(() -> {
                    // A null or empty key counts as a failure for this item and leaves its
                    // remoteFileName unchanged.
                    boolean ok = !TextUtils.isEmpty(remoteKey);
                    if (ok) {
                        bean.setRemoteFileName(remoteKey);
                    }
                    uploadNext(uploadUrl, uploadToken, list, index + 1, needCompress, allOk && ok, callback);
                });
            }
        });
    }

    /**
     * Delivers the result on the main thread, directly when already there and otherwise through
     * the handler; a null callback drops the result.
     */
    private void finish(UploadCallback callback, List<UploadBean> list, boolean success) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onFinish(list, success);
        } else {
            mHandler.post(() -> callback.onFinish(list, success));
        }
    }

    /** 把图片按比例缩小到长边不超过 COMPRESS_MAX_SIDE 并存成 80% 质量的 JPEG，失败时返回原文件 */
    private File compress(File source) {
        // The first pass reads only the image dimensions without allocating pixels; zero sizes
        // mean the file could not be decoded.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        int sample = 1;
        // Doubles the sample size while the next halving would still keep the long side at or
        // above the limit. Example: a 4000 px side gives sample 2, because 4000/4 = 1000 is below
        // 1280, so about 2000 px are decoded.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact downscale of what remains: 2000 px becomes 1280 with scale 0.64, the short side
        // scaled alike and kept at least 1 px.
        if (longSide > COMPRESS_MAX_SIDE) {
            float scale = (float) COMPRESS_MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap may return the input itself, so the original is recycled only
            // when a new bitmap was made.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // For example, a.png becomes compress_a.jpg in the cache dir; an existing file of that
        // name is overwritten.
        File target = new File(mContext.getCacheDir(), "compress_" + source.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return target;
        } catch (IOException e) {
            Logger.e(TAG, "compress failed: " + source, e);
            return source;
        } finally {
            // Runs after both a successful write and a write failure, so the decoded bitmap is
            // released before returning.
            bitmap.recycle();
        }
    }

    /**
     * Maps a lower-cased file extension to a content type; unknown extensions are sent as
     * application/octet-stream.
     */
    private static String mimeType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".aac")) return "audio/aac";
        if (lower.endsWith(".m4a")) return "audio/mp4";
        if (lower.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
