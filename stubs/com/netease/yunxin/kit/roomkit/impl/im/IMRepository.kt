// Stand-in for the NetEase room kit (NERoom) IM repository over the IM SDK's chatrooms. The IM server
// can't be had, so the chatrooms live in this process's memory: the IMRepository of every account in
// the process meets the others there, messages are handed over at once, and attachments stay files
// on this machine (their url is the file's URI).
package com.netease.yunxin.kit.roomkit.impl.im

import android.graphics.BitmapFactory
import com.google.gson.Gson
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import java.io.File
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

interface IMChatroomMessageListener {
  fun onReceiveIMChatroomMessage(chatroomId: String, messages: List<IMChatroomMessage>)

  fun onIMMessageAttachmentProgress(messageUuid: String, transferred: Long, total: Long)
}

/** A chatroom message; senderExtension is the map the sender attached. */
abstract class IMChatroomMessage(
  val uuid: String,
  val fromAccount: String?,
  val fromNick: String?,
  val senderExtension: Map<String, Any>?,
  val time: Long
)

class IMChatroomTextMessage(uuid: String, fromAccount: String?, fromNick: String?, senderExtension: Map<String, Any>?, time: Long,
                            val text: String) : IMChatroomMessage(uuid, fromAccount, fromNick, senderExtension, time)

class IMChatroomCustomMessage(uuid: String, fromAccount: String?, fromNick: String?, senderExtension: Map<String, Any>?, time: Long,
                              val attachStr: String?) : IMChatroomMessage(uuid, fromAccount, fromNick, senderExtension, time)

/** A file message; path is where the file is on this side (null until downloaded). */
open class IMChatroomFileMessage(
  uuid: String, fromAccount: String?, fromNick: String?, senderExtension: Map<String, Any>?, time: Long,
  val displayName: String?,
  val extension: String?,
  val md5: String?,
  val url: String?,
  val size: Long,
  val thumbPath: String?,
  val path: String?
) : IMChatroomMessage(uuid, fromAccount, fromNick, senderExtension, time)

class IMChatroomImageMessage(
  uuid: String, fromAccount: String?, fromNick: String?, senderExtension: Map<String, Any>?, time: Long,
  displayName: String?, extension: String?, md5: String?, url: String?, size: Long, thumbPath: String?, path: String?,
  val width: Int,
  val height: Int
) : IMChatroomFileMessage(uuid, fromAccount, fromNick, senderExtension, time, displayName, extension, md5, url, size, thumbPath, path)

/** A member entering or leaving: fromAccount did it, toAccounts/toNicks are the members concerned. */
class IMChatroomNotificationMessage(uuid: String, fromAccount: String?, fromNick: String?, time: Long,
                                    val notificationType: NotificationType,
                                    val toAccounts: List<String>?,
                                    val toNicks: List<String>?) : IMChatroomMessage(uuid, fromAccount, fromNick, null, time)

/** The chatrooms of one IM account. */
class IMRepository(val account: String) {
  /** The avatar the account shows in chatrooms it enters from now on. */
  @Volatile
  var avatar: String? = null

  private val listeners = CopyOnWriteArrayList<IMChatroomMessageListener>()
  private val attachments = ConcurrentHashMap<String, IMChatroomFileMessage>()
  private val downloads = ConcurrentHashMap<String, Job>()
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  fun addChatroomMessageListener(listener: IMChatroomMessageListener) {
    listeners.addIfAbsent(listener)
  }

  fun removeChatroomMessageListener(listener: IMChatroomMessageListener) {
    listeners.remove(listener)
  }

  /** Enters the chatroom with a nickname, tags (a JSON array) and the tags told of entries and exits. */
  fun joinChatroom(chatroomId: String, nick: String, tags: String?, notifyTags: String?, callback: NECallback<Unit>?) {
    val entry = synchronized(Chatrooms) {
      val room = Chatrooms.rooms.getOrPut(chatroomId) { LinkedHashMap() }
      val entry = room[account]?.also { it.repository = this } ?: ChatroomEntry(this, ChatRoomMember(account, nick, avatar))
      entry.member.nick = nick
      entry.member.avatar = avatar
      entry.member.enterTime = System.currentTimeMillis()
      entry.member.isOnline = true
      entry.tags = parseTags(tags)
      entry.notifyTags = notifyTags?.let { parseTags(it) }
      room[account] = entry
      entry
    }
    announce(chatroomId, entry, NotificationType.ChatRoomMemberIn)
    callback?.successWith(Unit)
  }

  fun leaveChatroom(chatroomId: String) {
    val entry = synchronized(Chatrooms) { onlineEntry(chatroomId)?.also { it.member.isOnline = false } } ?: return
    announce(chatroomId, entry, NotificationType.ChatRoomMemberExit)
  }

