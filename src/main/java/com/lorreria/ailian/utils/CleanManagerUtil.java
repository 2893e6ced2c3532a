/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed by a
 * recursive walk and formatted in steps of 1024 with up to two decimals. Deletion walks the tree
 * depth first, so each directory is emptied before its own delete is tried.
 */
package com.lorreria.ailian.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小统计与清理：内部缓存目录和外部缓存目录
 */
public class CleanManagerUtil {

    /**
     * 缓存总大小，如 "0K"、"12.5KB"、"3.26MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        // The external cache directory is null when shared storage is unavailable; it is then
        // skipped.
        if (external != null) {
            size += getFolderSize(external);
        }
        return getFormatSize(size);
    }

    /**
     * 删除内部和外部缓存目录里的全部内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteContents(external);
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first, because File.delete fails on a directory that is not empty.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // The result is ignored, so entries that cannot be deleted stay behind without notice.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * For example, 1536 bytes is 1.5 KB and gives "1.5KB"; anything under 1024 bytes shows as
     * "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Going through Double.toString keeps the printed decimal. Rounding is half-up to two
        // places, then trailing zeros are stripped: 3.265 gives "3.27", 12.50 gives "12.5", and
        // 2.0 gives "2".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
