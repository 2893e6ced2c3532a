/*
 * Converts an OkGo/OkHttp download response into a file on disk: it resolves a target folder and
 * name, streams the body into the file and, when a callback is set, posts progress updates to the
 * UI thread through onProgress.
 */
package com.lorreria.ailian.down;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileConvert implements Converter<File> {

    public static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator;    //下载目标文件夹

    private String folder;              //目标文件存储的文件夹路径
    private String fileName;            //目标文件存储的文件名
    private Callback<File> callback; //下载的回调

    public FileConvert() {
        this(null);
    }

    public FileConvert(String fileName) {
        this(Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER, fileName);
    }

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        // A blank folder or name is filled in here and stored in the fields, so a later conversion
        // on the same instance reuses the folder and the name chosen for the first response.
        if (TextUtils.isEmpty(folder)) {
            folder = Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = HttpUtils.getNetFileName(response, url);
        }

        File dir = new File(folder);
        IOUtils.createFolder(dir);
        File file = new File(dir, fileName);

        byte[] buffer = new byte[8192];
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            ResponseBody body = response.body();
            // A response without a body yields null, and no output file is opened.
            if (body == null) return null;

            inputStream = body.byteStream();

            final Progress progress = new Progress();
            progress.totalSize = body.contentLength();
            progress.fileName = fileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = Progress.LOADING;
            progress.url = url;
            progress.tag = url;

            int len;
            fileOutputStream = new FileOutputStream(file);
            // Each read copies at most 8192 bytes; a 20,000-byte body could arrive as 8192, 8192
            // and 3616. Each chunk length goes to Progress.changeProgress, which updates the
            // shared Progress object and may invoke the action that forwards it to the callback.
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
                if (callback != null) {
                    Progress.changeProgress(progress, len, new Progress.Action() {
                        @Override
                        public void call(Progress progress) {
                            onProgress(progress);
                        }
                    });
                }
            }
            fileOutputStream.flush();
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(fileOutputStream);
        }
        return file;

    }

    private void onProgress(final Progress progress) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.downloadProgress(progress);
            }
        });
    }
}
