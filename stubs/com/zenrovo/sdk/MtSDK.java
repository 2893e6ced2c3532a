// Stand-in for com.zenrovo.sdk.MtSDK of the closed beauty renderer SDK (no registry serves it).
// Renderer: plain. The render calls hand the camera texture back unchanged; the beauty, filter and
// sticker choices are only kept, so callers can see what the renderer was asked to do.
// Licence: init posts the licence request through the app's app.net helper to the server named by
// the system property ailian.beauty.license.url (none set: no request). The stand-in never grants
// a licence, whatever the answer, so isAuthorized() is always false.
package com.zenrovo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.zenrovo.sdk.model.MtRotation;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.SdkConfig;
import app.assets.AssetCopier;
import app.net.JsonPoster;
import app.net.NetManager;

public class MtSDK {
    public static final String LICENSE_URL_PROPERTY = "ailian.beauty.license.url";
    /** No licence server is set, so nothing was asked. */
    public static final int AUTH_NO_SERVER = 0;
    /** The licence request is under way. */
    public static final int AUTH_PENDING = 1;
    /** The licence server answered; the licence is refused. */
    public static final int AUTH_REFUSED = 2;
    /** The licence request failed (no connection, untrusted server). */
    public static final int AUTH_FAILED = 3;

    private static final MtSDK INSTANCE = new MtSDK();

    private String path;
    private volatile int authState = AUTH_NO_SERVER;

    private boolean beautyEnable = true;
    private boolean faceTrimEnable = true;
    private final Map<String, Integer> beautyParams = new HashMap<>();
    private String filter = "";
    private int filterValue;
    private String quickBeauty = "";
    private final Map<String, String> cuteEffects = new HashMap<>();

    public static MtSDK get() {
        return INSTANCE;
    }

    /**
     * Sets the resource folder (SdkConfig.getPath, where AssetCopier puts the assets) and asks the
     * licence server for a licence. Call once, before any path getter.
     */
    public void init(Context context) {
        path = SdkConfig.getPath(context);
        String url = System.getProperty(LICENSE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            authState = AUTH_NO_SERVER;
            return;
        }
        String body;
        try {
            body = new JSONObject().put("packageName", context.getPackageName())
                    .put("platform", "android").toString();
        } catch (JSONException e) {
            authState = AUTH_FAILED;
            return;
        }
        authState = AUTH_PENDING;
        NetManager manager = NetManager.instance;
        manager.executor.execute(new JsonPoster(manager, url, body, new NetManager.Callback() {
            @Override
            public void onResponse(int responseCode, String response) {
                AssetCopier.logError("MtLicense", responseCode + " " + response);
                authState = AUTH_REFUSED;
            }

            @Override
            public void onFailure() {
                authState = AUTH_FAILED;
            }
        }));
    }

    public int getAuthState() {
        return authState;
    }

    /** The stand-in holds no licence: always false, so effects are never drawn. */
    public boolean isAuthorized() {
        return false;
    }

    public String getStickerPath() {
        return path + File.separator + "sticker";
    }

    public String getExpressionPath() {
        return path + File.separator + "expression";
    }

    public String getMaskPath() {
        return path + File.separator + "mask";
    }

    public String getAtmospherePath() {
        return path + File.separator + "atmosphere";
    }

    public String getGreenScreenPath() {
        return path + File.separator + "greenscreen";
    }

    public String getPortraitPath() {
        return path + File.separator + "portrait";
    }

    public boolean initRenderTextureOES(int width, int height, MtRotation rotation, boolean isMirror, int maxFaces) {
        return width > 0 && height > 0 && rotation != null;
    }

    /** Returns the frame unchanged. */
    public int renderTextureOES(int textureId) {
        return textureId;
    }

    /** Nothing to free: the stand-in keeps no GL state. */
    public void destroyRenderTextureOES() {
    }

    public void setBeautyEnable(boolean enable) {
        beautyEnable = enable;
    }

    public boolean isBeautyEnable() {
        return beautyEnable;
    }

    public void setFaceTrimEnable(boolean enable) {
        faceTrimEnable = enable;
    }

    public boolean isFaceTrimEnable() {
        return faceTrimEnable;
    }

    /** One beauty or face-trim parameter (e.g. "whiteness", "eye_enlarging"), 0..100. */
    public void setBeautyParam(String key, int value) {
        beautyParams.put(key, Math.max(0, Math.min(100, value)));
    }

    public int getBeautyParam(String key) {
        Integer value = beautyParams.get(key);
        return value == null ? 0 : value;
    }

    /** Filter by name ("" for none) with its strength 0..100. */
    public void setFilter(String name, int value) {
        filter = name == null ? "" : name;
        filterValue = Math.max(0, Math.min(100, value));
    }

    public String getFilter() {
        return filter;
    }

    public int getFilterValue() {
        return filterValue;
    }

    public void setQuickBeauty(String name) {
        quickBeauty = name == null ? "" : name;
    }

    public String getQuickBeauty() {
        return quickBeauty;
    }

    /**
     * Sets the effect of one resource kind ("sticker", "expression", "mask", "atmosphere",
     * "portrait", "greenscreen") to the item folder dir under that kind's path; "" clears it.
     * Returns false (and keeps the old one) when the folder is not on disk.
     */
    public boolean setCuteEffect(String kind, String dir) {
        if (TextUtils.isEmpty(dir)) {
            cuteEffects.remove(kind);
            return true;
        }
        if (!new File(path + File.separator + kind, dir).isDirectory()) {
            return false;
        }
        cuteEffects.put(kind, dir);
        return true;
    }

    public String getCuteEffect(String kind) {
        String dir = cuteEffects.get(kind);
        return dir == null ? "" : dir;
    }
}
