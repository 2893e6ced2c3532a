/*
 * Part of the replacement of the app's own server (see Backend): module Upload. The app uploads
 * in two steps, as with a cloud storage: Upload.getQiniuToken gives a token, then the file goes to
 * the storage (Storage, POST /files/) with that token, which names the file and answers its key.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class UploadApi {
    private final Store s;

    UploadApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        b.route("Upload.getQiniuToken", this::getQiniuToken);
    }

    /** uid, token: an upload token valid for an hour, the upload URL and the file URL prefix. */
    private Reply getQiniuToken(Req r) throws Fail {
        Account a = s.auth(r);
        return ok("", one(map(
                "token", s.newUploadToken(a.id),
                "upload_url", r.base + "/files/",
                "domain", r.base + "/files/",
                "expires", String.valueOf(Store.UPLOAD_TOKEN_TTL_MS / 1000))));
    }
}
