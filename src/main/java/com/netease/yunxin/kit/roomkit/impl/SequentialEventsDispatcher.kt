/*
 * Passes room events to the given room data and member callbacks, matching members by both user id
 * and RTC uid.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesHolder

/** 顺序执行的事件分发器 */
class SequentialEventsDispatcher(
  private val roomData: RoomData,
  private val addMembersDelegate: (List<RoomMemberImpl>) -> Unit,
  private val removeMembersDelegate: (List<RoomMemberImpl>) -> Unit,
) : EventsDispatcher() {
  override val roomStatesEditor: RoomData
    get() = roomData

  override fun getMemberStatesEditor(userUuid: String, rtcUid: String?): RoomMemberStatesHolder? {
    // A member is returned only if its stored RTC uid equals the given one, so a null rtcUid
    // matches only members whose rtcUid is null.
    return roomData.getMember(userUuid)?.takeIf { rtcUid == it.rtcUid }
  }

  override fun addMembers(members: List<RoomMemberImpl>) {
    addMembersDelegate(members)
  }

  /**
   * Each pair holds a user id and an RTC uid. Pairs with no matching member are dropped, so the
   * delegate may receive an empty list.
   */
  override fun removeMembers(members: List<Pair<String, String?>>) {
    removeMembersDelegate(
      members.mapNotNull { roomData.getMember(it.first)?.takeIf { member -> member.rtcUid == it.second } }
    )
  }
}
