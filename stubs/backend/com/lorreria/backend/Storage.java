/*
 * Part of the replacement of the app's own server (see Backend): the file storage (in the app a
 * cloud storage with its CDN, which can't be had either). Files are kept in memory under a key and
 * served at /files/<key> (GET, as the app downloads with OkGo get, or POST). POST /files/ with a
 * multipart body (token = an Upload.getQiniuToken token, file = the file part) stores a file under a
 * key the storage makes and answers {"key":"<key>","hash":"<sha1>"}; a bad token answers HTTP 401
 * {"error":"..."}.
 */
package com.lorreria.backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.lorreria.backend.Backend.map;

final class Storage {
    private static final String JSON_TYPE = "application/json;charset=utf-8";

    private Storage() {
    }

    static void serve(HttpExchange ex, Req r, Store s) throws IOException {
        String key = URLDecoder.decode(r.path.replaceFirst("^/files/?", ""), StandardCharsets.UTF_8);
        if (!key.isEmpty()) {
            Store.StoredFile f = s.file(key);
            if (f == null) {
                Backend.send(ex, 404, JSON_TYPE, JSON.toJSONString(map("error", "file not found")));
            } else {
                Backend.send(ex, 200, f.type(), f.data());
            }
            return;
        }
        if (!r.method.equals("POST")) {
            Backend.send(ex, 405, JSON_TYPE, JSON.toJSONString(map("error", "method not allowed")));
            return;
        }
        int uid = s.uploadTokenUid(r.get("token"));
        if (uid < 0) {
            Backend.send(ex, 401, JSON_TYPE, JSON.toJSONString(map("error", "invalid upload token")));
            return;
        }
        Req.Part part = r.file("file") != null ? r.file("file") : r.anyFile();
        if (part == null || part.data().length == 0) {
            Backend.send(ex, 400, JSON_TYPE, JSON.toJSONString(map("error", "no file")));
            return;
        }
        String name = part.filename();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 && name.length() - dot <= 6 ? name.substring(dot).toLowerCase(Locale.ROOT) : "";
        String newKey = "upload/" + uid + "/" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                + "/" + s.hex(8) + ext;
        s.putFile(newKey, type(part.type(), ext), part.data());
        Backend.send(ex, 200, JSON_TYPE, JSON.toJSONString(map("key", newKey, "hash", sha1(part.data()))));
    }

    private static String type(String given, String ext) {
        if (given != null && !given.isEmpty() && !given.startsWith("application/octet-stream")) {
            return given;
        }
        switch (ext) {
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".png": return "image/png";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".mp3": return "audio/mpeg";
            case ".aac": return "audio/aac";
            case ".m4a": return "audio/mp4";
            case ".mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
