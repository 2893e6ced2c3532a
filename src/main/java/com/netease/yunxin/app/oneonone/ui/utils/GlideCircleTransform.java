package com.netease.yunxin.app.oneonone.ui.utils;

/**
 * Glide 圆形裁剪，和 App 里的同名变换是同一个：取图片中间的正方形画成圆
 */
public class GlideCircleTransform extends com.lorreria.ailian.utils.GlideCircleTransform {
}
