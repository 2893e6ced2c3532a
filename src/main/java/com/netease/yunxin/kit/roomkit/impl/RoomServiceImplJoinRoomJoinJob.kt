/*
 * Sends the join request for a room. It uses the observer join when the role in the params equals
 * a fixed string constant, and the regular join otherwise.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository

internal suspend fun joinRoomJoinJob(
  params: NEJoinRoomParams,
  roomRepository: RoomRepository,
  options: NEJoinRoomOptions
): NEResult<JoinRoomResult> {
  // A null role never equals the constant, so it takes the regular join.
  return if (TextUtils.equals(params.role, "2E57BC78A5854B26AD3C")) {
    roomRepository.joinRoomAsObserver(params, options)
  } else {
    roomRepository.joinRoom(params, options)
  }
}
