// Stand-in for the NetEase room kit (NERoom) RTC controller of a room, with its engine wrapper
// (RtcRepository, over the NERTC engine stand-in) and its token service (over the room server).
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.nertc.sdk.NERtcCallback
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcStatsObserver
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.RoomContextImpl
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRemote
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The engine calls a room's RTC controller makes. */
class RtcRepository internal constructor(private val engine: NERtcEx, private val onJoined: (Int) -> Unit) : NERtcCallback {
  fun configure(channelProfile: Int, audioProfile: Int, audioScenario: Int, videoConfig: NERtcEncodeConfig, clientRole: Int) {
    engine.setChannelProfile(channelProfile)
    engine.setAudioProfile(audioProfile, audioScenario)
    engine.setLocalVideoConfig(videoConfig)
    engine.setClientRole(clientRole)
  }

  fun joinChannel(token: String, channelName: String, uid: Long): Int {
    engine.setCallback(this)
    return engine.joinChannel(token, channelName, uid)
  }

  fun leaveChannel(): Int = engine.leaveChannel()

  fun isInChannel(channelName: String) = engine.channelName == channelName

  fun enableLocalAudio(enable: Boolean): Int = engine.enableLocalAudio(enable)

  fun enableLocalVideo(enable: Boolean): Int = engine.enableLocalVideo(enable)

  fun startChannelMediaRelay(config: RtcControllerImpl.ChannelMediaRelayConfiguration): Int =
      engine.startChannelMediaRelay(config.channelName, config.token, config.uid)

  fun updateChannelMediaRelay(config: RtcControllerImpl.ChannelMediaRelayConfiguration): Int =
      engine.updateChannelMediaRelay(config.channelName, config.token, config.uid)

  fun stopChannelMediaRelay(): Int = engine.stopChannelMediaRelay()

  fun startScreenCapture(config: NERtcScreenConfig, data: Intent?, callback: MediaProjection.Callback): Int =
      engine.startScreenCapture(config, data, callback)

  fun stopScreenCapture() = engine.stopScreenCapture()

  fun setStatsObserver(observer: NERtcStatsObserver?) = engine.setStatsObserver(observer)

  override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) = onJoined(result)

  override fun onLeaveChannel(result: Int) {}
}

/** The room server's RTC requests. */
class RtcService internal constructor(private val provider: AuthorizationProvider) {
  /** A token for the room's channel; the room server gives it to members and observers only. */
  suspend fun joinRtcChannel(roomUuid: String): NEResult<String> = withContext(Dispatchers.IO) {
    RoomRemote.current().joinRtcChannel(provider.appKey, provider.authorization, roomUuid)
  }
}

/**
 * RTC of one joined room: its channel is named by the room uuid and the local member's rtcUid is the
 * uid in it. The engine's statistics go to the room's statistics listeners while in the channel.
 */
class RtcControllerImpl internal constructor(private val context: RoomContextImpl) : CoroutineRunner(), IDestroyable {
  val roomUuid: String get() = context.roomUuid
  val rtcUid: String? get() = context.localMember.rtcUid
  val rtcRepository = RtcRepository(NERtcEx.getInstance(), ::onJoinChannelResult)
  val retrofitRtcService = RtcService(context.authorizationProvider)
  val statsHelper = RtcStatsHelper(context.roomData, context.rtcStatsListeners)

  /** Told when the engine reports the join that JoinChannelAction started. */
  @Volatile
  var joinRtcChannelCallback: NECallback<Unit>? = null

  private val streamSequence = AtomicInteger()

  /** Relays the media of the channel the engine is in into this room's channel. */
  inner class ChannelMediaRelayConfiguration(val token: String, val channelName: String, val uid: Long)

  fun disableLocalAudio() {
    rtcRepository.enableLocalAudio(false)
  }

  fun disableLocalVideo() {
    rtcRepository.enableLocalVideo(false)
  }

