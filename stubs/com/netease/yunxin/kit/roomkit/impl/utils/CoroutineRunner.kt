// Stand-in for the NetEase room kit (NERoom) base of the parts that run coroutines.
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Owns a coroutine scope (a supervisor on Dispatchers.Default, so one failed job leaves the others
 * running) that lives until [cancelCoroutines].
 */
abstract class CoroutineRunner {
  protected val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  fun runCoroutine(start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job =
      coroutineScope.launch(start = start, block = block)

  fun cancelCoroutines() {
    coroutineScope.cancel()
  }
}
