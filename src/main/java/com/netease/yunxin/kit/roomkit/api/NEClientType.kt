/*
 * Lists the client platforms a member can use and turns a platform name string back into the
 * matching constant.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * 客户端类型
 */
enum class NEClientType {

  /**
   * 未知
   */
  UNKNOWN,

  /**
   * iOS 客户端
   */
  IOS,

  /**
   * Android 客户端
   */
  ANDROID,

  /**
   * PC 客户端
   */
  PC,

  /**
   * Web 客户端
   */
  WEB,

  /**
   * SIP 设备
   */
  SIP,

  /**
   * MAC客户端
   */
  MAC,

  /**
   * 小程序
   */
  MINIAPP;

  companion object {
    /**
     * 解析值
     *
     * @return NEClientType
     */
    fun fromValue(value: String?): NEClientType {
      // Matching is exact and case-sensitive on the constant names: "ANDROID" gives ANDROID, but
      // "android", null or even "UNKNOWN" reach the else branch.
      when (value) {
        IOS.name -> {
          return IOS
        }
        ANDROID.name -> {
          return ANDROID
        }
        PC.name -> {
          return PC
        }
        WEB.name -> {
          return WEB
        }
        SIP.name -> {
          return SIP
        }
        MAC.name -> {
          return MAC
        }
        MINIAPP.name -> {
          return MINIAPP
        }
        else -> {
          // Unmatched input is logged, then UNKNOWN is returned, so the result is never null.
          RoomLog.e("NEClientType", "parse failure， Unable to identify: $value")
          return UNKNOWN
        }
      }
    }
  }
}
