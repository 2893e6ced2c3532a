// Stand-in for the NetEase room kit (NERoom) room member and role API types.
package com.netease.yunxin.kit.roomkit.api

/** A role of a room's template, by name (e.g. "host", "audience"). */
data class NERoomRole(val name: String)

/** A member of a room as the room's listeners see it. */
interface NERoomMember {
  val userUuid: String
  val name: String
  val avatar: String?
  val role: NERoomRole
  val properties: Map<String, String>
}
