// Stand-in for the NetEase room kit (NERoom) room repository interface and the repository lookup.
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult

/** The room server's requests, made with one account's authorization. */
interface RoomRepository {
  val authorizationProvider: AuthorizationProvider

  /** The room server client, at the address the "roomkit.server.url" setting names now. */
  val remote: RoomRemote
    get() = RoomRemote.current()

  suspend fun fetchRoomTemplate(roomId: String): NEResult<RoomTemplateResult>

  suspend fun fetchRoomSnapshot(roomUuid: String): NEResult<RoomSnapshotResult>

  suspend fun fetchRoomSnapshotIncremental(roomUuid: String, nextSequence: Int, trigger: Int): NEResult<RoomEventsOrSnapshotResult>

  suspend fun createRoom(params: NECreateRoomParams, options: NECreateRoomOptions): NEResult<CreateRoomResult>

  suspend fun joinRoom(params: NEJoinRoomParams, options: NEJoinRoomOptions): NEResult<JoinRoomResult>

  suspend fun joinRoomAsObserver(params: NEJoinRoomParams, options: NEJoinRoomOptions): NEResult<JoinRoomResult>

  suspend fun endRoom(roomUuid: String): NEResult<Unit>

  suspend fun updateRoomProperty(roomUuid: String, key: String, value: Map<String, Any>, associatedUuid: String): NEResult<Unit>

  suspend fun deleteRoomProperty(roomUuid: String, key: String): NEResult<Unit>

  suspend fun updateMemberProperty(roomUuid: String, userUuid: String, key: String, value: Map<String, Any>): NEResult<Unit>

  suspend fun deleteMemberProperty(roomUuid: String, userUuid: String, key: String): NEResult<Unit>

  suspend fun deleteMember(roomUuid: String, userUuid: String): NEResult<Unit>

  suspend fun updateMemberStream(roomUuid: String, userUuid: String, streamType: String, value: Map<String, Any>, sequence: Int): NEResult<Unit>

  suspend fun deleteMemberStream(roomUuid: String, userUuid: String, streamType: String, sequence: Int): NEResult<Unit>

  suspend fun changeMemberInfo(roomUuid: String, userUuid: String, name: String, role: String): NEResult<Unit>

  suspend fun handOverMyRole(roomUuid: String, userUuid: String): NEResult<Unit>
}

/** Gives the repository of a kind for an authorization. */
object RepositoryCenter {
  @Suppress("UNCHECKED_CAST")
  fun <T> ofRepo(clazz: Class<T>, provider: AuthorizationProvider): T = when (clazz) {
    RoomRepository::class.java -> RoomRepositoryImpl(provider) as T
    else -> throw IllegalArgumentException("no repository of type ${clazz.name}")
  }
}
