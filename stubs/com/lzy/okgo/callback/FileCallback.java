// Stand-in for OkGo 3.x (not served by any registry): a callback that writes the answer's body to
// destDir/destName (name taken from the answer when destName is empty), reporting progress on
// the main thread; its result is the written file.
package com.lzy.okgo.callback;

import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback implements Callback<File> {

    private final String destDir;
    private final String destName;

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String url = response.request().url().toString();
        String name = TextUtils.isEmpty(destName) ? HttpUtils.getNetFileName(response, url) : destName;
        // Here an empty destDir fails with the IOException below and a null one throws at new
        // File, unlike OkGo, whose converter falls back to a download folder on external storage.
        File dir = new File(destDir);
        IOUtils.createFolder(dir);
        if (!dir.isDirectory()) throw new IOException("cannot create folder " + dir);
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty answer");

        Progress progress = new Progress();
        progress.url = url;
        progress.tag = url;
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;

        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                Progress.changeProgress(progress, len, this::postProgress);
            }
            out.flush();
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
        progress.status = Progress.FINISH;
        postProgress(progress);
        return file;
    }

    private void postProgress(Progress progress) {
        Progress copy = progress.copy();
        HttpUtils.runOnUiThread(() -> downloadProgress(copy));
    }
}
