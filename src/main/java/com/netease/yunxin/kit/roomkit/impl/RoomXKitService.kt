/*
 * Registers the room kit as a core kit service under the app key it was constructed with, with no
 * dependencies.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.corekit.XKitService
import com.netease.yunxin.kit.corekit.startup.Initializer
import com.netease.yunxin.kit.roomkit.api.NERoomKit

class RoomXKitService(private val appKey: String) : XKitService {
  override fun getAppKey(): String = appKey

  override fun getServiceName() = "RoomKit"

  override fun getVersionName(): String {
    // The version is read from the NERoomKit singleton.
    return NERoomKit.getInstance().sdkVersions.roomKitVersion
  }

  override fun onMethodCall(method: String, param: Map<String, Any>?): Any? {
    // No method calls are handled; each returns null.
    return null
  }

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return listOf()
  }

  /**
   * Returns this instance, so the app key passed to the constructor is kept.
   */
  override fun create(context: Context): RoomXKitService {
    return this
  }
}
