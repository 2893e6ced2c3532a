/*
 * A plain FrameLayout used as the gift animation layer, marked not clickable and not focusable in
 * the constructor.
 */
package com.netease.yunxin.kit.entertainment.common.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 礼物动画的画布，盖在通话画面上。自身不拦截点击，下面的控件照常可点。
 */
public class GifAnimationView extends FrameLayout {

    public GifAnimationView(Context context) {
        this(context, null);
    }

    public GifAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
    }
}
