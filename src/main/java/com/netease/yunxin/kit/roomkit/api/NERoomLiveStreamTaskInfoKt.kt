/*
 * Maps an integer code to NERoomLiveStreamVideoScaleMode.
 */
@file:JvmName("NERoomLiveStreamTaskInfoKt")

package com.netease.yunxin.kit.roomkit.api

fun mapToLiveStreamVideoScaleMode(value: Int): NERoomLiveStreamVideoScaleMode {
  // Only 0 gives ScaleFit; 1 and any other value, such as 2, give ScaleCropFill.
  return when (value) {
    0 -> NERoomLiveStreamVideoScaleMode.ScaleFit
    1 -> NERoomLiveStreamVideoScaleMode.ScaleCropFill
    else -> {
      // 返回一个默认值
      NERoomLiveStreamVideoScaleMode.ScaleCropFill
    }
  }
}
