/*
 * Calls the controller's Retrofit joinRtcChannel with its current roomUuid and returns that
 * NEResult unchanged, so it can be passed wherever a suspend () -> NEResult<String> is expected.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

/**
 * 加入rtc频道,获取rtcToken
 */
class JoinRtcChannelRequest(private val rtcController: RtcControllerImpl) : suspend () -> NEResult<String> {

    override suspend fun invoke(): NEResult<String> {
        return rtcController.retrofitRtcService.joinRtcChannel(rtcController.roomUuid)
    }
}
