/*
 * Turns a Uri into a local path. File Uris and Uris without a scheme yield their path. Content
 * Uris first try the media store data column, otherwise their stream is copied into the app cache
 * under the provider's display name. Other schemes, or a failed query or copy, yield null.
 */
package com.lorreria.ailian.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.lorreria.common.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 由 Uri 得到本地文件路径
 */
public class ContentUtil {
    private static final String TAG = "ContentUtil";

    /**
     * file:// 直接取路径；content:// 先查媒体库的 _data 列，查不到（或文件不可读）时
     * 把内容拷贝到缓存目录再返回拷贝的路径。取不到时返回 null
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = queryString(context, uri, MediaStore.MediaColumns.DATA);
        // The column can be absent or point at a file this app cannot read, so readability is
        // checked before the path is returned.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryString(Context context, Uri uri, String column) {
        // try-with-resources closes the cursor. A provider that rejects the query or column
        // throws, which is logged and treated as not found.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "query " + column + " of " + uri + ": " + e);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = "content_" + System.currentTimeMillis();
        }
        // getName keeps only the last path segment, so a display name like "a/b.jpg" is written as
        // "b.jpg" directly in the cache directory. An existing file with that name is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Logger.e(TAG, "copy " + uri, e);
            return null;
        }
    }
}
