// Stand-in for the UMeng share SDK (not served by any registry): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UMImage {
    final Object source;
    UMImage thumb;

    public UMImage(Context context, Object source) {
        this.source = source;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** A bitmap image as a PNG in the cache, readable by other apps through the app's FileProvider. */
    public Uri toUri(Context context, String authority) throws IOException {
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) source).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(context, authority, file);
    }
}
