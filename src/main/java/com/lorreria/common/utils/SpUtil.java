/*
 * Wraps one private SharedPreferences file in a process-wide instance. init must create it first,
 * because getInstance returns null until then. Setters write asynchronously with apply. Getters
 * fall back to an empty string, to false, or to a default the caller passes.
 */
package com.lorreria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences 封装，保存登录信息和各页面的设置
 */
public class SpUtil {
    private static final String FILE_NAME = "SharedPreferences";
    private static SpUtil sInstance;
    private final SharedPreferences mSharedPreferences;

    private SpUtil(Context context) {
        // Uses the application context so the singleton keeps no activity alive.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sInstance = new SpUtil(context);
    }

    public static SpUtil getInstance() {
        return sInstance;
    }

    public void setStringValue(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        return mSharedPreferences.getString(key, "");
    }

    /**
     * All entries go through one editor and a single apply, so they are written together.
     */
    public void setMultiStringValue(Map<String, String> values) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public void setBooleanValue(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setLongValue(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    public long getLongValue(String key, long defValue) {
        return mSharedPreferences.getLong(key, defValue);
    }

    /**
     * 结束会话：隐私协议的同意和启动时写入的设备信息（imei、cpuInfo、oaid）保留
     */
    public void clear() {
        // At commit the editor's clear runs before its puts, and the kept values are read from the
        // stored data before apply, so they survive. A missing agreePrivacy is rewritten as false,
        // and missing device keys are rewritten as empty strings.
        SharedPreferences.Editor editor = mSharedPreferences.edit().clear();
        editor.putBoolean("agreePrivacy", getBooleanValue("agreePrivacy"));
        for (String key : new String[]{"imei", "cpuInfo", "oaid"}) {
            editor.putString(key, getStringValue(key));
        }
        editor.apply();
    }
}
