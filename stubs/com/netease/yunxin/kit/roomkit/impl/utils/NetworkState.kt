// Stand-in for the NetEase room kit (NERoom) network watch. Connectivity belongs to the device, so the
// host reports it (NetworkState.available); until told otherwise the network counts as available.
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

object NetworkState {
  /** Whether the device has a network; set by the host's connectivity listener. */
  val available = MutableStateFlow(true)
}

/** Returns at once when the network is available, else suspends until it is. */
suspend fun waitUntilNetworkAvailable() {
  NetworkState.available.first { it }
}
