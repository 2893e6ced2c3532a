// Stand-in for the NetEase room kit (NERoom) chatroom messages as a room's listeners receive them.
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage

data class RoomTextMessages(
  override val uuid: String,
  override val fromUserUuid: String,
  override val fromNickname: String,
  override val receivers: List<String>?,
  val text: String,
  override val timestamp: Long
) : NERoomChatMessage

data class RoomCustomMessages(
  override val uuid: String,
  override val fromUserUuid: String,
  override val fromNickname: String,
  override val receivers: List<String>?,
  val content: String?,
  override val timestamp: Long
) : NERoomChatMessage

data class RoomImageMessages(
  override val uuid: String,
  override val fromUserUuid: String,
  override val fromNickname: String,
  override val receivers: List<String>?,
  override val timestamp: Long,
  val displayName: String?,
  val extension: String?,
  val md5: String?,
  val url: String?,
  val size: Long,
  val thumbPath: String?,
  val imagePath: String?,
  val width: Int,
  val height: Int
) : NERoomChatMessage

data class RoomFileMessages(
  override val uuid: String,
  override val fromUserUuid: String,
  override val fromNickname: String,
  override val receivers: List<String>?,
  override val timestamp: Long,
  val displayName: String?,
  val extension: String?,
  val md5: String?,
  val url: String?,
  val size: Long,
  val thumbPath: String?,
  val filePath: String?
) : NERoomChatMessage

/** A member entering or leaving: who did it and whom it concerns. */
data class RoomNotificationMessages(
  override val uuid: String,
  override val fromUserUuid: String,
  override val fromNickname: String,
  override val receivers: List<String>?,
  override val timestamp: Long,
  val type: NERoomChatEventType,
  val operator: RoomMemberObserverImpl?,
  val members: List<RoomMemberObserverImpl>?
) : NERoomChatMessage
