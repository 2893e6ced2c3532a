/*
 * Holds a screen-share video profile and frame rate; Gson fills the private field from key "fps".
 */
package com.netease.yunxin.kit.roomkit.api

import com.google.gson.annotations.SerializedName

data class NERoleScreenParams(
  val videoProfile: String,
  @SerializedName("fps")
  private var _fps: Int,
) {
  val fps: Int
    get() {
      return _fps
    }
}
