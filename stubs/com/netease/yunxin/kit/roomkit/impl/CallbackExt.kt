// Stand-in for the NetEase room kit (NERoom) callback helpers.
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback

object CallbackExt {
  const val CODE_SUCCESS = 0
  const val CODE_FAILURE = -1

  fun <T> NECallback<T>.successWith(data: T) = onResult(CODE_SUCCESS, "success", data)

  /** A result without data. */
  fun NECallback<*>.onResult(code: Int, message: String?) = onResult(code, message, null)

  fun NECallback<*>.failure(code: Int = CODE_FAILURE, message: String? = "failure") = onResult(code, message, null)
}
