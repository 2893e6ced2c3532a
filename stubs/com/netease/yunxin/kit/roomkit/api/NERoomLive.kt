// Stand-in for the NetEase room kit (NERoom) live-stream API types.
package com.netease.yunxin.kit.roomkit.api

/** How the live stream lays out the members' videos. */
enum class NERoomLiveLayout { GALLERY, FOCUS, SCREEN_SHARE, CUSTOM }

/** State of a room's live stream. */
enum class NERoomLiveState { INIT, STARTED, PAUSED, STOPPED }

/** How a video is fitted into its place in the live layout. */
enum class NERoomLiveStreamVideoScaleMode { ScaleFit, ScaleCropFill }

/** Where one member's video sits in a custom live layout. */
data class NERoomLiveStreamUserTranscoding(
  val userUuid: String,
  val x: Int,
  val y: Int,
  val width: Int,
  val height: Int,
  val scaleMode: NERoomLiveStreamVideoScaleMode = NERoomLiveStreamVideoScaleMode.ScaleCropFill
)
