/*
 * Holds one upload item: the local source file, its type code and the remote name that is filled
 * in after a successful upload.
 */
package com.lorreria.common.upload;

import java.io.File;

/**
 * 待上传到七牛的一个文件。type 为 3 时是音频，其他为图片；上传成功后 UploadQnImpl
 * 写入 remoteFileName（七牛上的文件名），页面把它提交给接口。
 */
public class UploadBean {

    private final File originFile;
    private String remoteFileName;
    /**
     * Defaults to 0; the uploader skips image compression only when this is 3.
     */
    private int type;

    public UploadBean(File originFile) {
        this.originFile = originFile;
    }

    public File getOriginFile() {
        return originFile;
    }

    public String getRemoteFileName() {
        return remoteFileName;
    }

    public void setRemoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
