/*
 * Joins a room inside a coroutine scope: it waits for any earlier join job, fetches the room
 * template and sends the join request at the same time, then fetches a snapshot after a successful
 * join and maps the join result into a room context.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.joinRoomInScope(
  currentJob: Job?,
  impl: RoomServiceImpl,
  params: NEJoinRoomParams,
  options: NEJoinRoomOptions
): NEResult<RoomContextImpl> {
  currentJob?.join()
  impl.ensureInitialized()
  // Cross-app authorization in the params, when present, replaces the service's default provider
  // for both the repository and the result mapper.
  val provider =
    params.crossAppAuthorization?.let { CrossAppAuthorizationProvider(it) }
      ?: impl.authorizationProvider
  val roomRepository = RepositoryCenter.ofRepo(RoomRepository::class.java, provider)
  // Both requests run in parallel and both are awaited before either is checked, so a failed
  // template fetch still waits for the join call to finish.
  val templateJob = async { joinRoomTemplateJob(roomRepository, params) }
  val joinJob = async { joinRoomJoinJob(params, roomRepository, options) }
  val templateResult = templateJob.await()
  val joinResult = joinJob.await()
  // When the template fetch fails, this room's entry in the joining jobs is removed and the
  // template's code, request id, message and timestamp come back with no data.
  if (!templateResult.isSuccess) {
    RoomLog.e("RoomService", "fetch template result: ${templateResult.toShortString()}")
    impl.joiningRoomJobs.remove(params.roomUuid)
    return NEResult(
      templateResult.code,
      templateResult.requestId,
      templateResult.msg,
      templateResult.ts,
      null
    )
  }
  val snapshotResult =
    if (joinResult.isSuccess) roomRepository.fetchRoomSnapshot(params.roomUuid) else null
  // Throws if the scope was cancelled during the network calls, before any room context is built.
  ensureActive()
  val roomUuid = params.roomUuid
  RoomLog.i("RoomService", "join room result: ${joinResult.toShortString()}")
  return joinResult.map(
    joinRoomResultMapper(
      provider,
      params,
      options,
      templateResult,
      snapshotResult,
      impl,
      roomUuid
    )
  )
}
