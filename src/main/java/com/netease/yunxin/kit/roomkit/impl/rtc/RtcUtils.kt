/*
 * Maps configuration names and a frame rate to integer codes and NERtc frame-rate values, each
 * falling back to a default when nothing matches, and holds a shared log level.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig
import com.netease.lava.webrtc.EglBase

object RtcUtils {

    private val audioProfiles = mapOf(
        "DEFAULT" to 0,
        "STANDARD" to 1,
        "STANDARD_EXTEND" to 2,
        "MIDDLE_QUALITY" to 3,
        "MIDDLE_QUALITY_STEREO" to 4,
        "HIGH_QUALITY" to 5,
        "HIGH_QUALITY_STEREO" to 6,
    )

    /**
     * Lookup is exact and case-sensitive, so null, lowercase or unknown names give 0, the same as
     * "DEFAULT".
     */
    fun getRtcAudioProfile(profile: String?): Int {
        return audioProfiles[profile] ?: 0
    }

    private val audioScenarios = mapOf(
        "DEFAULT" to 0,
        "SPEECH" to 1,
        "MUSIC" to 2,
        "CHATROOM" to 3,
    )

    fun getRtcAudioScenario(scenario: String?): Int {
        return audioScenarios[scenario] ?: 0
    }

    private val videoProfiles = mapOf(
        "LOW" to 1,
        "STANDARD" to 2,
        "HD720P" to 3,
        "HD1080P" to 4,
    )

    /**
     * Unlike the audio lookups, a missing or unknown name yields 2, the "STANDARD" entry, rather
     * than the lowest value.
     */
    fun getRtcVideoProfile(profile: String?): Int {
        return videoProfiles[profile] ?: 2
    }

    private val fpsCandidates = listOf(
        NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_30,
        NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_24,
        NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15,
        NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_10,
        NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_7,
        NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT,
    )

    /**
     * Candidates are scanned in list order and the first whose value is at most fps wins, so a
     * request between two listed rates rounds down to the lower one. If none qualifies,
     * FRAME_RATE_FPS_DEFAULT is returned.
     */
    fun getRtcVideoFrameRate(fps: Int): NERtcEncodeConfig.NERtcVideoFrameRate {
        return fpsCandidates.firstOrNull { fps >= it.value }
            ?: NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
    }

    private val channelProfiles = mapOf(
        "COMMUNICATION" to 0,
        "LIVE_BROADCASTING" to 1,
    )

    fun getRtcChannelProfile(profile: String?): Int {
        return channelProfiles[profile] ?: 0
    }

    fun createEglBase(): EglBase {
        return EglBase.create()
    }

    // 1: audience, 0: broadcaster
    fun getRtcRole(rtcRole: String?): Int {
        // Only the exact lowercase "audience" maps to 1; null and every other string give 0.
        return if (rtcRole == "audience") 1 else 0
    }

    /**
     * Negative assignments are ignored and the previous level is kept; the level starts at 2.
     */
    internal var logLevel: Int = 2
        set(value) {
            if (value >= 0) { field = value }
        }
}
