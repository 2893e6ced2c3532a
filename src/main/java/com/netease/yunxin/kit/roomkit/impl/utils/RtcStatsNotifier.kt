/*
 * Copies a whole-call RTC engine statistics snapshot into the room kit's stats model and passes it
 * to a listener. The snapshot is held from construction and read only when the notifier is invoked
 * with a listener. Nothing is computed; each of the 30 values is carried across unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats

@Suppress("PropertyName")
internal class RtcStatsNotifier(private val stats: NERtcStats?) : (NERoomRtcStatsListener) -> Unit {

  override fun invoke(notifyListeners: NERoomRtcStatsListener) {
    // A null snapshot means no callback.
    val stats = stats ?: return

    //region property
    val txBytes = stats.txBytes
    // The locals are read in the same order the constructor below takes them, which keeps the
    // positional call easy to check against the source fields.
    val rxBytes = stats.rxBytes
    val cpuAppUsage = stats.cpuAppUsage
    val cpuTotalUsage = stats.cpuTotalUsage
    val memoryAppUsageRatio = stats.memoryAppUsageRatio
    val memoryTotalUsageRatio = stats.memoryTotalUsageRatio
    // The engine field memoryAppUsageInKBytes is kept under the local name memoryAppUsageInKByte;
    // only its position in the call below matters.
    val memoryAppUsageInKByte = stats.memoryAppUsageInKBytes
    val totalDuration = stats.totalDuration
    val txAudioBytes = stats.txAudioBytes
    val txVideoBytes = stats.txVideoBytes
    val rxAudioBytes = stats.rxAudioBytes
    val rxVideoBytes = stats.rxVideoBytes
    val rxAudioKBitRate = stats.rxAudioKBitRate
    val rxVideoKBitRate = stats.rxVideoKBitRate
    val txAudioKBitRate = stats.txAudioKBitRate
    val txVideoKBitRate = stats.txVideoKBitRate
    val upRtt = stats.upRtt
    val downRtt = stats.downRtt
    val txAudioPacketLossRate = stats.txAudioPacketLossRate
    val txVideoPacketLossRate = stats.txVideoPacketLossRate
    val txAudioPacketLossSum = stats.txAudioPacketLossSum
    val txVideoPacketLossSum = stats.txVideoPacketLossSum
    val txAudioJitter = stats.txAudioJitter
    val txVideoJitter = stats.txVideoJitter
    val rxAudioPacketLossRate = stats.rxAudioPacketLossRate
    val rxVideoPacketLossRate = stats.rxVideoPacketLossRate
    val rxAudioPacketLossSum = stats.rxAudioPacketLossSum
    val rxVideoPacketLossSum = stats.rxVideoPacketLossSum
    val rxAudioJitter = stats.rxAudioJitter
    val rxVideoJitter = stats.rxVideoJitter
    //endregion

    val rtcStats = NERoomRtcStats(txBytes,
      rxBytes,
      cpuAppUsage,
      cpuTotalUsage,
      memoryAppUsageRatio,
      memoryTotalUsageRatio,
      memoryAppUsageInKByte,
      totalDuration,
      txAudioBytes,
      txVideoBytes,
      rxAudioBytes,
      rxVideoBytes,
      rxAudioKBitRate,
      rxVideoKBitRate,
      txAudioKBitRate,
      txVideoKBitRate,
      upRtt,
      downRtt,
      txAudioPacketLossRate,
      txVideoPacketLossRate,
      txAudioPacketLossSum,
      txVideoPacketLossSum,
      txAudioJitter,
      txVideoJitter,
      rxAudioPacketLossRate,
      rxVideoPacketLossRate,
      rxAudioPacketLossSum,
      rxVideoPacketLossSum,
      rxAudioJitter,
      rxVideoJitter)
    // Each invocation with a non-null snapshot makes exactly one callback, and it builds a fresh
    // model object every time.
    notifyListeners.onRtcStats(rtcStats)
  }
}
