package com.netease.yunxin.app.oneonone.ui.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 一对一模块取全局 Application 的入口
 */
public class AppGlobals {

    /**
     * 当前进程的 Application；Utils 未初始化时由它自己按反射取到并记住
     */
    public static Application getApplication() {
        return Utils.getApp();
    }
}
