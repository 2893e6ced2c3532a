/*
 * Converts the engine's video receive stats for each remote user into the room kit model and sends
 * them to a listener in one callback. A user's layers are mapped in order, and the user is
 * resolved through rtcId2members by the string form of the uid. Users that are not found are given
 * an empty uuid and then filtered out.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

@Suppress("PropertyName")
internal class RemoteVideoStatsNotifier(private val recvStats: Array<out NERtcVideoRecvStats>?,
                                        private val helper: RtcStatsHelper) :
  (NERoomRtcStatsListener) -> Unit {

  override fun invoke(notifyListeners: NERoomRtcStatsListener) {
    recvStats ?: return
    // A null or empty array returns without a callback; a non-empty one always produces a
    // callback, possibly with an empty array after filtering.
    if (recvStats.isEmpty()) return

    val userVideoStats = recvStats.map { stats ->
      val videoLayers = stats.layers.map { videoStats ->
        val layerType = videoStats.layerType
        val width = videoStats.width
        val height = videoStats.height
        val receivedBitrate = videoStats.receivedBitrate
        val fps = videoStats.fps
        val packetLossRate = videoStats.packetLossRate
        val decoderOutputFrameRate = videoStats.decoderOutputFrameRate
        val rendererOutoutFrameRate = videoStats.rendererOutputFrameRate
        val totalFrozenTime = videoStats.totalFrozenTime
        val frozenRate = videoStats.frozenRate
        val decoderName = videoStats.decoderName
        // The arguments are positional and must follow the constructor's parameter order exactly,
        // since several neighbours share a type.
        val videoLayer = NERoomRtcVideoLayerRecvStats(layerType,
          width,
          height,
          receivedBitrate,
          fps,
          packetLossRate,
          decoderOutputFrameRate,
          rendererOutoutFrameRate,
          totalFrozenTime,
          frozenRate,
          decoderName)
        videoLayer
      }

      var member = helper.roomData.rtcId2members[stats.uid.toString()] as RoomMemberImpl?
      NERoomRtcVideoRecvStats(
        member?.userUuid ?: "",
        videoLayers)
    }.filter { videoStats -> videoStats.userUuid.isNotEmpty() }

    notifyListeners.onRemoteVideoStats(userVideoStats.toTypedArray())
  }
}
