// Stand-in for the NetEase room kit (NERoom) logger: lines on standard output (errors on standard error).
package com.netease.yunxin.kit.roomkit.impl.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RoomLog {
  fun i(tag: String, message: String) = log('I', tag, message)

  fun w(tag: String, message: String) = log('W', tag, message)

  fun e(tag: String, message: String) = log('E', tag, message)

  private fun log(level: Char, tag: String, message: String) {
    val line = "${SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT).format(Date())} $level/RoomKit-$tag: $message"
    if (level == 'E') System.err.println(line) else println(line)
  }
}
