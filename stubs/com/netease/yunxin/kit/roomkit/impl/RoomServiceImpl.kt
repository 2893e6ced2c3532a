// Stand-in for the NetEase room kit (NERoom) room service: log in, create rooms and join them (the join
// itself is joinRoomInScope), keeping the joined rooms' contexts.
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/** Room service of one app key; [login] names the account its requests use. */
class RoomServiceImpl(val appKey: String) : CoroutineRunner() {
  @Volatile
  private var account: AccountAuthorizationProvider? = null

  /** The account's authorization; call [ensureInitialized] first. */
  internal val authorizationProvider: AuthorizationProvider
    get() = account ?: throw IllegalStateException("RoomService: not logged in")

  /** The running join of each room uuid. */
  val joiningRoomJobs: MutableMap<String, Job> = ConcurrentHashMap()

  private val roomContexts = ConcurrentHashMap<String, RoomContextImpl>()
  private val imRepositories = ConcurrentHashMap<String, IMRepository>()

  /** Uses the account (uuid and token, as the app's server gave them) for every later request. */
  fun login(userUuid: String, token: String) {
    account = AccountAuthorizationProvider(appKey, userUuid, token)
  }

  fun ensureInitialized() {
    check(appKey.isNotEmpty()) { "RoomService: no app key" }
    check(account != null) { "RoomService: not logged in" }
  }

  /** The IM (chatroom) side of an account. */
  internal fun imRepository(account: String): IMRepository = imRepositories.getOrPut(account) { IMRepository(account) }

  fun getRoomContext(roomUuid: String): RoomContextImpl? = roomContexts[roomUuid]

  internal fun removeRoomContext(context: RoomContextImpl) {
    roomContexts.remove(context.roomUuid, context)
  }

  fun createRoom(params: NECreateRoomParams, options: NECreateRoomOptions, callback: NECallback<Unit>?) {
    runCoroutine {
      val result = try {
        ensureInitialized()
        RepositoryCenter.ofRepo(RoomRepository::class.java, authorizationProvider).createRoom(params, options)
      } catch (e: IllegalStateException) {
        NEResult(CallbackExt.CODE_FAILURE, null, e.message, null, null)
      }
      callback?.onResult(result.code, result.msg, if (result.isSuccess) Unit else null)
    }
  }

  /**
   * Joins a room; a join of the same room uuid that is still running finishes first. The callback
   * gets the room's context, which this service keeps until the room is left.
   */
  fun joinRoom(params: NEJoinRoomParams, options: NEJoinRoomOptions, callback: NECallback<RoomContextImpl>?) {
    val roomUuid = params.roomUuid
    val previous = joiningRoomJobs[roomUuid]
    var started = false
    val job = runCoroutine(CoroutineStart.LAZY) {
      started = true
      try {
        val result = joinRoomInScope(previous, this@RoomServiceImpl, params, options)
        result.data?.let { context -> roomContexts.put(roomUuid, context)?.takeIf { it !== context }?.destroy() }
        callback?.onResult(result.code, result.msg, result.data)
      } catch (e: CancellationException) {
        callback?.onResult(CODE_JOIN_CANCELLED, "join cancelled")
        throw e
      } catch (e: IllegalStateException) {
        callback?.onResult(CallbackExt.CODE_FAILURE, e.message)
      }
    }
    // A job cancelled before it is dispatched never runs its body: answer the caller from here.
    job.invokeOnCompletion {
      joiningRoomJobs.remove(roomUuid, job)
      if (!started) callback?.onResult(CODE_JOIN_CANCELLED, "join cancelled")
    }
    joiningRoomJobs[roomUuid] = job
    job.start()
  }

  companion object {
    const val CODE_JOIN_CANCELLED = -2
  }
}

/** Builds the room context of a successful join from its template and snapshot. */
@Suppress("UNUSED_PARAMETER")
internal fun joinRoomResultMapper(
  provider: AuthorizationProvider,
  params: NEJoinRoomParams,
  options: NEJoinRoomOptions,
  templateResult: NEResult<RoomTemplateResult>,
  snapshotResult: NEResult<RoomSnapshotResult>?,
  impl: RoomServiceImpl,
  roomUuid: String
): (JoinRoomResult) -> RoomContextImpl = { joined ->
  RoomContextImpl(
      roomUuid,
      joined,
      templateResult.data,
      snapshotResult?.takeIf { it.isSuccess }?.data,
      provider,
      impl.imRepository(joined.member.userUuid).also { it.avatar = params.avatar },
      impl
  )
}
