// Stand-in for the NetEase room kit (NERoom) chatroom API: the controller and its message types.
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember

/** Which chatroom members fetchChatroomMembers lists. */
enum class NEChatroomMemberQueryType { GUEST_ASC, GUEST_DESC, NORMAL, ONLINE_NORMAL }

/** What a chatroom notification announces. */
enum class NERoomChatEventType { ENTER, EXIT, UNDEFINED }

/** A message received in a room's chatroom. */
interface NERoomChatMessage {
  val uuid: String
  val fromUserUuid: String
  val fromNickname: String
  /** The user uuids it was sent to; null for a message to everyone. */
  val receivers: List<String>?
  val timestamp: Long
}

/** The chatroom of a room. */
interface NERoomChatController {
  fun isSupported(): Boolean

  fun joinChatroom(callback: NECallback<Unit>?)

  fun leaveChatroom(callback: NECallback<Unit>? = null)

  fun sendBroadcastTextMessage(message: String, callback: NECallback<Unit>?)

  fun sendDirectTextMessage(userUuid: String, message: String, callback: NECallback<Unit>?)

  fun sendGroupTextMessage(userUuids: List<String>, message: String, callback: NECallback<Unit>?)

  fun sendImageMessage(messageUuid: String, imagePath: String, userUuids: List<String>?, callback: NECallback<Unit>?)

  fun sendFileMessage(messageUuid: String, filePath: String, userUuids: List<String>?, callback: NECallback<Unit>?)

  fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>?)

  fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?)

  fun fetchChatroomMembers(type: NEChatroomMemberQueryType, limit: Int, callback: NECallback<List<NEChatroomMember>>?)
}
