/*
 * Starts screen capture on the controller's repository with the given screen config, projection
 * result Intent and MediaProjection callback. Success completes the callback. Any non-zero code is
 * reported, and capture is then stopped.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection

import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

class StartScreenShareAction(
    private val rtcController: RtcControllerImpl,
    private val neRtcScreenConfig: NERtcScreenConfig,
    private val screenShareResultData: Intent?,
    private val mediaProjectionCallback: MediaProjection.Callback,
    private val callback: NECallback<Unit>?
) : () -> Unit {

    override fun invoke() {
        RoomLog.i("RtcControllerImpl", "add video sub stream success")
        //content share
        val result = rtcController.rtcRepository.startScreenCapture(
            neRtcScreenConfig,
            screenShareResultData,
            mediaProjectionCallback
        )

        RoomLog.i("RtcControllerImpl", "startScreenCaptureInner: config=$neRtcScreenConfig, result=$result")
        // On failure the callback receives the engine's code before stopScreenCapture runs. The
        // result of that stop is neither checked nor reported.
        if (result == 0) {
            callback?.successWith(Unit)
        } else {
            callback?.onResult(result, "engine start screen share error")
            rtcController.rtcRepository.stopScreenCapture()
        }
    }
}
