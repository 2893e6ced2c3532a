/*
 * Stores the beauty panel choices in a private SharedPreferences file and replays them into MtSDK.
 * initAllSPValues opens the file, so it has to run before any getter or setter. The setters only
 * save values and never call MtSDK, so a change reaches the SDK only if the caller also passes it
 * there or calls initAllSPValues again. Values never saved fall back to the default tables built
 * in the static block.
 */
package com.zenrovo.mt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrovo.sdk.MtSDK;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 保存美颜面板的选择（美颜/美型参数、滤镜、一键美颜、萌颜），
 * initAllSPValues 把保存的值全部交给 MtSDK（渲染重新初始化后调用）。
 */
public class MtSharedPreferences {
    private static final String SP_NAME = "mt_beauty";
    /** 萌颜资源的类别，即 MtSDK 里各类资源的文件夹名。 */
    public static final String[] CUTE_KINDS = {"sticker", "expression", "mask", "atmosphere", "portrait", "greenscreen"};
    /** 美颜参数及默认值 */
    public static final Map<String, Integer> BEAUTY_DEFAULTS = new LinkedHashMap<>();
    /** 美型参数及默认值 */
    public static final Map<String, Integer> FACE_TRIM_DEFAULTS = new LinkedHashMap<>();
    /**
     * Filter strength that getFilterValue returns until setFilter saves one.
     */
    public static final int FILTER_DEFAULT_VALUE = 80;

    static {
        // LinkedHashMap keeps insertion order, which is the order initAllSPValues passes the
        // params to MtSDK.
        BEAUTY_DEFAULTS.put("whiteness", 50);
        BEAUTY_DEFAULTS.put("blurriness", 70);
        BEAUTY_DEFAULTS.put("rosiness", 20);
        BEAUTY_DEFAULTS.put("clearness", 10);
        BEAUTY_DEFAULTS.put("brightness", 0);
        BEAUTY_DEFAULTS.put("undereye_circles", 0);
        // Every face-trim key starts at 0; the two puts below raise eye_enlarging and
        // cheek_thinning to 30, and re-putting an existing key keeps its place in the
        // LinkedHashMap.
        String[] faceTrim = {"eye_enlarging", "cheek_thinning", "cheek_narrowing", "cheek_bone_thinning",
                "jaw_bone_thinning", "temple_enlarging", "head_lessening", "chin_trimming", "forehead_trimming",
                "eye_sapcing", "eye_corner_trimming", "eye_corner_enlarging", "nose_thinning", "nose_enlarging",
                "nose_apex_lessening", "nose_root_enlarging", "mouth_trimming", "mouth_smiling", "philtrum_trimming"};
        for (String key : faceTrim) {
            FACE_TRIM_DEFAULTS.put(key, 0);
        }
        FACE_TRIM_DEFAULTS.put("eye_enlarging", 30);
        FACE_TRIM_DEFAULTS.put("cheek_thinning", 30);
    }

    /**
     * Created lazily under the class lock. sp stays null until initAllSPValues, so any getter or
     * setter called earlier throws NullPointerException.
     */
    private static MtSharedPreferences instance;
    private SharedPreferences sp;

    private MtSharedPreferences() {
    }

    public static synchronized MtSharedPreferences getInstance() {
        if (instance == null) {
            instance = new MtSharedPreferences();
        }
        return instance;
    }

    /**
     * 打开保存文件，并把美颜开关、各项参数、滤镜、一键美颜和萌颜交给 MtSDK。
     * 面板和设置方法都要先调用它一次。
     */
    public void initAllSPValues(Context context) {
        // Calling this again just reopens the same file by name and replays everything once more.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        MtSDK sdk = MtSDK.get();
        sdk.setBeautyEnable(isBeautyEnable());
        sdk.setFaceTrimEnable(isFaceTrimEnable());
        // An unsaved key sends its default, e.g. whiteness 50 and eye_enlarging 30.
        for (String key : BEAUTY_DEFAULTS.keySet()) {
            sdk.setBeautyParam(key, getBeautyParam(key));
        }
        for (String key : FACE_TRIM_DEFAULTS.keySet()) {
            sdk.setBeautyParam(key, getBeautyParam(key));
        }
        // With nothing saved this sends an empty filter name with strength 80.
        sdk.setFilter(getFilter(), getFilterValue());
        sdk.setQuickBeauty(getQuickBeauty());
        // Each kind gets its saved folder, or an empty string for none.
        for (String kind : CUTE_KINDS) {
            sdk.setCuteEffect(kind, getCuteEffect(kind));
        }
    }

    public boolean isBeautyEnable() {
        // true when never saved.
        return sp.getBoolean("beauty_enable", true);
    }

    public void setBeautyEnable(boolean enable) {
        sp.edit().putBoolean("beauty_enable", enable).apply();
    }

    public boolean isFaceTrimEnable() {
        return sp.getBoolean("face_trim_enable", true);
    }

    public void setFaceTrimEnable(boolean enable) {
        sp.edit().putBoolean("face_trim_enable", enable).apply();
    }

    /** 美颜或美型参数 0~100，未保存时取默认值 */
    public int getBeautyParam(String key) {
        // Looks in the beauty table first, then the face-trim table; a key in neither falls back
        // to 0. Example: unsaved whiteness gives 50, unsaved nose_thinning gives 0.
        Integer def = BEAUTY_DEFAULTS.containsKey(key) ? BEAUTY_DEFAULTS.get(key) : FACE_TRIM_DEFAULTS.get(key);
        // Saved values live under the key with a param_ prefix, e.g. param_whiteness.
        return sp.getInt("param_" + key, def == null ? 0 : def);
    }

    public void setBeautyParam(String key, int value) {
        // No range check here; any int is stored as given.
        sp.edit().putInt("param_" + key, value).apply();
    }

    /** 美颜（faceTrim 为 false）或美型参数全部恢复默认值 */
    public void resetBeautyParams(boolean faceTrim) {
        SharedPreferences.Editor editor = sp.edit();
        // Removing the keys instead of writing defaults makes getBeautyParam fall back to the
        // tables; MtSDK keeps its old values until they are sent again.
        for (String key : (faceTrim ? FACE_TRIM_DEFAULTS : BEAUTY_DEFAULTS).keySet()) {
            editor.remove("param_" + key);
        }
        editor.apply();
    }

    /** 滤镜名，"" 为无滤镜 */
    public String getFilter() {
        return sp.getString("filter", "");
    }

    public int getFilterValue() {
        return sp.getInt("filter_value", FILTER_DEFAULT_VALUE);
    }

    public void setFilter(String name, int value) {
        // Name and strength are written in one apply, so they always change together.
        sp.edit().putString("filter", name).putInt("filter_value", value).apply();
    }

    public String getQuickBeauty() {
        // Empty when no quick beauty was saved.
        return sp.getString("quick_beauty", "");
    }

    public void setQuickBeauty(String name) {
        sp.edit().putString("quick_beauty", name).apply();
    }

    /** 某类萌颜当前的资源文件夹，"" 为无 */
    public String getCuteEffect(String kind) {
        // The key is cute_ plus the kind, e.g. cute_sticker; any kind string is accepted, but
        // initAllSPValues replays only those in CUTE_KINDS.
        return sp.getString("cute_" + kind, "");
    }

    public void setCuteEffect(String kind, String dir) {
        // Saving an empty dir means no effect for that kind, matching getCuteEffect's convention.
        sp.edit().putString("cute_" + kind, dir).apply();
    }
}
