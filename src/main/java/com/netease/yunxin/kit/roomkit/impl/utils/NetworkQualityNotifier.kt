/*
 * Maps engine network quality entries to room member uuids and reports each user's up and down
 * status to a listener. An entry whose user id, as a string, has no member in rtcId2members gets
 * an empty uuid and is filtered out.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

@Suppress("PropertyName")
internal class NetworkQualityNotifier(
  private val infos: Array<out NERtcNetworkQualityInfo?>?,
  private val helper: RtcStatsHelper
) : (NERoomRtcStatsListener) -> Unit {

  override fun invoke(notifyListeners: NERoomRtcStatsListener) {
    infos ?: return
    // The emptiness check runs before filtering, so if no entry matches a member the listener
    // still gets an empty array.
    if (infos.isEmpty()) return

    val networkInfos = infos.map { info ->
      val member = helper.roomData.rtcId2members[info!!.userId.toString()] as RoomMemberImpl?
      NERoomRtcNetworkQualityInfo(
        member?.userUuid ?: "",
        info.upStatus,
        info.downStatus
      )
    }.filter { info -> info.userUuid.isNotEmpty() }

    notifyListeners.onNetworkQuality(networkInfos.toTypedArray());
  }
}
