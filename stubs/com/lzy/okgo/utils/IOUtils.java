// Stand-in for OkGo 3.x (not served by any registry): folder creation and quiet closing.
package com.lzy.okgo.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class IOUtils {

    private IOUtils() {
    }

    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean createFolder(File folder) {
        return folder != null && (folder.isDirectory() || folder.mkdirs());
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
