package com.netease.yunxin.kit.roomkit.api

/**
 * 角色视频流配置
 */
data class NERoleVideoParams(
  /**
   * 宽度
   */
  val width: Int,
  /**
   * 高度
   */
  val height: Int,
  /**
   * 帧率
   */
  val fps: Int
)
