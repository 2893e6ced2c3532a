// Stand-in for the NetEase IM SDK (nimlib) file attachment.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A local file sent with a message; the in-memory IM hands the path to the receiver as is. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String displayName;
    protected String extension;
    protected String url;
    protected String sceneKey;

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName, String sceneKey) {
        setPath(file == null ? null : file.getAbsolutePath());
        this.displayName = displayName == null || displayName.isEmpty()
                ? (file == null ? null : file.getName()) : displayName;
        this.sceneKey = sceneKey;
    }

    public String getPath() {
        return path;
    }

    /** Sets the local path and reads size and extension from the file. */
    public void setPath(String path) {
        this.path = path;
        if (path != null) {
            File file = new File(path);
            size = file.length();
            // the local file doubles as the download address inside one process
            url = file.toURI().toString();
            int dot = path.lastIndexOf('.');
            extension = dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot + 1) : null;
        }
    }

    public long getSize() {
        return size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    protected void save(JSONObject json) throws JSONException {
        json.put("path", path);
        json.put("size", size);
        json.put("name", displayName);
        json.put("ext", extension);
        json.put("url", url);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            save(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
