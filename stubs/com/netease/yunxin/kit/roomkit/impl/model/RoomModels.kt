// Stand-in for the NetEase room kit (NERoom) server models: what the room repository sends to the room
// server and what the server answers (the local room server replacement speaks this JSON).
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoleScreenParams
import com.netease.yunxin.kit.roomkit.api.NERoleVideoParams

/** Resources opened with a room. */
data class RoomResources(
  val enableRecord: Boolean,
  val enableLive: Boolean,
  val enableRtc: Boolean,
  val enableChatroom: Boolean,
  val enableWhiteboard: Boolean,
  val enableSeat: Boolean
)

data class CreateRoomRequestConfig(val resources: RoomResources)

/** Properties are wrapped: "k" to {"value": "v"}, plus the room's "roomSeat" and "roomProfile". */
data class CreateRoomRequest(
  val templateId: Int,
  val roomName: String,
  val password: String?,
  val config: CreateRoomRequestConfig,
  val properties: Map<String, Any>
)

data class JoinRoomRequest(
  val userName: String,
  val avatar: String?,
  val role: String,
  val password: String?,
  /** The member's initial properties, wrapped like room properties. */
  val initialProperties: Map<String, Any>,
  /** The member's initial media streams, by stream type. */
  val initialStreams: Map<String, Any>
)

data class ChangeMemberInfoRequest(val name: String, val role: String)

/** A room as the server describes it; properties are wrapped ({"value": ...}). */
data class RoomInfo(
  val roomUuid: String,
  val roomName: String?,
  val templateId: Int,
  val creatorUuid: String?,
  val chatroomId: String?,
  val properties: Map<String, Map<String, Any>>?
)

/** A member as the server describes it; properties are wrapped, streams by stream type. */
data class MemberInfo(
  val userUuid: String,
  val userName: String?,
  val avatar: String?,
  val role: String,
  val rtcUid: String?,
  val properties: Map<String, Map<String, Any>>?,
  val streams: Map<String, Map<String, Any>>?
)

data class CreateRoomResult(val room: RoomInfo)

data class JoinRoomResult(val room: RoomInfo, val member: MemberInfo)

/** The whole room state at event sequence [sequence]. */
data class RoomSnapshotResult(val room: RoomInfo, val members: List<MemberInfo>, val sequence: Int)

/**
 * One change of a room, numbered by the room's sequence. Types: MEMBER_JOIN (member), MEMBER_LEAVE,
 * MEMBER_INFO (name, role), MEMBER_PROPERTY and MEMBER_STREAM (key, value; no value = deleted),
 * ROOM_PROPERTY (key, value), ROOM_END.
 */
data class RoomEvent(
  val sequence: Int,
  val type: String,
  val userUuid: String?,
  val rtcUid: String?,
  val member: MemberInfo?,
  val name: String?,
  val role: String?,
  val key: String?,
  val value: Map<String, Any>?
)

/** The events from the asked sequence on, or a snapshot when those events are no longer kept. */
data class RoomEventsOrSnapshotResult(
  val events: List<RoomEvent>?,
  val snapshot: RoomSnapshotResult?,
  val nextSequence: Int
)

/** RTC settings of a template (names as RtcUtils maps them). */
data class RtcTemplate(
  val channelProfile: String?,
  val audioProfile: String?,
  val audioScenario: String?,
  val videoProfile: String?,
  val fps: Int
)

/** One role of a template: how many may hold it (0 = any), its RTC role and video settings. */
data class RoleTemplate(
  val limit: Int,
  val rtcRole: String?,
  val video: NERoleVideoParams?,
  val screen: NERoleScreenParams?
)

data class RoomTemplateResult(
  val templateId: Int,
  val name: String?,
  val rtc: RtcTemplate?,
  val roles: Map<String, RoleTemplate>?
)
