package com.lorreria.ailian.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新 / 上拉加载容器，即 SmartRefreshLayout 库（io.github.scwang90:refresh-layout-kernel）
 * 的布局控件，页面通过 setRefreshHeader / setRefreshFooter 换成 RongRefreshHeader。
 * 布局里它的第一个子 View（列表）是被拖动的内容。
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
