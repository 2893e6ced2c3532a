// Stand-in for the NetEase room kit (NERoom) room state: the room's data, its members and their
// state editors.
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.Gson
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import java.util.concurrent.ConcurrentHashMap

/** Edits one member's state as room events arrive; a null value deletes the entry. */
interface RoomMemberStatesHolder {
  fun updateInfo(name: String?, role: String?)

  fun updateProperty(key: String, value: Map<String, Any>?)

  fun updateStream(streamType: String, value: Map<String, Any>?)
}

/** A member of a joined room. Properties are kept unwrapped ({"value": "v"} becomes "v"). */
class RoomMemberImpl(
  override val userUuid: String,
  name: String,
  override val avatar: String?,
  role: NERoomRole,
  /** The member's uid in the room's RTC channel, as a decimal string. */
  val rtcUid: String?
) : NERoomMember, RoomMemberStatesHolder {
  @Volatile
  override var name: String = name
    private set

  @Volatile
  override var role: NERoomRole = role
    private set

  override val properties: MutableMap<String, String> = ConcurrentHashMap()

  /** Media streams by type ("audio", "video", "subVideo"), each a map such as {"mute": true}. */
  val streams: MutableMap<String, Map<String, Any>> = ConcurrentHashMap()

  override fun updateInfo(name: String?, role: String?) {
    name?.let { this.name = it }
    role?.let { this.role = NERoomRole(it) }
  }

  override fun updateProperty(key: String, value: Map<String, Any>?) {
    if (value == null) properties.remove(key) else properties[key] = unwrap(value)
  }

  override fun updateStream(streamType: String, value: Map<String, Any>?) {
    if (value == null) streams.remove(streamType) else streams[streamType] = value
  }

  override fun toString() = "RoomMember(userUuid=$userUuid, name=$name, role=${role.name}, rtcUid=$rtcUid)"

  companion object {
    private val gson = Gson()

    /** The wrapped value, or the whole object as JSON when it holds no "value". */
    fun unwrap(value: Map<String, Any>): String = value["value"]?.toString() ?: gson.toJson(value)

    fun from(info: MemberInfo): RoomMemberImpl =
        RoomMemberImpl(info.userUuid, info.userName ?: info.userUuid, info.avatar, NERoomRole(info.role), info.rtcUid).apply {
          info.properties?.forEach { (k, v) -> updateProperty(k, v) }
          info.streams?.forEach { (k, v) -> updateStream(k, v) }
        }
  }
}

/** A member named in a chatroom notification. */
data class RoomMemberObserverImpl(val userUuid: String, val userName: String)

/** State of a joined room: its members by user uuid and by RTC uid, its properties and sequence. */
class RoomData(val roomUuid: String, roomName: String?, val localMember: RoomMemberImpl) {
  @Volatile
  var roomName: String? = roomName
    private set

  val uid2members: MutableMap<String, NERoomMember> = ConcurrentHashMap()
  val rtcId2members: MutableMap<String, NERoomMember> = ConcurrentHashMap()

  /** Room properties, wrapped as the server keeps them. */
  val properties: MutableMap<String, Map<String, Any>> = ConcurrentHashMap()

  /** Sequence of the last room event applied. */
  @Volatile
  var sequence: Int = 0

  @Volatile
  var ended: Boolean = false

  init {
    addMember(localMember)
  }

  fun getMember(userUuid: String): RoomMemberImpl? = uid2members[userUuid] as RoomMemberImpl?

  fun addMember(member: RoomMemberImpl) {
    uid2members[member.userUuid]?.let { removeMember(it as RoomMemberImpl) }
    uid2members[member.userUuid] = member
    member.rtcUid?.let { rtcId2members[it] = member }
  }

  fun removeMember(member: RoomMemberImpl) {
    uid2members.remove(member.userUuid, member)
    member.rtcUid?.let { rtcId2members.remove(it, member) }
  }

  fun updateProperty(key: String, value: Map<String, Any>?) {
    if (value == null) properties.remove(key) else properties[key] = value
  }

  fun applyRoomInfo(info: RoomInfo) {
    roomName = info.roomName
    properties.clear()
    info.properties?.let { properties.putAll(it) }
  }
}
