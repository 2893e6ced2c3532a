// Stand-in for the NetEase room kit (NERoom) entry point: here only its version information.
package com.netease.yunxin.kit.roomkit.api

/** Versions of the room kit. */
data class NESDKVersions(val roomKitVersion: String)

/** The room kit singleton. */
class NERoomKit private constructor() {
  val sdkVersions = NESDKVersions(roomKitVersion = "1.0.0-local")

  companion object {
    private val instance = NERoomKit()

    @JvmStatic
    fun getInstance(): NERoomKit = instance
  }
}
