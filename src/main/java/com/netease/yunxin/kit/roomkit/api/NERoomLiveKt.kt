/*
 * Converts an integer layout code to NERoomLiveLayout.
 */
@file:JvmName("NERoomLiveKt")

package com.netease.yunxin.kit.roomkit.api

fun mapToLiveLayout(value: Int): NERoomLiveLayout {
  // Unlisted codes, such as 1 or 3, default to GALLERY.
  return when (value) {
    0 -> NERoomLiveLayout.GALLERY
    2 -> NERoomLiveLayout.FOCUS
    4 -> NERoomLiveLayout.SCREEN_SHARE
    5 -> NERoomLiveLayout.CUSTOM
    else -> {
      // 返回一个默认值
      NERoomLiveLayout.GALLERY
    }
  }
}
