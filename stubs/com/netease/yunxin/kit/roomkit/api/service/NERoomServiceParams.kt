// Stand-in for the NetEase room kit (NERoom) room service parameters: creating and joining a room.
package com.netease.yunxin.kit.roomkit.api.service

/** Seats of a new room; the modes say whether taking a seat needs approval or acceptance. */
data class NESeatInitParams(
  val seatCount: Int,
  val seatRequestApprovalMode: Int = 0,
  val seatInvitationConfirmMode: Int = 0
)

/** What kind of room it is. */
enum class NERoomProfile(val value: Int) { COMMUNICATION(0), LIVE(1), CHATROOM(2) }

data class NECreateRoomParams(
  val roomUuid: String,
  val roomName: String,
  /** The server's template the room follows (roles, RTC profiles). */
  val templateId: Int,
  val password: String? = null,
  val seatInitParams: NESeatInitParams? = null,
  val initialProperties: Map<String, String> = emptyMap(),
  val roomProfile: NERoomProfile = NERoomProfile.COMMUNICATION
)

/** The room resources to open with the room. */
data class NECreateRoomOptions(
  val enableRecord: Boolean = false,
  val enableLive: Boolean = false,
  val enableRtc: Boolean = true,
  val enableChatroom: Boolean = true,
  val enableWhiteboard: Boolean = false
)

/** Joining with another app's account: that app's key and the account's uuid and token. */
data class NECrossAppAuthorization(val appKey: String, val user: String, val token: String)

data class NEJoinRoomParams(
  val roomUuid: String,
  val userName: String,
  /** A role of the room's template. */
  val role: String,
  val avatar: String? = null,
  val password: String? = null,
  val initialProperties: Map<String, String> = emptyMap(),
  val crossAppAuthorization: NECrossAppAuthorization? = null
)

/** Options of a join; none are needed by the local room server yet. */
class NEJoinRoomOptions
