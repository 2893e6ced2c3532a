package com.lorreria.common.custom;

import com.lorreria.ailian.HttpConst;

/** Constants of the common module: the same API host as the app. */
public final class Constacts {
    public static final String API_HOST = HttpConst.API_HOST;

    private Constacts() {
    }
}
