// Stand-in for the NetEase room kit (NERoom) helpers for the chatroom.
package com.netease.yunxin.kit.roomkit.impl.utils

import com.google.gson.Gson

object RoomUtils {
  private val gson = Gson()

  /** A member's chatroom tags: a JSON array holding the member's role, e.g. ["host"]. */
  fun getChatroomTags(role: String): String = gson.toJson(listOf(role))

  /** Tags whose holders hear a member enter or leave; null means every member hears it. */
  val chatroomNotifyTags: String? = null
}
