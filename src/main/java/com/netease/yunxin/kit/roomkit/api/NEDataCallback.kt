package com.netease.yunxin.kit.roomkit.api

/**
 * 回调封装
 */
abstract class NEDataCallback<T> : NECallback<T> {

  /**
   * Only code 0 counts as success; every other code goes to onError, and data is not passed on.
   */
  final override fun onResult(code: Int, message: String?, data: T?) {
    if (code == 0) {
      onSuccess(data)
    } else {
      onError(code, message)
    }
  }

  /**
   * 错误时回调
   *
   * @param code   错误码
   * @param message 错误消息
   */
  open fun onError(code: Int, message: String?) {}

  /**
   * 成功时回调
   *
   * @param data 返回的数据
   */
  open fun onSuccess(data: T?) {}
}
