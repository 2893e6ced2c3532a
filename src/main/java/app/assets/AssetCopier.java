/*
 * Copies a folder of bundled Android assets into the directory returned by SdkConfig.getPath and
 * then makes sure a "lic" subdirectory exists beside the copied files. copyAssets recurses over
 * the asset tree and mirrors each relative name under the destination path. Files that already
 * exist are left as they are, so calling init again keeps earlier copies. logError sends messages
 * to the error log only while SdkConfig.debug is set.
 */
package app.assets;

import android.content.Context;
import android.util.Log;

import app.SdkConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetCopier {
    public static void init(Context context) {
        // The "zenrovo" path has no dot, so it takes the directory branch, whose mkdirs creates
        // the base path that the single-level mkdir below depends on.
        copyAssets(context, "zenrovo", SdkConfig.getPath(context));
        File f = new File(SdkConfig.getPath(context) + File.separator + "lic");
        if (!f.exists())
            f.mkdir();
    }
    // Asset paths containing a dot are copied as files, all others are walked as directories.
    public static void copyAssets(Context context, String sourcePath, String destPath) {
        if (sourcePath.contains(".")) {
            File destFile = new File(destPath);
            // An existing file is never overwritten, so changed asset content is not copied again
            // once the file is present.
            if (destFile.exists()) {
                return;
            }

            InputStream is = null;
            BufferedOutputStream fos = null;
            // Stays false if open, read or write throws, so the finally block removes the partly
            // written file and a later call can retry.
            boolean done = false;
            try {
                is = new BufferedInputStream(context.getAssets().open(sourcePath));
                fos = new BufferedOutputStream(new FileOutputStream(destFile));
                int len = 0;
                byte[] buf = new byte[1024];
                // Each read returns up to 1024 bytes, and only the len bytes actually read are
                // written.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                done = true;
            } catch (IOException e) {
                logError("MtResource", "close,e:" + e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        logError("MtResource", "is close,e:" + e);
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        logError("MtResource", "fos close,e:" + e);
                    }
                }
                if (!done) {
                    destFile.delete();
                }
            }
        } else {
            File dir = new File(destPath);
            dir.mkdirs();

            // Starts as an empty array so that a failed list call skips the loop instead of
            // iterating over null.
            String[] files = {};
            try {
                files = context.getAssets().list(sourcePath);
            } catch (IOException e) {
                logError("MtResource", "getAssets().list failed" + e);
            }

            for (String file : files) {
                // The same "/"-joined name is used on both sides, so the destination mirrors the
                // asset layout.
                copyAssets(context, sourcePath + "/" + file,
                        destPath + "/" + file);
            }
        }
    }
    public static void logError(String key, Object value) {
        if (SdkConfig.debug)
            Log.e(key, String.valueOf(value));
    }
}
