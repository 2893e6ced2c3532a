/*
 * Joins the controller's RTC channel with a fetched token, after turning off local audio and
 * video. A non-zero join code fails the callback at once. A zero code only stores the callback on
 * the controller instead of completing it here.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

class JoinChannelAction(
    private val rtcController: RtcControllerImpl,
    private val callback: NECallback<Unit>?
) : (String) -> Unit {

    override fun invoke(rtcToken: String) {
        rtcController.disableLocalAudio()
        rtcController.disableLocalVideo()
        val rtcRepository = rtcController.rtcRepository
        // rtcUid must already be set, or the !! throws before any join is attempted.
        val rtcError = rtcRepository.joinChannel(rtcToken, rtcController.roomUuid, rtcController.rtcUid!!.toLong())
        if (rtcError != 0) {
            RoomLog.e("RtcControllerImpl", "joinRtcChannel failed,result=$rtcError")
            callback?.onResult(rtcError, "joinRtcChannel failed,code:$rtcError")
        } else {
            RoomLog.i("RtcControllerImpl", "joinRtcChannel success")
            rtcController.joinRtcChannelCallback = callback
        }
    }
}