  fun updateChatroomTags(chatroomId: String, tags: String, notifyTags: String?, callback: NECallback<Unit>?) {
    val entry = synchronized(Chatrooms) {
      onlineEntry(chatroomId)?.also {
        it.tags = parseTags(tags)
        it.notifyTags = notifyTags?.let { t -> parseTags(t) }
      }
    }
    if (entry != null) callback?.successWith(Unit) else callback?.onResult(CODE_NOT_IN_CHATROOM, "not in chatroom $chatroomId")
  }

  fun updateMyChatroomInfo(chatroomId: String, nickname: String? = null, avatar: String? = null) {
    synchronized(Chatrooms) {
      onlineEntry(chatroomId)?.member?.let { member ->
        nickname?.let { member.nick = it }
        avatar?.let { member.avatar = it }
      }
    }
  }

  /** Sends to [receivers] (user accounts), or to every other member when null or empty. */
  fun sendChatroomTextMessage(chatroomId: String, receivers: List<String>?, text: String, extension: Map<String, Any>,
                              callback: NECallback<Unit>?) {
    val me = synchronized(Chatrooms) { onlineEntry(chatroomId) }
    if (me == null) {
      callback?.onResult(CODE_NOT_IN_CHATROOM, "not in chatroom $chatroomId")
      return
    }
    deliver(chatroomId, IMChatroomTextMessage(UUID.randomUUID().toString(), account, me.member.nick, extension, System.currentTimeMillis(), text),
        receivers)
    callback?.successWith(Unit)
  }

  fun sendChatroomImageMessage(chatroomId: String, receivers: List<String>?, messageUuid: String, imagePath: String,
                               extension: Map<String, Any>, callback: NECallback<Unit>?) =
      sendAttachment(chatroomId, receivers, messageUuid, File(imagePath), extension, callback, image = true)

  fun sendChatroomFileMessage(chatroomId: String, receivers: List<String>?, messageUuid: String, filePath: String,
                              extension: Map<String, Any>, callback: NECallback<Unit>?) =
      sendAttachment(chatroomId, receivers, messageUuid, File(filePath), extension, callback, image = false)

