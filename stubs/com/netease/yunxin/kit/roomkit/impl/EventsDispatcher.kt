// Stand-in for the NetEase room kit (NERoom) room event dispatcher: applies the room server's events
// to the room's state through the editors a subclass provides.
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesHolder
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

abstract class EventsDispatcher {
  abstract val roomStatesEditor: RoomData

  /** The editor of a member's state, or null when the event does not match a known member. */
  abstract fun getMemberStatesEditor(userUuid: String, rtcUid: String?): RoomMemberStatesHolder?

  abstract fun addMembers(members: List<RoomMemberImpl>)

  /** Each pair is a userUuid and its rtcUid. */
  abstract fun removeMembers(members: List<Pair<String, String?>>)

  /**
   * Applies the events in sequence order, skipping those at or below the room's sequence (already
   * applied), and moves the room's sequence on. Returns how many were applied.
   */
  @Synchronized
  fun dispatch(events: List<RoomEvent>): Int {
    var applied = 0
    for (event in events.sortedBy { it.sequence }) {
      val room = roomStatesEditor
      if (event.sequence <= room.sequence) continue
      val editor = event.userUuid?.let { getMemberStatesEditor(it, event.rtcUid) }
      when (event.type) {
        "MEMBER_JOIN" -> event.member?.let { addMembers(listOf(RoomMemberImpl.from(it))) }
        "MEMBER_LEAVE" -> event.userUuid?.let { removeMembers(listOf(it to event.rtcUid)) }
        "MEMBER_INFO" -> editor?.updateInfo(event.name, event.role)
        "MEMBER_PROPERTY" -> event.key?.let { editor?.updateProperty(it, event.value) }
        "MEMBER_STREAM" -> event.key?.let { editor?.updateStream(it, event.value) }
        "ROOM_PROPERTY" -> event.key?.let { room.updateProperty(it, event.value) }
        "ROOM_END" -> room.ended = true
        else -> RoomLog.w("EventsDispatcher", "unknown event: $event")
      }
      room.sequence = event.sequence
      applied++
    }
    return applied
  }
}
