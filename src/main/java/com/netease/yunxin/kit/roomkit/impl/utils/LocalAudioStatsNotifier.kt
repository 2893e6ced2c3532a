/*
 * Converts one local audio send report from the RTC engine into the room kit's send-stats model
 * and hands it to a listener, with one layer for each engine audio layer. The class is a function
 * that takes the listener, so the report is captured at construction and delivered only when the
 * notifier is invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType

@Suppress("PropertyName")
internal class LocalAudioStatsNotifier(private val stats: NERtcAudioSendStats?) :
  (NERoomRtcStatsListener) -> Unit {

  override fun invoke(notifyListeners: NERoomRtcStatsListener) {
    val stats = stats ?: return
    // A null report, a null layer list or an empty layer list ends the call with no callback at
    // all.
    if (stats.audioLayers == null || stats.audioLayers.isEmpty()) return

    val audioLayers = mutableListOf<NERoomRtcAudioLayerSendStats>()
    stats.audioLayers.forEach { audioStats ->
      val streamType = if (audioStats.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain)
        NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain else
        NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub

      val audioLayer = NERoomRtcAudioLayerSendStats(streamType, audioStats.kbps,
        audioStats.lossRate,
        audioStats.rtt, audioStats.volume,
        audioStats.numChannels, audioStats.sentSampleRate, audioStats.capVolume)

      audioLayers.add(audioLayer)
    }

    val audioStats = NERoomRtcAudioSendStats(audioLayers)
    notifyListeners.onLocalAudioStats(audioStats);
  }
}
