package com.lorreria.ailian.utils;

import android.content.Context;

/**
 * 应用配置读取
 */
public class DataUtils {

    /**
     * 云信 IM 的 AppKey（资源 nim_app_key）
     */
    public static String readAppKey(Context context) {
        return context.getString(com.lorreria.common.R.string.nim_app_key);
    }
}
