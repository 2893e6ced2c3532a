package com.lorreria.ailian;

import android.app.Application;
import android.content.Context;

import com.lorreria.common.utils.SpUtil;
import com.lzy.okgo.OkGo;

public class AppContext extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        SpUtil.init(this);
        OkGo.getInstance().init(this);
    }
}
