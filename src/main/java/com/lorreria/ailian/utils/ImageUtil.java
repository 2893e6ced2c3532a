/*
 * Builds intents that pick an image from the gallery or capture one with the camera, then recovers
 * the resulting file path or Uri from the returned intents. New photo paths go in a fixed folder
 * on external storage and are named by the current time in milliseconds. Cache paths prefer the
 * external cache directory. Camera intents either wrap a file through the FileProvider authority
 * or carry a Uri the caller supplies.
 */
package com.lorreria.ailian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;

/**
 * WebView选取图片
 */
public class ImageUtil {

    private static final String TAG = "ImageUtil";
    /**
     * Must match the authority the FileProvider is registered under, or getUriForFile throws.
     */
    public static String FILE_PROVIDER = "com.lorreria.ailian.fileprovider";

    public static Intent choosePicture() {
        Intent openAlbumIntent = new Intent(
                Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setType("image/*");
        // A null title lets the system use its default chooser title.
        return Intent.createChooser(openAlbumIntent, null);
    }

    public static Intent takeBigPicture(Context context, File outPutPath) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // outPutPath must lie under a path the provider exposes; with EXTRA_OUTPUT set, the camera
        // writes the full-size image there instead of returning a thumbnail.
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, outPutPath);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return openCameraIntent;
    }



    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent cameraIntent = new Intent();
        //判断当前系统如果是7.0或之上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // With a null activity, the intent is built but never started.
        if (null != activity) {
            activity.startActivityForResult(cameraIntent, requestCode);
        }
    }


    public static String getDirPath() {
        //获取SDCard目录
        File sdcard = Environment.getExternalStorageDirectory();
        //组合得到图片存储的父目录
        String dirPath = sdcard.getPath() + "/" + "WebViewUploadImage";
        return dirPath;
    }

    public static String getNewPhotoPath() {
        //根据当前时间生成图片的名称
        long currentTime = System.currentTimeMillis();
        // The name is the millisecond value plus ".jpg", so 1234567 gives 1234567.jpg; the folder
        // is not created here.
        String photoName = currentTime + ".jpg";

        String photoPath = getDirPath() + "/" + photoName;
        return photoPath;
    }


    /**
     * A gallery result in dataIntent wins if it resolves to an existing file. Otherwise the
     * camera's EXTRA_OUTPUT from sourceIntent is tried, but only for file-scheme Uris. If neither
     * exists, the last path computed is still returned, and it may be null or point to a missing
     * file.
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent dataIntent) {
        String picturePath = null;

        //选择相册照片
        if (null != dataIntent) {
            //取得返回的Uri
            Uri originalUri = dataIntent.getData();
            if (null != originalUri) {
                picturePath = ContentUtil.getFilePathByUri(context, originalUri);
            }
            if (isFileExists(picturePath)) return picturePath;
        }

        //拍摄照片
        if (null != sourceIntent) {
            //取得返回的Uri
            Parcelable uri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (uri != null) {
                Uri mCaptureUri = (Uri) uri;
                String scheme = mCaptureUri.getScheme();
                // Content Uris such as FileProvider ones are skipped, so picturePath keeps the
                // gallery value if there was one.
                if (scheme != null && scheme.startsWith("file")) {
                    picturePath = mCaptureUri.getPath();
                }
            }
            if (!TextUtils.isEmpty(picturePath)) {
                File t = new File(picturePath);
                if (t.exists() && t.isFile()) {
                    return picturePath;
                }
            }
        }

        return picturePath;
    }

    /**
     * dataIntent's Uri is returned at once if present. Otherwise sourceIntent's data is returned,
     * which is null when both are absent.
     */
    public static Uri getPickImageUri(Intent dataIntent, Intent sourceIntent) {
        Uri imageUri = null;
        //选择相册图片时的Uri
        if (dataIntent != null) {
            imageUri = dataIntent.getData();
            if (imageUri != null) {
                LogUtils.i("dataIntent Uri: " + imageUri.getPath());
                return imageUri;
            }
        }

        //拍摄图片时的Uri
        if (sourceIntent != null) {
            imageUri = sourceIntent.getData();
            if (imageUri != null) {
                LogUtils.i("sourceIntent Uri: " + imageUri.getPath());
            }
        }
        return imageUri;
    }


    //创建新图片
    private static Uri newPictureUri(String outPutPath) {
        // Yields a file-scheme Uri, the only form retrievePath turns into a path from
        // EXTRA_OUTPUT.
        File output = new File(outPutPath);
        return Uri.fromFile(output);
    }


    /**
     * A null or empty path counts as missing. Directories count as existing here, unlike the
     * isFile check in retrievePath.
     */
    private static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }



    public static String getImageCachePath(Context context) {
        // A cache path of /c gives /c/ai-lian/images, using the platform separator; the folders
        // are not created.
        return ImageUtil.getCachePath(context) + File.separator + "ai-lian" + File.separator + "images";
    }

    public static String getCachePath(Context context) {
        String mCachePath;
        // The external cache directory is used only when storage is mounted and
        // getExternalCacheDir returns non-null; otherwise the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = context.getExternalCacheDir();
            mCachePath = externalCacheDir == null ? context.getCacheDir().getPath() : externalCacheDir.getPath();
        } else {
            mCachePath = context.getCacheDir().getPath();
        }
        return mCachePath;
    }


}
