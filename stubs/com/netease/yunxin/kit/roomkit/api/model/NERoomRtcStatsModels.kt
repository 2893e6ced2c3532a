// Stand-in for the NetEase room kit (NERoom) model classes: RTC statistics keyed by user uuid, and the
// chatroom member.
package com.netease.yunxin.kit.roomkit.api.model

/** A member of a room's chatroom. */
data class NEChatroomMember(val nick: String?, val avatar: String?)

enum class NERoomRtcAudioStreamType { NERtcAudioStreamTypeMain, NERtcAudioStreamTypeSub }

/** Call-wide figures: bytes, rates (kbps), loss (%), jitter and rtt (ms), usage (%). */
data class NERoomRtcStats(
  val txBytes: Long,
  val rxBytes: Long,
  val cpuAppUsage: Int,
  val cpuTotalUsage: Int,
  val memoryAppUsageRatio: Int,
  val memoryTotalUsageRatio: Int,
  val memoryAppUsageInKBytes: Long,
  val totalDuration: Long,
  val txAudioBytes: Long,
  val txVideoBytes: Long,
  val rxAudioBytes: Long,
  val rxVideoBytes: Long,
  val rxAudioKBitRate: Int,
  val rxVideoKBitRate: Int,
  val txAudioKBitRate: Int,
  val txVideoKBitRate: Int,
  val upRtt: Long,
  val downRtt: Long,
  val txAudioPacketLossRate: Int,
  val txVideoPacketLossRate: Int,
  val txAudioPacketLossSum: Int,
  val txVideoPacketLossSum: Int,
  val txAudioJitter: Int,
  val txVideoJitter: Int,
  val rxAudioPacketLossRate: Int,
  val rxVideoPacketLossRate: Int,
  val rxAudioPacketLossSum: Int,
  val rxVideoPacketLossSum: Int,
  val rxAudioJitter: Int,
  val rxVideoJitter: Int
)

data class NERoomRtcAudioLayerSendStats(
  val streamType: NERoomRtcAudioStreamType,
  val kbps: Int,
  val lossRate: Int,
  val rtt: Long,
  val volume: Int,
  val numChannels: Int,
  val sentSampleRate: Int,
  val capVolume: Int
)

data class NERoomRtcAudioSendStats(val audioLayers: List<NERoomRtcAudioLayerSendStats>)

data class NERoomRtcAudioLayerRecvStats(
  val streamType: NERoomRtcAudioStreamType,
  val kbps: Int,
  val lossRate: Int,
  val volume: Int,
  val totalFrozenTime: Long,
  val frozenRate: Int
)

data class NERoomRtcAudioRecvStats(val userUuid: String, val layers: List<NERoomRtcAudioLayerRecvStats>)

data class NERoomRtcVideoLayerSendStats(
  val layerType: Int,
  val capWidth: Int,
  val capHeight: Int,
  val width: Int,
  val height: Int,
  val sendBitrate: Int,
  val encoderOutputFrameRate: Int,
  val captureFrameRate: Int,
  val targetBitrate: Int,
  val encoderBitrate: Int,
  val sentFrameRate: Int,
  val renderFrameRate: Int,
  val encoderName: String?
)

data class NERoomRtcVideoSendStats(val videoLayers: List<NERoomRtcVideoLayerSendStats>)

data class NERoomRtcVideoLayerRecvStats(
  val layerType: Int,
  val width: Int,
  val height: Int,
  val receivedBitrate: Int,
  val fps: Int,
  val packetLossRate: Int,
  val decoderOutputFrameRate: Int,
  val rendererOutputFrameRate: Int,
  val totalFrozenTime: Long,
  val frozenRate: Int,
  val decoderName: String?
)

data class NERoomRtcVideoRecvStats(val userUuid: String, val layers: List<NERoomRtcVideoLayerRecvStats>)

/** Network quality of one member: 0 unknown, 1 excellent ... 6 down. */
data class NERoomRtcNetworkQualityInfo(val userUuid: String, val upStatus: Int, val downStatus: Int)
