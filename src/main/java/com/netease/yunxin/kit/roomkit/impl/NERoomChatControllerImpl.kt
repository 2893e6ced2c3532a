/*
 * Connects one chatroom to the room's listeners in both directions. Incoming IM chatroom messages
 * are filtered by chatroom id and converted into room chat message types. Their sender and
 * receivers are read from the sender extension map, which the send methods fill through
 * buildMessageExtension, so the two sides must agree on its keys. The message listener is
 * registered in init only when a chatroom id exists, and destroy removes it. Most operations run
 * inside ensureSupportedThenRun together with the caller's callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType
import com.netease.yunxin.kit.roomkit.api.NERoomChatController
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.failure
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomCustomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomFileMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomImageMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomNotificationMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomTextMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberObserverImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNotificationMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils

/**
 * A null or empty chatroomId makes the whole controller unsupported; the other constructor values
 * are only read, never replaced.
 */
internal class NERoomChatControllerImpl(
  private val chatroomId: String?,
  private val roomData: RoomData,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
  private val imRepository: IMRepository
) : NERoomChatController, IDestroyable, CoroutineRunner() {

  companion object {
    private const val TAG = "RoomChatController"
    /**
     * These two keys are written by buildMessageExtension and read by
     * parseChatroomMessageExtension, so renaming either one breaks reading messages sent by
     * clients that use the old keys.
     */
    private const val EXTENSION_KEY_FROM_ACCOUNT = "fromAccount"
    private const val EXTENSION_KEY_TO_ACCOUNTS = "toAccounts"
  }

  var index = 0

  /**
   * Computed once at construction: both null and "" give false, and a later change to the room
   * data cannot turn chat support on.
   */
  private val isSupported = !(chatroomId.isNullOrEmpty())
  /**
   * A single instance is kept in a field so that destroy can remove exactly the object that init
   * added.
   */
  private val messageListener =
      object : IMChatroomMessageListener {
        override fun onReceiveIMChatroomMessage(
          chatroomId: String,
          messages: List<IMChatroomMessage>
        ) {
          // The repository may deliver messages from other chatrooms, so batches for any other id
          // are dropped here.
          if (this@NERoomChatControllerImpl.chatroomId != chatroomId) {
            return
          }
          // mapNotNull drops message types that have no branch below, and ifEmpty turns an empty
          // result into null. For example, a batch holding one text message and two unsupported
          // messages yields a list of one, while a batch of only unsupported messages yields null
          // and notifies nobody.
          val roomMessages: List<NERoomChatMessage>? =
              messages
                  .mapNotNull { message ->
                    val (fromAccount, toAccounts) =
                        parseChatroomMessageExtension(message.senderExtension)
                    // Fall back to the local member's name when the message carries no nickname
                    val fromNick =
                        if (message.fromNick.isNullOrEmpty()) {
                          (roomData.uid2members[fromAccount] as RoomMemberImpl?)
                              ?.name
                              .orEmpty()
                        } else message.fromNick
                    // Each branch copies the shared sender, nickname, receivers and time fields,
                    // then adds the fields specific to that type.
                    when (message) {
                      is IMChatroomTextMessage -> {
                        RoomTextMessages(
                            uuid = message.uuid,
                            fromUserUuid = fromAccount,
                            fromNickname = fromNick,
                            receivers = toAccounts,
                            text = message.text,
                            timestamp = message.time
                        )
                      }
                      is IMChatroomCustomMessage -> {
                        // The raw attachment string is passed on unparsed as the message content.
                        RoomCustomMessages(
                            uuid = message.uuid,
                            fromUserUuid = fromAccount,
                            fromNickname = fromNick,
                            receivers = toAccounts,
                            content = message.attachStr,
                            timestamp = message.time
                        )
                      }
                      is IMChatroomImageMessage -> {
                        // The local image path appears as message.path on the IM side and becomes
                        // imagePath here; the thumbnail path is kept separately.
                        RoomImageMessages(
                            uuid = message.uuid,
                            fromUserUuid = fromAccount,
                            fromNickname = fromNick,
                            receivers = toAccounts,
                            timestamp = message.time,
                            displayName = message.displayName,
                            extension = message.extension,
                            md5 = message.md5,
                            url = message.url,
                            size = message.size,
                            thumbPath = message.thumbPath,
                            imagePath = message.path,
                            width = message.width,
                            height = message.height
                        )
                      }
                      is IMChatroomFileMessage -> {
                        RoomFileMessages(
                            uuid = message.uuid,
                            fromUserUuid = fromAccount,
                            fromNickname = fromNick,
                            receivers = toAccounts,
                            timestamp = message.time,
                            displayName = message.displayName,
                            extension = message.extension,
                            md5 = message.md5,
                            url = message.url,
                            size = message.size,
                            thumbPath = message.thumbPath,
                            filePath = message.path
                        )
                      }
                      is IMChatroomNotificationMessage -> {
                        // Only member-in and member-exit notifications get a specific event type,
                        // and every other notification kind maps to UNDEFINED.
                        val type =
                            when (message.notificationType) {
                              NotificationType.ChatRoomMemberIn -> NERoomChatEventType.ENTER
                              NotificationType.ChatRoomMemberExit -> NERoomChatEventType.EXIT
                              else -> NERoomChatEventType.UNDEFINED
                            }

                        // fromUserUuid comes from the extension map and is "" when the map or key
                        // is missing, while the operator below comes from the message's own
                        // fromAccount.
                        RoomNotificationMessages(
                            uuid = message.uuid,
                            fromUserUuid = fromAccount,
                            fromNickname = fromNick,
                            receivers = toAccounts,
                            timestamp = message.time,
                            type = type,
                            operator =
                                if (message.fromAccount != null) {
                                  // The operator is created only when the message has a sender
                                  // account, and its nickname falls back to "".
                                  RoomMemberObserverImpl(
                                      message.fromAccount,
                                      message.fromNick.orEmpty()
                                  )
                                } else null,
                            members =
                                message.toAccounts?.map { account ->
                                  val nickname =
                                      message.toNicks?.get(message.toAccounts.indexOf(account))
                                          .orEmpty()
                                  // Nicknames are matched to accounts by position through indexOf,
                                  // which returns the first match. For example, with toAccounts
                                  // [a, b] and toNicks [A, B], account b gets "B". If toNicks is
                                  // null, every nickname is "".
                                  RoomMemberObserverImpl(account, nickname)
                                })
                      }
                      else -> {
                        null
                      }
                    }
                  }
                  .ifEmpty { null }
          // Listeners are notified only for a non-empty converted batch.
          if (roomMessages != null) {
            roomListenerRegistry.notifyListeners { it.onReceiveChatroomMessages(roomMessages) }
          }
        }

        // Progress is forwarded without any chatroom check, so listeners receive it for every
        // attachment the repository reports.
        override fun onIMMessageAttachmentProgress(
          messageUuid: String,
          transferred: Long,
          total: Long
        ) {
          roomListenerRegistry.notifyListeners {
            it.onMessageAttachmentProgress(messageUuid, transferred, total)
          }
        }
      }

  /**
   * Registration depends on support, so a controller without a chatroom id never receives
   * messages.
   */
  init {
    if (isSupported()) {
      imRepository.addChatroomMessageListener(messageListener)
    }
  }

  override fun isSupported(): Boolean {
    return isSupported
  }

  /**
   * A missing map or missing sender key gives "" as the sender, and a missing receivers key gives
   * null. The receivers list is cast without checking its element type.
   */
  fun parseChatroomMessageExtension(ext: Map<String, Any>?): Pair<String, List<String>?> {
    return (ext?.get(EXTENSION_KEY_FROM_ACCOUNT) ?: "") as String to
        (ext?.get(EXTENSION_KEY_TO_ACCOUNTS) as List<String>?)
  }

  /**
   * Joins with the local member's current name, plus tags derived from the name of the member's
   * role.
   */
  override fun joinChatroom(callback: NECallback<Unit>?) {
    ensureSupportedThenRun(callback) {
      imRepository.joinChatroom(
          chatroomId!!,
          roomData.localMember.name,
          RoomUtils.getChatroomTags(roomData.localMember.role.name),
          RoomUtils.chatroomNotifyTags,
          callback
      )
    }
  }

  /**
   * Unlike most methods, this does not go through ensureSupportedThenRun. Success is reported
   * right after the leave call, without waiting for any result, and failure is reported only when
   * chatroomId is null.
   */
  override fun leaveChatroom(callback: NECallback<Unit>?) {
    chatroomId?.let {
      imRepository.leaveChatroom(it)
      callback?.successWith(Unit)
    }
        ?: callback?.failure()
  }

  /**
   * When chatroomId is null, nothing is called, including the callback.
   */
  fun updateChatroomTags(tags: String, notifyTags: String?, callback: NECallback<Unit>?) {
    chatroomId?.let { imRepository.updateChatroomTags(it, tags, notifyTags, callback) }
  }

  /**
   * Null receivers means the extension gets no receivers entry, so the receiving side sees null
   * receivers.
   */
  override fun sendBroadcastTextMessage(message: String, callback: NECallback<Unit>?) {
    sendTextMessageInner(null, message, callback)
  }

  override fun sendDirectTextMessage(
    userUuid: String,
    message: String,
    callback: NECallback<Unit>?
  ) {
    // A direct message is a group message with exactly one receiver.
    sendTextMessageInner(listOf(userUuid), message, callback)
  }

  override fun sendGroupTextMessage(
    userUuids: List<String>,
    message: String,
    callback: NECallback<Unit>?
  ) {
    sendTextMessageInner(userUuids, message, callback)
  }

  /**
   * The receivers go both to the repository and into the extension, because the receiving side
   * rebuilds them only from the extension.
   */
  private fun sendTextMessageInner(
    receivers: List<String>?,
    message: String,
    callback: NECallback<Unit>?
  ) {
    ensureSupportedThenRun(callback) {
      imRepository.sendChatroomTextMessage(
          chatroomId!!,
          receivers,
          message,
          buildMessageExtension(receivers),
          callback
      )
    }
  }

  override fun sendImageMessage(
    messageUuid: String,
    imagePath: String,
    userUuids: List<String>?,
    callback: NECallback<Unit>?
  ) {
    RoomLog.i(TAG, "sendImageMessage: userUuids=$userUuids, filePath=$imagePath")
    // The caller's messageUuid is passed through, so progress and download calls can later refer
    // to the same message.
    ensureSupportedThenRun(callback) {
      imRepository.sendChatroomImageMessage(
          chatroomId!!,
          userUuids,
          messageUuid,
          imagePath,
          buildMessageExtension(userUuids),
          callback
      )
    }
  }

  override fun sendFileMessage(
    messageUuid: String,
    filePath: String,
    userUuids: List<String>?,
    callback: NECallback<Unit>?
  ) {
    RoomLog.i(TAG, "sendFileMessage: userUuids=$userUuids, filePath=$filePath")
    ensureSupportedThenRun(callback) {
      imRepository.sendChatroomFileMessage(
          chatroomId!!,
          userUuids,
          messageUuid,
          filePath,
          buildMessageExtension(userUuids),
          callback
      )
    }
  }

  override fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "Download attachment: messageUuid=$messageUuid")
    ensureSupportedThenRun(callback) {
      // Always requests the non-original version of the attachment.
      imRepository.downloadAttachment(messageUuid, isOriginal = false, callback)
    }
  }

  override fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "Cancel download attachment: messageUuid=$messageUuid")
    ensureSupportedThenRun(callback) {
      imRepository.cancelDownloadAttachment(messageUuid, callback)
    }
  }

  /**
   * An empty list is treated the same as null. For example, sendGroupTextMessage with an empty
   * list gives the repository an empty list, but the extension has no receivers entry, so
   * receivers read it as null.
   */
  private fun buildMessageExtension(receivers: List<String>?): HashMap<String, Any> {
    return HashMap<String, Any>().also { map ->
      map[EXTENSION_KEY_FROM_ACCOUNT] = roomData.localMember.userUuid
      if (!receivers.isNullOrEmpty()) {
        map[EXTENSION_KEY_TO_ACCOUNTS] = receivers
      }
    }
  }

  override fun fetchChatroomMembers(
    type: NEChatroomMemberQueryType,
    limit: Int,
    callback: NECallback<List<NEChatroomMember>>?
  ) {
    // Each query type maps one-to-one to the IM query type, and the when must stay exhaustive if a
    // new type is added.
    val imType =
        when (type) {
          NEChatroomMemberQueryType.GUEST_ASC -> MemberQueryType.GUEST_ASC
          NEChatroomMemberQueryType.GUEST_DESC -> MemberQueryType.GUEST_DESC
          NEChatroomMemberQueryType.NORMAL -> MemberQueryType.NORMAL
          NEChatroomMemberQueryType.ONLINE_NORMAL -> MemberQueryType.ONLINE_NORMAL
        }
    ensureSupportedThenRun(callback) {
      // The offset is fixed at 0, so this always returns the first page of at most limit members.
      imRepository.fetchChatRoomMembers(
          chatroomId!!,
          imType,
          0,
          limit,
          object : NECallback2<List<ChatRoomMember>>() {
            // Only the nickname and avatar of each member are kept. Null data is reported as code
            // -1, while an empty list is reported as success with an empty result.
            override fun onSuccess(data: List<ChatRoomMember>?) {
              val list = arrayListOf<NEChatroomMember>()
              data?.let {
                for (mem in it) {
                  NEChatroomMember(mem.nick, mem.avatar).apply {
                    list.add(this)
                  }
                }
                callback?.onResult(0, "Success", list)
              }
                  ?: run {
                    callback?.onResult(-1, "fetchChatRoomMembers but data is empty")
                  }
            }
          }
      )
    }
  }

  /**
   * Passes no callback, so the caller is never told whether the nickname update succeeded.
   */
  internal fun updateMyChatroomNickname(nickname: String) {
    ensureSupportedThenRun(null) {
      imRepository.updateMyChatroomInfo(
          chatroomId = chatroomId!!,
          nickname = nickname,
      )
    }
  }

  /**
   * The listener is removed before leaving, so no messages are delivered during or after the
   * leave; the leave itself is called without a callback.
   */
  override fun destroy() {
    imRepository.removeChatroomMessageListener(messageListener)
    leaveChatroom()
  }
}
