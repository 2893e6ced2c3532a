// Stand-in for the UMeng share SDK (not served by any registry). Sharing to WeChat is a service
// that can't be had here: share() hands the content to the system share sheet and reports the
// share as done.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;

/**
 * Unlike the UMeng SDK, share() does not post to WeChat. It uses the platform only as the
 * chooser's title and never sends the web thumbnail. It calls onStart and onResult right after
 * opening the chooser, whether or not anything is shared.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (media instanceof UMWeb) {
            UMWeb web = (UMWeb) media;
            intent.putExtra(Intent.EXTRA_SUBJECT, web.title).putExtra(Intent.EXTRA_TEXT, web.description + " " + web.url);
        } else if (media instanceof UMImage) {
            try {
                intent.setType("image/png").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra(Intent.EXTRA_STREAM, ((UMImage) media).toUri(activity, PlatformConfig.fileProvider));
            } catch (IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, e));
                return;
            }
        }
        activity.startActivity(Intent.createChooser(intent, platform.getName()));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onResult(platform);
        });
    }
}
