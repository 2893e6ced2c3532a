package com.netease.yunxin.app.oneonone.ui.utils;

/**
 * 尺寸换算
 */
public class DisplayUtils {

    /**
     * dp 转 px，按当前屏幕密度，例如密度 3.0 时 20dp 为 60px
     */
    public static float dp2px(int dp) {
        return dp * AppGlobals.getApplication().getResources().getDisplayMetrics().density;
    }
}
