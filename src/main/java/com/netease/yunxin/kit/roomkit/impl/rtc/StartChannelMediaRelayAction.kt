/*
 * Starts channel media relay once a token is fetched, building a relay configuration from the
 * token, roomUuid and rtcUid. A start result of 0 succeeds. A result of 30110 leads to a second
 * try through updateChannelMediaRelay. Any other code fails the callback with that code. With a
 * null callback the outcome is only logged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

class StartChannelMediaRelayAction(
    private val rtcController: RtcControllerImpl,
    private val callback: NECallback<Unit>?
) : (String) -> Unit {
    override fun invoke(rtcToken: String) {
        val rtcRepository = rtcController.rtcRepository
        // ChannelMediaRelayConfiguration is an inner class of the controller and is created
        // through its instance. rtcUid must be non-null, or !! throws here.
        val result = rtcRepository.startChannelMediaRelay(
            rtcController.ChannelMediaRelayConfiguration(
                rtcToken,
                rtcController.roomUuid,
                rtcController.rtcUid!!.toLong()
            )
        )
        when (result) {
            0 -> {
                RoomLog.i("RtcControllerImpl", "startChannelMediaRelay success")
                callback?.successWith(Unit)
            }
            30110 -> {
                RoomLog.i("RtcControllerImpl", "startChannelMediaRelay failed now go to updateChannelMediaRelay")
                // A fresh configuration with the same token, room and uid is built for the update,
                // and only a return of 0 counts as success.
                if (rtcRepository.updateChannelMediaRelay(
                        rtcController.ChannelMediaRelayConfiguration(
                            rtcToken,
                            rtcController.roomUuid,
                            rtcController.rtcUid!!.toLong()
                        )
                    ) == 0
                ) {
                    RoomLog.i("RtcControllerImpl", "updateChannelMediaRelay success")
                    callback?.successWith(Unit)
                } else {
                    RoomLog.e("RtcControllerImpl", "updateChannelMediaRelay failed,result=$result")
                    callback?.onResult(
                        result,
                        "startChannelMediaRelay and updateChannelMediaRelay failed,code:$result"
                    )
                }
            }
            else -> {
                RoomLog.e("RtcControllerImpl", "startChannelMediaRelay failed,result=$result")
                callback?.onResult(result, "startChannelMediaRelay failed,code:$result")
            }
        }
    }
}
