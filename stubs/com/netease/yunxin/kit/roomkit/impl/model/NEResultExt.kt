// Stand-in for the NetEase room kit (NERoom) result helpers.
package com.netease.yunxin.kit.roomkit.impl.model

/** The same result with its data transformed; a failed result or one without data keeps no data. */
fun <T, R> NEResult<T>.map(transform: (T) -> R): NEResult<R> {
  val value = data
  return NEResult(code, requestId, msg, ts, if (isSuccess && value != null) transform(value) else null)
}
