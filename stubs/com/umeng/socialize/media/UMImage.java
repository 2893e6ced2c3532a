// Stand-in for the UMeng share SDK (not served by any registry): an image to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final Object source;
    UMImage thumb;

    public UMImage(Context context, Object source) {
        this.source = source;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
