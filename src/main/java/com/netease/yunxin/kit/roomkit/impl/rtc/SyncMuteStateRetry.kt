/*
 * Runs a suspend block in the caller's scope and returns true or false for whether any attempt
 * reached an accepted result.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.waitUntilNetworkAvailable

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 同步静音状态，最多尝试4次，每次重试前间隔15秒并等待网络可用；成功或返回码为1501时视为完成
 */
class SyncMuteStateRetry(
     private val block: suspend CoroutineScope.() -> NEResult<Unit>,
) : suspend CoroutineScope.() -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        repeat(4) { attempt ->
            if (attempt > 0) {
                delay(15 * 1000L)
            }
            waitUntilNetworkAvailable()
            // Other exceptions are swallowed and count as a failed attempt. Cancellation is
            // rethrown so the coroutine still stops.
            try {
                val result = scope.block()
                if (result.isSuccess() || result.code == 1501) {
                    return true
                }
            } catch (t: Throwable) {
                if (t is CancellationException) {
                    throw t
                }
            }
        }
        // Reached only after four failed attempts, with at least 45 seconds of delays between
        // them.
        return false
    }
}
