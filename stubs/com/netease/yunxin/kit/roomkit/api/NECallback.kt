// Stand-in for the NetEase room kit (NERoom) callback interface.
package com.netease.yunxin.kit.roomkit.api

/** Result of an asynchronous call: code 0 is success, any other code an error with its message. */
interface NECallback<T> {
  fun onResult(code: Int, message: String?, data: T?)
}
