/*
 * Fetches the room template for the room named in the join params, using the repository chosen by
 * the caller.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository

internal suspend fun joinRoomTemplateJob(
  roomRepository: RoomRepository,
  params: NEJoinRoomParams
): NEResult<RoomTemplateResult> {
  return roomRepository.fetchRoomTemplate(params.roomUuid)
}
