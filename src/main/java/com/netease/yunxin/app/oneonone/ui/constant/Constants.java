package com.netease.yunxin.app.oneonone.ui.constant;

import com.lorreria.ailian.HttpConst;

/** Constants of the one-on-one call module: the same API host as the app. */
public final class Constants {
    public static final String API_HOST = HttpConst.API_HOST;

    private Constants() {
    }
}
