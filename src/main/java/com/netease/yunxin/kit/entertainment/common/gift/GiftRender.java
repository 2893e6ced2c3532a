/*
 * Remembers the layer passed to init and hides it at once with GONE, so it takes no space until
 * shown.
 */
package com.netease.yunxin.kit.entertainment.common.gift;

import android.view.View;

/**
 * 礼物动画的播放者，绑定一个 GifAnimationView。没有动画在播时画布隐藏，不遮挡通话画面。
 */
public class GiftRender {
    private GifAnimationView animationView;

    public void init(GifAnimationView animationView) {
        this.animationView = animationView;
        animationView.setVisibility(View.GONE);
    }
}
