// Stand-in for the NetEase room kit (NERoom) room context: the state of one joined room, its chatroom
// and RTC controllers, and the room events it keeps pulling from the room server.
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatController
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcControllerImpl
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A joined room. Room events are pulled from the room server every "roomkit.sync.interval.ms"
 * milliseconds (system property; default 1000, 0 = only on [syncRoomEvents]).
 */
class RoomContextImpl internal constructor(
  val roomUuid: String,
  joined: JoinRoomResult,
  val template: RoomTemplateResult?,
  snapshot: RoomSnapshotResult?,
  internal val authorizationProvider: AuthorizationProvider,
  imRepository: IMRepository,
  private val service: RoomServiceImpl
) : CoroutineRunner(), IDestroyable {

  val repository: RoomRepository = RepositoryCenter.ofRepo(RoomRepository::class.java, authorizationProvider)
  val roomData = RoomData(roomUuid, joined.room.roomName, RoomMemberImpl.from(joined.member)).apply { applyRoomInfo(joined.room) }
  val localMember: RoomMemberImpl get() = roomData.localMember
  val roomListeners = ListenerRegistry<NERoomListener>()
  val rtcStatsListeners = ListenerRegistry<NERoomRtcStatsListener>()
  val eventsDispatcher = SequentialEventsDispatcher(roomData, ::onMembersAdded, ::onMembersRemoved)
  private val chatControllerImpl = NERoomChatControllerImpl(joined.room.chatroomId, roomData, roomListeners, imRepository)
  val chatController: NERoomChatController get() = chatControllerImpl
  val rtcController = RtcControllerImpl(this)
  private val syncMutex = Mutex()
  private val destroyed = AtomicBoolean(false)

  init {
    snapshot?.let { applySnapshot(it) }
    val interval = System.getProperty(SYNC_INTERVAL_PROPERTY)?.toLongOrNull() ?: 1000L
    if (interval > 0) {
      runCoroutine {
        while (isActive) {
          delay(interval)
          syncRoomEvents()
        }
      }
    }
  }

  fun addRoomListener(listener: NERoomListener) = roomListeners.addListener(listener)

  fun removeRoomListener(listener: NERoomListener) = roomListeners.removeListener(listener)

  fun addRtcStatsListener(listener: NERoomRtcStatsListener) = rtcStatsListeners.addListener(listener)

  fun removeRtcStatsListener(listener: NERoomRtcStatsListener) = rtcStatsListeners.removeListener(listener)

  /** Pulls the room's events since the last one applied (or a snapshot) and applies them. */
  suspend fun syncRoomEvents(): NEResult<RoomEventsOrSnapshotResult> = syncMutex.withLock {
    val result = repository.fetchRoomSnapshotIncremental(roomUuid, roomData.sequence + 1, TRIGGER_PULL)
    val data = result.data
    if (result.isSuccess && data != null) {
      data.snapshot?.let { applySnapshot(it) }
      data.events?.let { eventsDispatcher.dispatch(it) }
      if (roomData.ended && !destroyed.get()) {
        roomListeners.notifyListeners { it.onRoomEnded() }
        destroy()
      }
    }
    result
  }

  /** Leaves the room (the server drops the member) and releases the context. */
  fun leaveRoom(callback: NECallback<Unit>?) {
    service.runCoroutine {
      val result = repository.deleteMember(roomUuid, localMember.userUuid)
      destroy()
      callback?.onResult(result.code, result.msg, if (result.isSuccess) Unit else null)
    }
  }

  /** Ends the room for everyone (its creator only) and releases the context. */
  fun endRoom(callback: NECallback<Unit>?) {
    service.runCoroutine {
      val result = repository.endRoom(roomUuid)
      if (result.isSuccess) destroy()
      callback?.onResult(result.code, result.msg, if (result.isSuccess) Unit else null)
    }
  }

  /** Replaces the room's state by a snapshot, telling listeners who came and who went. */
  private fun applySnapshot(snapshot: RoomSnapshotResult) {
    roomData.applyRoomInfo(snapshot.room)
    val local = localMember
    val incoming = snapshot.members.filter { it.userUuid != local.userUuid }.associateBy { it.userUuid }
    val gone = roomData.uid2members.values.map { it as RoomMemberImpl }
        .filter { it !== local && incoming[it.userUuid]?.rtcUid != it.rtcUid }
    if (gone.isNotEmpty()) eventsDispatcher.removeMembers(gone.map { it.userUuid to it.rtcUid })
    val added = incoming.values.filter { roomData.getMember(it.userUuid)?.rtcUid != it.rtcUid }.map { RoomMemberImpl.from(it) }
    if (added.isNotEmpty()) eventsDispatcher.addMembers(added)
    for (info in snapshot.members) {
      val member = roomData.getMember(info.userUuid)?.takeIf { it.rtcUid == info.rtcUid } ?: continue
      member.updateInfo(info.userName, info.role)
      member.properties.clear()
      member.streams.clear()
      info.properties?.forEach { (k, v) -> member.updateProperty(k, v) }
      info.streams?.forEach { (k, v) -> member.updateStream(k, v) }
    }
    roomData.sequence = snapshot.sequence
  }

  private fun onMembersAdded(members: List<RoomMemberImpl>) {
    val others = members.filter { it.userUuid != localMember.userUuid }
    others.forEach { roomData.addMember(it) }
    if (others.isNotEmpty()) roomListeners.notifyListeners { it.onMemberJoinRoom(others) }
  }

  private fun onMembersRemoved(members: List<RoomMemberImpl>) {
    members.forEach { roomData.removeMember(it) }
    if (members.isNotEmpty()) roomListeners.notifyListeners { it.onMemberLeaveRoom(members) }
    if (members.any { it === localMember }) destroy()
  }

  override fun destroy() {
    if (!destroyed.compareAndSet(false, true)) return
    chatControllerImpl.destroy()
    rtcController.destroy()
    cancelCoroutines()
    service.removeRoomContext(this)
  }

  companion object {
    const val SYNC_INTERVAL_PROPERTY = "roomkit.sync.interval.ms"

    /** trigger of a regular pull; 1 asks the server for a full snapshot. */
    const val TRIGGER_PULL = 0
  }
}
