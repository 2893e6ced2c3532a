/*
 * Static helpers that name new files by timestamp, create files under app storage, copy Uri
 * content into the cache dir, render a view to a bitmap and save a bitmap to the gallery. fileName
 * supplies the copy helper's default name and the gallery file name.
 */
package com.lorreria.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chrishui.snackbar.ToastKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文件工具：生成文件名、把 Uri 拷贝成文件、截取控件图片、保存图片到相册
 */
public class FileUtil {
    private static final String TAG = "FileUtil";
    /**
     * The counter is shared across all threads; only its value modulo 1000 goes into names.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    /**
     * 按时间生成文件名：prefix_yyyyMMddHHmmssSSS_序号 + suffix，prefix 为空时不带前缀。
     * 序号保证同一毫秒内连续生成的名字也不重复
     */
    public static String fileName(String prefix, String suffix) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        // Example: fileName("IMG", ".jpg") gives IMG_, then 17 time digits, an underscore and the
        // counter, then .jpg; the suffix must carry its own dot, and a null suffix means none.
        String name = time + "_" + (SEQUENCE.incrementAndGet() % 1000);
        if (!TextUtils.isEmpty(prefix)) {
            name = prefix + "_" + name;
        }
        return suffix == null ? name : name + suffix;
    }

    /**
     * 在应用的外部私有目录（type 为 Environment.DIRECTORY_* 子目录）下建一个文件，
     * 没有外部存储时用内部 files 目录
     */
    public static File createFile(Context context, String type, String name) {
        // getExternalFilesDir returns null when external storage is unavailable; the fallback
        // keeps the same type subfolder under internal files.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = TextUtils.isEmpty(type) ? context.getFilesDir() : new File(context.getFilesDir(), type);
        }
        // Directory and file creation failures are only logged, so the returned File may not
        // exist; an existing file is left as it is, not emptied.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.e(TAG, "mkdirs failed: " + dir.getAbsolutePath());
        }
        File file = new File(dir, name);
        try {
            if (!file.exists() && !file.createNewFile()) {
                Logger.e(TAG, "createNewFile failed: " + file.getAbsolutePath());
            }
        } catch (IOException e) {
            Logger.e(TAG, "createFile: " + file.getAbsolutePath(), e);
        }
        return file;
    }

    /**
     * 把 Uri（content:// 或 file://）的内容拷贝到缓存目录下名为 name 的文件，失败返回 null
     */
    public static File uriToFile(Context context, Uri uri, String name) {
        if (context == null || uri == null) {
            return null;
        }
        File dir = context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Without a name, the generated one has no extension; an existing file of that name is
        // overwritten.
        File file = new File(dir, TextUtils.isEmpty(name) ? fileName(null, null) : name);
        ContentResolver resolver = context.getContentResolver();
        // Both streams close automatically; openInputStream throws FileNotFoundException for
        // unreadable Uris, which lands in the catch.
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                Logger.e(TAG, "uriToFile: cannot open " + uri);
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file;
        } catch (IOException | SecurityException e) {
            Logger.e(TAG, "uriToFile: " + uri, e);
            file.delete();
            return null;
        }
    }

    /**
     * 把控件当前的样子画成一张图片（未布局的控件先按 wrap_content 量一次）
     */
    public static Bitmap createViewShortcut(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out yet is measured unconstrained and laid out at its
        // natural size, at least 1 px each way, since createBitmap rejects zero sizes.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so transparent parts of the view come out white in the
        // bitmap.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 把图片保存到系统相册（Pictures 目录）。Android 10 起写入 MediaStore，之前写文件后通知媒体库扫描
     */
    public static void saveBitmapQ(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        String name = fileName("IMG", ".jpg");
        boolean saved = false;
        // From Android 10 on, the image goes through MediaStore into Pictures via RELATIVE_PATH,
        // with no file path needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    Logger.e(TAG, "saveBitmapQ", e);
                }
                // A failed write deletes the inserted row, so no empty entry stays in the gallery.
                if (!saved) {
                    resolver.delete(uri, null, null);
                }
            }
        } else {
            // Before Android 10, the file is written straight into the public Pictures directory,
            // and a scan broadcast makes it appear in the gallery.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name);
            try (OutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                Logger.e(TAG, "saveBitmapQ", e);
            }
            if (saved) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
        // Both branches end here with a success or failure toast.
        ToastKt.make(context, saved ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
