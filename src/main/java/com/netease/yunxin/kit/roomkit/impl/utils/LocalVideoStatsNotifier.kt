/*
 * Builds the room kit's local video send-stats from one engine video send report and passes them
 * to a listener in a single callback. Each engine layer is copied field by field into one layer
 * object, keeping list order. The report is held from construction until invoke runs.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats

@Suppress("PropertyName")
internal class LocalVideoStatsNotifier(private val stats: NERtcVideoSendStats?) :
  (NERoomRtcStatsListener) -> Unit {

  override fun invoke(notifyListeners: NERoomRtcStatsListener) {
    val stats = stats ?: return
    // A null report, a null layer list or an empty layer list returns early, so listeners never
    // receive an empty local video update.
    if (stats.videoLayers == null || stats.videoLayers.isEmpty()) return

    val videoLayers = mutableListOf<NERoomRtcVideoLayerSendStats>()
    stats.videoLayers.forEach { videoStats ->
      val layerType = videoStats.layerType
      val capWidth = videoStats.capWidth
      val capHeight = videoStats.capHeight
      val width = videoStats.width
      val height = videoStats.height
      val sendBitrate = videoStats.sendBitrate
      val encoderOutputFrameRate = videoStats.encoderOutputFrameRate
      val captureFrameRate = videoStats.captureFrameRate
      val targetBitrate = videoStats.targetBitrate
      val encoderBitrate = videoStats.encoderBitrate
      val sentFrameRate = videoStats.sentFrameRate
      val renderFrameRate = videoStats.renderFrameRate
      val encoderName = videoStats.encoderName
      // The arguments are positional, so this order must match the constructor's parameters;
      // neighbouring values of the same type would be swapped silently if reordered.
      val videoLayer = NERoomRtcVideoLayerSendStats(layerType,
        capWidth,
        capHeight,
        width,
        height,
        sendBitrate,
        encoderOutputFrameRate,
        captureFrameRate,
        targetBitrate,
        encoderBitrate,
        sentFrameRate,
        renderFrameRate,
        encoderName)
      videoLayers.add(videoLayer)
    }

    val videoStats = NERoomRtcVideoSendStats(videoLayers)
    notifyListeners.onLocalVideoStats(videoStats)
  }
}
