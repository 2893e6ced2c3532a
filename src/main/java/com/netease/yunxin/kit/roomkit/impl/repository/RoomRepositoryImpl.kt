/*
 * Turns room, member, property and stream operations into remote calls, running each one on the IO
 * dispatcher so callers can suspend from any thread. Every method reads appKey and authorization
 * when it is called, so a change in the provider applies from the next request onward. Most
 * methods pass their arguments straight through. createRoom and the two join methods first build
 * request bodies and wrap each user-supplied property value as a {"value": v} map. The NEResult
 * from the remote call is returned unchanged, with no retry or caching at this layer.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequestConfig
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomResources
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements RoomRepository and forwards every AuthorizationProvider member to the injected
 * provider through Kotlin delegation. That provider is also exposed as the overriding
 * authorizationProvider property.
 */
internal class RoomRepositoryImpl(
  override val authorizationProvider: AuthorizationProvider
) : RoomRepository,
  AuthorizationProvider by authorizationProvider {

  override suspend fun fetchRoomTemplate(roomId: String): NEResult<RoomTemplateResult> {
    // withContext suspends the caller while the request runs on Dispatchers.IO. It then resumes on
    // the caller's own dispatcher with the result.
    return withContext(Dispatchers.IO) {
      return@withContext remote.fetchRoomTemplate(
        appKey,
        authorization,
        roomId
      )
    }
  }

  override suspend fun fetchRoomSnapshot(roomUuid: String): NEResult<RoomSnapshotResult> {
    return withContext(Dispatchers.IO) {
      return@withContext remote.fetchRoomSnapshot(
        appKey,
        authorization,
        roomUuid
      )
    }
  }

  override suspend fun fetchRoomSnapshotIncremental(
    roomUuid: String,
    nextSequence: Int,
    trigger: Int
  ): NEResult<RoomEventsOrSnapshotResult> {
    return withContext(Dispatchers.IO) {
      // The argument order differs from the other calls here: authorization comes last, after
      // nextSequence and trigger. Both of those values are forwarded unchanged.
      return@withContext remote.fetchRoomSnapshotIncremental(
        appKey,
        roomUuid,
        nextSequence,
        trigger,
        authorization
      )
    }
  }

  override suspend fun createRoom(
    params: NECreateRoomParams,
    options: NECreateRoomOptions
  ): NEResult<CreateRoomResult> {
    return withContext(Dispatchers.IO) {
      val roomUuid = params.roomUuid
      val roomName = params.roomName
      val templateId = params.templateId
      val password = params.password
      val enableRecord = options.enableRecord
      val enableLive = options.enableLive
      val enableRtc = options.enableRtc
      val enableChatroom = options.enableChatroom
      val enableWhiteboard = options.enableWhiteboard
      // A missing seatInitParams counts as zero seats. For example, seatCount 4 gives enableSeat
      // true, while seatCount 0 or null seat params give false.
      val enableSeat =
        (params.seatInitParams?.seatCount ?: 0) > 0
      val resources = RoomResources(
        enableRecord = enableRecord,
        enableLive = enableLive,
        enableRtc = enableRtc,
        enableChatroom = enableChatroom,
        enableWhiteboard = enableWhiteboard,
        enableSeat = enableSeat
      )
      val config = CreateRoomRequestConfig(resources)
      val properties = mutableMapOf<String, Any>()
      // Each initial property is nested under "value". For example, {"theme": "dark"} becomes
      // {"theme": {"value": "dark"}}.
      properties.putAll(params.initialProperties.mapValues { mapOf("value" to it.value) })
      // roomSeat is written whenever seatInitParams is present, even with seatCount 0, while
      // enableSeat above depends only on the count. Because it is put after the initial
      // properties, it replaces any initial property with the same key.
      params.seatInitParams?.let {
        properties["roomSeat"] = mapOf(
          "seatCount" to it.seatCount,
          "applyMode" to it.seatRequestApprovalMode,
          "inviteMode" to it.seatInvitationConfirmMode
        )
      }
      // This is put last, so it always replaces an initial property named roomProfile. It carries
      // the profile's value field, not the profile object itself.
      properties["roomProfile"] = mapOf("value" to params.roomProfile.value)
      val request = CreateRoomRequest(
        templateId,
        roomName,
        password,
        config,
        properties
      )
      // roomUuid is sent beside the request body rather than inside it.
      return@withContext remote.createRoom(
        appKey,
        authorization,
        roomUuid,
        request
      )
    }
  }

  override suspend fun joinRoom(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResult> {
    return withContext(Dispatchers.IO) {
      val roomUuid = params.roomUuid
      val userName = params.userName
      val avatar = params.avatar
      val role = params.role
      val password = params.password

      // The request carries only values from params, with initial properties wrapped the same way
      // as in createRoom. The final argument is always an empty map here.
      val request = JoinRoomRequest(
        userName, avatar, role, password,
        params.initialProperties.mapValues { mapOf("value" to it.value) },
        emptyMap()
      )
      return@withContext remote.joinRoom(
        appKey, authorization, roomUuid,
        request
      )
    }
  }

  override suspend fun joinRoomAsObserver(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResult> {
    return withContext(Dispatchers.IO) {
      val roomUuid = params.roomUuid
      val userName = params.userName
      val avatar = params.avatar
      val role = params.role
      val password = params.password
      // This request is built exactly as in joinRoom. The only difference is the remote endpoint
      // called below.
      val request = JoinRoomRequest(
        userName, avatar, role, password,
        params.initialProperties.mapValues { mapOf("value" to it.value) },
        emptyMap()
      )
      return@withContext remote.joinRoomAsObserver(
        appKey, authorization, roomUuid,
        request
      )
    }
  }

  override suspend fun endRoom(roomUuid: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      return@withContext remote.endRoom(
        appKey, authorization, roomUuid
      )
    }
  }

  override suspend fun updateRoomProperty(
    roomUuid: String,
    key: String,
    value: Map<String, Any>,
    associatedUuid: String
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // The value map and associatedUuid are passed through as given. No wrapping is applied here,
      // unlike the initial properties in createRoom.
      return@withContext remote.updateRoomProperty(
        appKey,
        authorization, roomUuid, key, value, associatedUuid
      )
    }
  }

  override suspend fun deleteRoomProperty(roomUuid: String, key: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      return@withContext remote.deleteRoomProperty(
        appKey, authorization, roomUuid, key
      )
    }
  }

  override suspend fun updateMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String,
    value: Map<String, Any>
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // The value map is sent as given, so the caller must already supply the shape the remote
      // side expects.
      return@withContext remote.updateMemberProperty(
        appKey, authorization, roomUuid, userUuid, key, value
      )
    }
  }

  override suspend fun deleteMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      return@withContext remote.deleteMemberProperty(
        appKey, authorization, roomUuid, userUuid, key
      )
    }
  }

  override suspend fun deleteMember(roomUuid: String, userUuid: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      return@withContext remote.deleteMember(appKey, authorization, roomUuid, userUuid)
    }
  }

  override suspend fun updateMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    value: Map<String, Any>,
    sequence: Int
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // sequence comes right after authorization in the remote call, even though it is the last
      // parameter of this method. Keep this order if either signature changes.
      return@withContext remote.updateMemberStream(
        appKey, authorization, sequence, roomUuid, userUuid, streamType, value
      )
    }
  }

  override suspend fun deleteMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    sequence: Int
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // The same sequence-first argument order as updateMemberStream applies to stream deletion.
      return@withContext remote.deleteMemberStream(
        appKey, authorization, sequence, roomUuid, userUuid, streamType
      )
    }
  }

  override suspend fun changeMemberInfo(
    roomUuid: String,
    userUuid: String,
    name: String,
    role: String
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // Only name and role go into the body. roomUuid and userUuid are sent separately to address
      // the member.
      val request = ChangeMemberInfoRequest(
        name, role
      )
      return@withContext remote.changeMemberInfo(
        appKey, authorization, roomUuid, userUuid, request
      )
    }
  }

  override suspend fun handOverMyRole(roomUuid: String, userUuid: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      return@withContext remote.handOverMyRole(
        appKey, authorization, roomUuid, userUuid
      )
    }
  }
}