  private fun sendAttachment(chatroomId: String, receivers: List<String>?, uuid: String, file: File, extension: Map<String, Any>,
                             callback: NECallback<Unit>?, image: Boolean) {
    val me = synchronized(Chatrooms) { onlineEntry(chatroomId) }
    if (me == null || !file.isFile) {
      if (me == null) callback?.onResult(CODE_NOT_IN_CHATROOM, "not in chatroom $chatroomId")
      else callback?.onResult(CODE_NOT_FOUND, "no such file: $file")
      return
    }
    val size = file.length()
    val md5 = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
    val url = file.toURI().toString()
    val now = System.currentTimeMillis()
    // The file is where the sender has it, so the upload is done as soon as it starts.
    listeners.forEach { it.onIMMessageAttachmentProgress(uuid, size, size) }
    val message = if (image) {
      val bounds = runCatching {
        BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(file.path, it) }
      }.getOrNull()
      IMChatroomImageMessage(uuid, account, me.member.nick, extension, now, file.name, file.extension, md5, url, size, null, null,
          bounds?.outWidth ?: 0, bounds?.outHeight ?: 0)
    } else {
      IMChatroomFileMessage(uuid, account, me.member.nick, extension, now, file.name, file.extension, md5, url, size, null, null)
    }
    deliver(chatroomId, message, receivers)
    callback?.successWith(Unit)
  }

  /**
   * Copies a received attachment into "<java.io.tmpdir>/roomkit-attachments" (a "thumb-" copy when
   * not [isOriginal]; the local IM makes no thumbnails), telling listeners the progress.
   */
  fun downloadAttachment(messageUuid: String, isOriginal: Boolean, callback: NECallback<Unit>?) {
    val message = attachments[messageUuid]
    if (message == null || downloads.containsKey(messageUuid)) {
      if (message == null) callback?.onResult(CODE_NOT_FOUND, "no attachment in message $messageUuid")
      else callback?.onResult(CODE_BUSY, "already downloading $messageUuid")
      return
    }
    lateinit var job: Job
    job = scope.launch(start = CoroutineStart.LAZY) {
      try {
        val dir = File(System.getProperty("java.io.tmpdir"), "roomkit-attachments").apply { mkdirs() }
        val target = File(dir, (if (isOriginal) "" else "thumb-") + "$messageUuid-${message.displayName}")
        URL(message.url).openStream().use { input ->
          target.outputStream().use { output ->
            val buffer = ByteArray(64 * 1024)
            var done = 0L
            while (true) {
              ensureActive()
              val n = input.read(buffer)
              if (n < 0) break
              output.write(buffer, 0, n)
              done += n
              listeners.forEach { it.onIMMessageAttachmentProgress(messageUuid, done, message.size) }
            }
          }
        }
        callback?.successWith(Unit)
      } catch (e: CancellationException) {
        callback?.onResult(CODE_CANCELLED, "download cancelled")
        throw e
      } catch (e: IOException) {
        callback?.onResult(CODE_IO_ERROR, "download failed: ${e.message}")
      } finally {
        downloads.remove(messageUuid, job)
      }
    }
    downloads[messageUuid] = job
    job.start()
  }

  fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
    val job = downloads[messageUuid]
    if (job == null) {
      callback?.onResult(CODE_NOT_FOUND, "no download of $messageUuid")
      return
    }
    job.cancel()
    callback?.successWith(Unit)
  }

  /** Members as [MemberQueryType] describes; [time] (ms, 0 = now) bounds the guest lists' entry time. */
  fun fetchChatRoomMembers(chatroomId: String, type: MemberQueryType, time: Long, limit: Int, callback: NECallback<List<ChatRoomMember>>?) {
    val members = synchronized(Chatrooms) { Chatrooms.rooms[chatroomId]?.values?.map { it.member } }
    if (members == null) {
      callback?.onResult(CODE_NOT_FOUND, "no chatroom $chatroomId")
      return
    }
    val online = members.filter { it.isOnline }
    // Unlike the NIM SDK, where NORMAL lists only fixed members and the two GUEST types list only
    // guests, this stub treats every member alike and sorts them all by entry time. NORMAL also
    // keeps members who have left. GUEST_DESC with time 0 takes every online member, newest first.
    // GUEST_ASC with time 0 takes every online member whose enterTime is above 0.
    val list = when (type) {
      MemberQueryType.NORMAL -> members.sortedBy { it.enterTime }
      MemberQueryType.ONLINE_NORMAL -> online.sortedBy { it.enterTime }
      MemberQueryType.GUEST_DESC -> online.filter { time <= 0 || it.enterTime < time }.sortedByDescending { it.enterTime }
      MemberQueryType.GUEST_ASC -> online.filter { it.enterTime > time }.sortedBy { it.enterTime }
    }
    callback?.successWith(list.take(limit))
  }

  private fun onlineEntry(chatroomId: String): ChatroomEntry? = Chatrooms.rooms[chatroomId]?.get(account)?.takeIf { it.member.isOnline }

  /** Tells the other online members whose tags meet the member's notify tags (all when null). */
  private fun announce(chatroomId: String, entry: ChatroomEntry, type: NotificationType) {
    val member = entry.member
    val message = IMChatroomNotificationMessage(UUID.randomUUID().toString(), member.account, member.nick, System.currentTimeMillis(), type,
        listOf(member.account), listOf(member.nick))
    val notifyTags = entry.notifyTags
    val targets = synchronized(Chatrooms) {
      Chatrooms.rooms[chatroomId]?.values?.filter { it !== entry && it.member.isOnline && (notifyTags == null || it.tags.any(notifyTags::contains)) }
    }
    targets?.forEach { it.repository.receive(chatroomId, message) }
  }

  private fun deliver(chatroomId: String, message: IMChatroomMessage, receivers: List<String>?) {
    val targets = synchronized(Chatrooms) {
      Chatrooms.rooms[chatroomId]?.values?.filter {
        it.member.account != account && it.member.isOnline && (receivers.isNullOrEmpty() || it.member.account in receivers)
      }
    }
    targets?.forEach { it.repository.receive(chatroomId, message) }
  }

  private fun receive(chatroomId: String, message: IMChatroomMessage) {
    if (message is IMChatroomFileMessage) attachments[message.uuid] = message
    listeners.forEach { it.onReceiveIMChatroomMessage(chatroomId, listOf(message)) }
  }

  private class ChatroomEntry(@Volatile var repository: IMRepository, val member: ChatRoomMember) {
    var tags: List<String> = emptyList()
    var notifyTags: List<String>? = null
  }

  /** Every chatroom of the process: chatroom id to account to entry (guarded by this object). */
  private object Chatrooms {
    val rooms = HashMap<String, LinkedHashMap<String, ChatroomEntry>>()
  }

  companion object {
    const val CODE_NOT_IN_CHATROOM = 13003
    const val CODE_NOT_FOUND = 404
    const val CODE_BUSY = 409
    const val CODE_CANCELLED = 499
    const val CODE_IO_ERROR = 500

    private val gson = Gson()

    private fun parseTags(json: String?): List<String> =
        runCatching { gson.fromJson(json, Array<String>::class.java)?.toList() }.getOrNull().orEmpty()
  }
}
