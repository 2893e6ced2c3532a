// Stand-in for the NetEase room kit (NERoom) lifecycle helpers of a room's parts.
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatController
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult

/** A part of a room that is released when the room is left. */
interface IDestroyable {
  fun destroy()
}

/** Code of a call to a feature the room was created without (e.g. no chatroom). */
const val CODE_NOT_SUPPORTED = 1018

/** Runs [block] when the room has a chatroom, else tells the callback the feature is missing. */
internal inline fun NERoomChatController.ensureSupportedThenRun(callback: NECallback<*>?, block: () -> Unit) {
  if (isSupported()) block() else callback?.onResult(CODE_NOT_SUPPORTED, "chatroom not supported in this room")
}