  /** Sets the engine up from the room's template and the local member's role, then joins. */
  fun joinRtcChannel(callback: NECallback<Unit>?) {
    val rtc = context.template?.rtc
    val role = context.template?.roles?.get(context.localMember.role.name)
    rtcRepository.configure(
        channelProfile = RtcUtils.getRtcChannelProfile(rtc?.channelProfile),
        audioProfile = RtcUtils.getRtcAudioProfile(rtc?.audioProfile),
        audioScenario = RtcUtils.getRtcAudioScenario(rtc?.audioScenario),
        videoConfig = NERtcEncodeConfig().apply {
          videoProfile = RtcUtils.getRtcVideoProfile(rtc?.videoProfile)
          frameRate = RtcUtils.getRtcVideoFrameRate(role?.video?.fps ?: rtc?.fps ?: 0)
          width = role?.video?.width ?: 0
          height = role?.video?.height ?: 0
        },
        clientRole = RtcUtils.getRtcRole(role?.rtcRole)
    )
    runCoroutine {
      val result = JoinRtcChannelRequest(this@RtcControllerImpl).invoke()
      val token = result.data
      if (result.isSuccess && token != null) {
        // Held while the action runs, so the engine's join report waits for the callback to be kept.
        synchronized(this@RtcControllerImpl) { JoinChannelAction(this@RtcControllerImpl, callback).invoke(token) }
      } else {
        callback?.onResult(result.code, result.msg)
      }
    }
  }

  private fun onJoinChannelResult(code: Int) {
    synchronized(this) {
      val callback = joinRtcChannelCallback ?: return
      joinRtcChannelCallback = null
      if (code == 0) {
        rtcRepository.setStatsObserver(statsHelper)
        callback.successWith(Unit)
      } else {
        callback.onResult(code, "joinRtcChannel failed,code:$code")
      }
    }
  }

  fun leaveRtcChannel(callback: NECallback<Unit>?) {
    rtcRepository.setStatsObserver(null)
    val code = rtcRepository.leaveChannel()
    if (code == 0) callback?.successWith(Unit) else callback?.onResult(code, "leaveRtcChannel failed,code:$code")
  }

  /** Relays the engine's current channel into this room's channel, with a token of this room. */
  fun startChannelMediaRelay(callback: NECallback<Unit>?) {
    runCoroutine {
      val result = JoinRtcChannelRequest(this@RtcControllerImpl).invoke()
      val token = result.data
      if (result.isSuccess && token != null) {
        StartChannelMediaRelayAction(this@RtcControllerImpl, callback).invoke(token)
      } else {
        callback?.onResult(result.code, result.msg)
      }
    }
  }

  fun stopChannelMediaRelay(callback: NECallback<Unit>?) {
    val code = rtcRepository.stopChannelMediaRelay()
    if (code == 0) callback?.successWith(Unit) else callback?.onResult(code, "stopChannelMediaRelay failed,code:$code")
  }

  /** Announces the screen as the member's sub video stream on the room server, then starts capture. */
  fun startScreenShare(config: NERtcScreenConfig, resultData: Intent?, projectionCallback: MediaProjection.Callback,
                       callback: NECallback<Unit>?) {
    runCoroutine {
      val result = context.repository.updateMemberStream(roomUuid, context.localMember.userUuid, STREAM_SUB_VIDEO,
          mapOf("screen" to true), streamSequence.incrementAndGet())
      if (result.isSuccess) {
        StartScreenShareAction(this@RtcControllerImpl, config, resultData, projectionCallback, callback).invoke()
      } else {
        callback?.onResult(result.code, result.msg)
      }
    }
  }

  fun stopScreenShare(callback: NECallback<Unit>?) {
    rtcRepository.stopScreenCapture()
    runCoroutine {
      val result = context.repository.deleteMemberStream(roomUuid, context.localMember.userUuid, STREAM_SUB_VIDEO,
          streamSequence.incrementAndGet())
      callback?.onResult(result.code, result.msg, if (result.isSuccess) Unit else null)
    }
  }

  /**
   * Mutes or unmutes the microphone at once, then writes the state to the member's audio stream on
   * the room server, retrying while it fails (SyncMuteStateRetry).
   */
  fun muteMyAudio(mute: Boolean, callback: NECallback<Unit>?) {
    rtcRepository.enableLocalAudio(!mute)
    val sequence = streamSequence.incrementAndGet()
    runCoroutine {
      val synced = SyncMuteStateRetry {
        context.repository.updateMemberStream(roomUuid, context.localMember.userUuid, STREAM_AUDIO, mapOf("mute" to mute), sequence)
      }.invoke(this)
      if (synced) callback?.successWith(Unit) else callback?.onResult(CODE_SYNC_FAILED, "sync mute state failed")
    }
  }

  override fun destroy() {
    if (rtcRepository.isInChannel(roomUuid)) {
      rtcRepository.setStatsObserver(null)
      rtcRepository.leaveChannel()
    }
    cancelCoroutines()
  }

  companion object {
    const val STREAM_AUDIO = "audio"
    const val STREAM_SUB_VIDEO = "subVideo"
    const val CODE_SYNC_FAILED = 1502
  }
}
