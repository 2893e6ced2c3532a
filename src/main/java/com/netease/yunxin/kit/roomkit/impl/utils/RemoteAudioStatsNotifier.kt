/*
 * Turns the engine's receive stats for remote users into per-member audio receive stats and
 * delivers them to a listener. For each remote user the layers are converted one by one. The
 * user's uid is then looked up as a string key in rtcId2members to find the member's uuid. Users
 * with no matching member keep an empty uuid and are dropped by the filter.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

@Suppress("PropertyName")
internal class RemoteAudioStatsNotifier(private val recvStats: Array<out NERtcAudioRecvStats>?,
                                        private val helper: RtcStatsHelper) :
  (NERoomRtcStatsListener) -> Unit {

  override fun invoke(notifyListeners: NERoomRtcStatsListener) {
    recvStats ?: return
    if (recvStats.isEmpty()) return

    val audioRecvStats = recvStats.map { stats ->
      val audioLayers = mutableListOf<NERoomRtcAudioLayerRecvStats>()
      stats.layers.forEach { audioStats ->
        val streamType = if (audioStats.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain)
          NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain
        else
          NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub
        val kbps = audioStats.kbps
        val lossRate = audioStats.lossRate
        val volume = audioStats.volume
        val totalFrozenTime = audioStats.totalFrozenTime
        val frozenRate = audioStats.frozenRate
        val audioLayer = NERoomRtcAudioLayerRecvStats(streamType, kbps, lossRate, volume, totalFrozenTime, frozenRate)
        audioLayers.add(audioLayer)
      }

      val member = helper.roomData.rtcId2members[stats.uid.toString()] as RoomMemberImpl?
      NERoomRtcAudioRecvStats(
        member?.userUuid ?: "",
        audioLayers)
    }.filter { audioLayer ->
      audioLayer.userUuid.isNotEmpty()
    }

    notifyListeners.onRemoteAudioStats(audioRecvStats.toTypedArray());
  }

}
