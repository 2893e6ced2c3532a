// Stand-in for the NetEase room kit (NERoom) RTC statistics relay: takes the engine's statistics and
// hands them, through the notifiers, to the room's statistics listeners.
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.NERtcStatsObserver
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomData

/** Engine statistics observer of one room; RTC uids are turned into user uuids with [roomData]. */
class RtcStatsHelper(
  val roomData: RoomData,
  private val listeners: ListenerRegistry<NERoomRtcStatsListener>
) : NERtcStatsObserver {

  private fun notify(notifier: (NERoomRtcStatsListener) -> Unit) {
    listeners.notifyListeners { notifier(it) }
  }

  override fun onRtcStats(stats: NERtcStats?) = notify(RtcStatsNotifier(stats))

  override fun onLocalAudioStats(stats: NERtcAudioSendStats?) = notify(LocalAudioStatsNotifier(stats))

  override fun onRemoteAudioStats(stats: Array<out NERtcAudioRecvStats>?) = notify(RemoteAudioStatsNotifier(stats, this))

  override fun onLocalVideoStats(stats: NERtcVideoSendStats?) = notify(LocalVideoStatsNotifier(stats))

  override fun onRemoteVideoStats(stats: Array<out NERtcVideoRecvStats>?) = notify(RemoteVideoStatsNotifier(stats, this))

  override fun onNetworkQuality(infos: Array<out NERtcNetworkQualityInfo>?) = notify(NetworkQualityNotifier(infos, this))
}
