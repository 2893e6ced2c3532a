package com.netease.yunxin.kit.roomkit.impl

import com.lorreria.backend.room.RoomServer
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Test

/**
 * The room kit example (README): starts the room server replacement, joins a room through the
 * room kit, sends a chat message and prints the stats a notifier hands on.
 * Not a test: surefire runs it only when named with -Dtest=RoomKitExample.
 */
class RoomKitExample {
  private fun <T> await(block: (NECallback<T>) -> Unit): T? {
    val f = CompletableFuture<T?>()
    block(object : NECallback<T> {
      override fun onResult(code: Int, message: String?, data: T?) {
        if (code == 0) f.complete(data) else f.completeExceptionally(IllegalStateException("$code $message"))
      }
    })
    return f.get(30, TimeUnit.SECONDS)
  }

  @Test
  fun run() {
    val server = RoomServer.start()
    System.setProperty(RoomServer.URL_PROPERTY, server.url())
    val alice = RoomServiceImpl("app-1").apply { login("alice", "token-a") }
    await<Unit> { alice.createRoom(NECreateRoomParams("room-1", "周末聊天室", 1), NECreateRoomOptions(), it) }
    val room = await<RoomContextImpl> { alice.joinRoom(NEJoinRoomParams("room-1", "Alice", "host"), NEJoinRoomOptions(), it) }!!
    println("room joined: ${room.roomUuid} (${room.roomData.roomName}) as ${room.localMember}")

    val bob = RoomServiceImpl("app-1").apply { login("bob", "token-b") }
    val bobsRoom = await<RoomContextImpl> { bob.joinRoom(NEJoinRoomParams("room-1", "Bob", "audience"), NEJoinRoomOptions(), it) }!!
    bobsRoom.addRoomListener(object : NERoomListener {
      override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) { println("bob received: $messages") }
    })
    await<Unit> { bobsRoom.chatController.joinChatroom(it) }
    await<Unit> { room.chatController.joinChatroom(it) }
    await<Unit> { room.chatController.sendBroadcastTextMessage("大家好", it) }
    println("message sent: 大家好")

    room.addRtcStatsListener(object : NERoomRtcStatsListener {
      override fun onRtcStats(stats: NERoomRtcStats) { println("stats handed on: $stats") }
    })
    await<Unit> { room.rtcController.joinRtcChannel(it) }
    // The RTC engine is a device: its stand-in reports stats only when told to, as the engine would.
    NERtcEx.getInstance().statsObserver.onRtcStats(NERtcStats().apply { txBytes = 1024; rxBytes = 2048; upRtt = 40 })

    await<Unit> { room.endRoom(it) }
    server.stop()
  }
}
