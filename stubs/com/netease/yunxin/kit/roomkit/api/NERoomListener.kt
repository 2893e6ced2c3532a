// Stand-in for the NetEase room kit (NERoom) listener interfaces: room events and RTC statistics.
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats

/** Events of one room; every method has an empty default. */
interface NERoomListener {
  fun onMemberJoinRoom(members: List<NERoomMember>) {}

  fun onMemberLeaveRoom(members: List<NERoomMember>) {}

  fun onRoomEnded() {}

  fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {}

  fun onMessageAttachmentProgress(messageUuid: String, transferred: Long, total: Long) {}
}

/** RTC statistics of a room, with members named by user uuid; every method has an empty default. */
interface NERoomRtcStatsListener {
  fun onRtcStats(stats: NERoomRtcStats) {}

  fun onLocalAudioStats(stats: NERoomRtcAudioSendStats) {}

  fun onRemoteAudioStats(statsArray: Array<NERoomRtcAudioRecvStats>) {}

  fun onLocalVideoStats(stats: NERoomRtcVideoSendStats) {}

  fun onRemoteVideoStats(videoStats: Array<NERoomRtcVideoRecvStats>) {}

  fun onNetworkQuality(qualityArray: Array<NERoomRtcNetworkQualityInfo>) {}
}
