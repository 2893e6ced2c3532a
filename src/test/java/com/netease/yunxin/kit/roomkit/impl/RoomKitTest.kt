/*
 * Runs the room kit's public calls against one RoomServer that is shared by the whole class, and
 * checks the codes and data each NECallback hands back. The companion starts that server and
 * points the kit at it through system properties before any test runs. call() turns each callback
 * into a blocking Result, so a test reads the code as a plain value. Most tests start with
 * hostRoom and add other users through service() and join(). A context sees other members' changes
 * only after the test calls syncRoomEvents itself. leaveEngine resets the engine and the network
 * flag after every test, because both outlive a single test.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Intent
import android.media.projection.MediaProjection
import com.lorreria.backend.room.RoomServer
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NESeatInitParams
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcUtils
import com.netease.yunxin.kit.roomkit.impl.utils.NetworkState
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The room kit's jobs called through its API against the room server replacement. */
class RoomKitTest {
  /**
   * The callback's message is dropped, so tests can compare only the code and the data.
   */
  data class Result<T>(val code: Int, val data: T?)

  /**
   * Every code, zero or not, completes the future, so refusals come back as values to assert
   * rather than as exceptions; if no answer arrives within 30 seconds, f.get throws and the test
   * fails.
   */
  private fun <T> call(block: (NECallback<T>) -> Unit): Result<T> {
    val f = CompletableFuture<Result<T>>()
    block(object : NECallback<T> {
      override fun onResult(code: Int, message: String?, data: T?) { f.complete(Result(code, data)) }
    })
    return f.get(30, TimeUnit.SECONDS)
  }

  /**
   * Each call builds a fresh service for "app-1" logged in with the token "token-<user>", for
   * example "token-bob"; repositoryChangesReachTheRoom relies on that same pairing when it builds
   * its AccountAuthorizationProvider.
   */
  private fun service(user: String) = RoomServiceImpl("app-1").apply { login(user, "token-$user") }

  /**
   * The whole Result is returned so tests can assert refusal codes; callers that expect success
   * take data!!.
   */
  private fun join(s: RoomServiceImpl, room: String, name: String, role: String) =
      call<RoomContextImpl> { s.joinRoom(NEJoinRoomParams(room, name, role), NEJoinRoomOptions(), it) }

  /** alice creates the room and joins it as host. */
  private fun hostRoom(room: String, templateId: Int = 1, chatroom: Boolean = true): RoomContextImpl {
    val alice = service("alice")
    // The create must answer 0 before alice joins; every hosted room gets four seats, and chatroom
    // = false builds a room without chat.
    assertEquals(0, call<Unit> {
      alice.createRoom(NECreateRoomParams(room, "周末聊天室", templateId, seatInitParams = NESeatInitParams(4)),
          NECreateRoomOptions(enableChatroom = chatroom), it)
    }.code)
    // A failed host join throws here, during setup, rather than at some later assertion.
    return join(alice, room, "Alice", "host").data!!
  }

  @After
  fun leaveEngine() {
    // The engine comes from getInstance(), so a channel joined by one test would still be joined
    // in the next one.
    NERtcEx.getInstance().leaveChannel()
    // muteSyncWaitsForTheNetwork switches the network off; restoring it here means a failure in
    // that test cannot leave it off for later tests.
    NetworkState.available.value = true
  }

  @Test
  fun joinRoomGivesContextWithRoomAndMembers() {
    val a = hostRoom("r1")
    val bob = service("bob")
    val b = join(bob, "r1", "Bob", "audience").data!!
    assertEquals("r1", b.roomUuid)
    assertEquals("周末聊天室", b.roomData.roomName)
    assertTrue(b.roomData.properties["roomSeat"] != null)
    assertEquals(setOf("alice", "bob"), b.roomData.uid2members.keys)
    assertSame(b, bob.getRoomContext("r1"))
    val joined = CompletableFuture<List<NERoomMember>>()
    // The listener is added first, because the join event reaches it only when syncRoomEvents
    // pulls the server's events.
    a.addRoomListener(object : NERoomListener {
      override fun onMemberJoinRoom(members: List<NERoomMember>) { joined.complete(members) }
    })
    runBlocking { a.syncRoomEvents() }
    assertEquals(listOf("bob"), joined.get(30, TimeUnit.SECONDS).map { it.userUuid })
  }

  @Test
  fun joinRoomRefusalsAndObserver() {
    val a = hostRoom("r1b")
    val bob = service("bob")
    // A second host in r1b and a join to a room that was never created each come back with their
    // own nonzero code.
    assertEquals(1006, join(bob, "r1b", "Bob", "host").code)
    assertEquals(1004, join(bob, "nowhere", "Bob", "audience").code)
    // Carol's role string is neither host nor audience; the check after sync expects her to have
    // an rtcUid while alice's room data lists no member "carol".
    val obs = join(service("carol"), "r1b", "Carol", "2E57BC78A5854B26AD3C").data!!
    runBlocking { a.syncRoomEvents() }
    assertTrue(obs.localMember.rtcUid != null && a.roomData.getMember("carol") == null)
  }

  @Test
  fun failedTemplateFetchFailsTheJoin() {
    hostRoom("r1c", templateId = 2)
    val carol = service("carol")
    // With template 2 removed, carol's join has to fail; finally puts the template back because
    // the server is shared with the later tests.
    val template = server.templates.remove(2)
    try {
      val failed = join(carol, "r1c", "Carol", "audience")
      assertEquals(1008, failed.code)
      assertNull(failed.data)
      // A failed join leaves no entry in joiningRoomJobs and no room context behind.
      assertTrue(carol.joiningRoomJobs.isEmpty())
      assertNull(carol.getRoomContext("r1c"))
    } finally {
      server.templates[2] = template!!
    }
  }

  @Test
  fun cancelledJoinBuildsNoRoomContext() {
    hostRoom("r1d")
    val carol = service("carol")
    val f = CompletableFuture<Int>()
    carol.joinRoom(NEJoinRoomParams("r1d", "Carol", "audience"), NEJoinRoomOptions(), object : NECallback<RoomContextImpl> {
      override fun onResult(code: Int, message: String?, data: RoomContextImpl?) { f.complete(code) }
    })
    // The job must still be in joiningRoomJobs right after joinRoom returns, or !! throws;
    // cancelling it makes the callback answer CODE_JOIN_CANCELLED.
    carol.joiningRoomJobs["r1d"]!!.cancel()
    assertEquals(RoomServiceImpl.CODE_JOIN_CANCELLED, f.get(30, TimeUnit.SECONDS))
    assertNull(carol.getRoomContext("r1d"))
  }

  @Test
  fun repositoryChangesReachTheRoom() {
    val a = hostRoom("r2")
    join(service("bob"), "r2", "Bob", "audience")
    // These calls go to the repository directly with bob's credentials, so alice's context sees
    // the changes only after the syncRoomEvents call at the end of the block.
    val repo = RepositoryCenter.ofRepo(RoomRepository::class.java, AccountAuthorizationProvider("app-1", "bob", "token-bob"))
    runBlocking {
      assertTrue(repo.updateMemberProperty("r2", "bob", "mood", mapOf("value" to "happy")).isSuccess)
      assertTrue(repo.updateRoomProperty("r2", "pinned", mapOf("value" to "hello"), "bob").isSuccess)
      // Bob changing alice's info gets 1003, while changing his own info on the next line
      // succeeds.
      assertEquals(1003, repo.changeMemberInfo("r2", "alice", "Al", "host").code)
      assertTrue(repo.changeMemberInfo("r2", "bob", "Bobby", "audience").isSuccess)
      assertEquals(10, repo.fetchRoomTemplate("r2").data?.roles?.get("host")?.screen?.fps)
      assertTrue(repo.updateMemberStream("r2", "bob", "audio", mapOf("mute" to true), 1).isSuccess)
      // The same stream update sent again with mute false, still with 1 as the last argument, is
      // answered 1501.
      assertEquals(1501, repo.updateMemberStream("r2", "bob", "audio", mapOf("mute" to false), 1).code)
      val stranger = AccountAuthorizationProvider("app-1", "bob", "wrong")
      // The same user with the wrong token gets 401 back from the snapshot fetch.
      assertEquals(401, RepositoryCenter.ofRepo(RoomRepository::class.java, stranger).fetchRoomSnapshot("r2").code)
      a.syncRoomEvents()
    }
    // The member property is read back as the bare "happy", while the room property keeps its
    // whole map.
    val bob = a.roomData.getMember("bob")!!
    assertEquals("Bobby", bob.name)
    assertEquals("happy", bob.properties["mood"])
    assertEquals(mapOf("value" to "hello"), a.roomData.properties["pinned"])
  }

  @Test
  fun chatMessagesMembersAndFiles() {
    val a = hostRoom("r3")
    val b = join(service("bob"), "r3", "Bob", "audience").data!!
    val got = CompletableFuture<RoomTextMessages>()
    a.addRoomListener(object : NERoomListener {
      override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
        // Only the first RoomTextMessages batch completes the future; later calls to complete are
        // ignored.
        messages.filterIsInstance<RoomTextMessages>().firstOrNull()?.let { got.complete(it) }
      }
    })
    assertEquals(0, call<Unit> { a.chatController.joinChatroom(it) }.code)
    assertEquals(0, call<Unit> { b.chatController.joinChatroom(it) }.code)
    assertEquals(0, call<Unit> { b.chatController.sendBroadcastTextMessage("大家好", it) }.code)
    val text = got.get(30, TimeUnit.SECONDS)
    assertEquals("大家好" to "bob", text.text to text.fromUserUuid)
    val members = call<List<NEChatroomMember>> { a.chatController.fetchChatroomMembers(NEChatroomMemberQueryType.GUEST_ASC, 10, it) }
    assertEquals(setOf("Alice", "Bob"), members.data!!.map { it.nick }.toSet())
    val file = java.io.File.createTempFile("note", ".txt").apply { writeText("room file") }
    assertEquals(0, call<Unit> { b.chatController.sendFileMessage("file-r3", file.path, listOf("alice"), it) }.code)
    assertEquals(0, call<Unit> { a.chatController.downloadAttachment("file-r3", it) }.code)
    // A room made with template 2 and no chatroom answers CODE_NOT_SUPPORTED to chat sends.
    val noChat = hostRoom("r3b", templateId = 2, chatroom = false)
    assertEquals(CODE_NOT_SUPPORTED, call<Unit> { noChat.chatController.sendBroadcastTextMessage("x", it) }.code)
  }

  @Test
  fun rtcJoinMuteRelayAndScreenShare() {
    val a = hostRoom("r4")
    val engine = NERtcEx.getInstance()
    assertEquals(0, call<Unit> { a.rtcController.joinRtcChannel(it) }.code)
    assertEquals("r4", engine.channelName)
    // Joining the channel sets the engine's channel name to the room uuid and leaves local audio
    // off.
    assertFalse(engine.isLocalAudioEnabled)
    assertEquals(0, call<Unit> { a.rtcController.muteMyAudio(true, it) }.code)
    // Relay from r4 answers ERR_INVALID_STATE, while relay from r4b answers 0, and a repeated
    // start answers 0 as well.
    assertEquals(NERtcEx.ERR_INVALID_STATE, call<Unit> { a.rtcController.startChannelMediaRelay(it) }.code)
    val dest = hostRoom("r4b", templateId = 2, chatroom = false)
    assertEquals(0, call<Unit> { dest.rtcController.startChannelMediaRelay(it) }.code)
    assertEquals(0, call<Unit> { dest.rtcController.startChannelMediaRelay(it) }.code)
    // share is a lambda so the same start can be made twice; the second try, made while capturing,
    // answers ERR_INVALID_STATE.
    val share = { call<Unit> { a.rtcController.startScreenShare(NERtcScreenConfig(), Intent(), object : MediaProjection.Callback() {}, it) } }
    assertEquals(0, share().code)
    assertTrue(engine.isScreenCapturing)
    assertEquals(NERtcEx.ERR_INVALID_STATE, share().code)
    // This polls up to 3000 times at 10 ms each, about 30 seconds, until the engine stops
    // capturing on its own; any stops at the first true.
    assertTrue((0 until 3000).any { Thread.sleep(10); !engine.isScreenCapturing })
    // A requested rate of 20 comes back as a frame rate whose value is 15.
    assertEquals(15, RtcUtils.getRtcVideoFrameRate(20).value)
  }

  @Test
  fun muteSyncWaitsForTheNetwork() {
    val a = hostRoom("r4c")
    call<Unit> { a.rtcController.joinRtcChannel(it) }
    // While the network is marked unavailable, the mute's callback is held back; it is still not
    // done after 300 ms, and restoring the network releases it with code 0.
    NetworkState.available.value = false
    val later = CompletableFuture<Int>()
    a.rtcController.muteMyAudio(true, object : NECallback<Unit> {
      override fun onResult(code: Int, message: String?, data: Unit?) { later.complete(code) }
    })
    Thread.sleep(300)
    assertFalse(later.isDone)
    NetworkState.available.value = true
    assertEquals(0, later.get(30, TimeUnit.SECONDS))
  }

  @Test
  fun statsNotifiersHandOnEngineStatsByUserUuid() {
    val a = hostRoom("r5")
    val b = join(service("bob"), "r5", "Bob", "audience").data!!
    runBlocking { a.syncRoomEvents() }
    assertEquals(0, call<Unit> { a.rtcController.joinRtcChannel(it) }.code)
    val rtc = CompletableFuture<NERoomRtcStats>()
    val audio = CompletableFuture<List<String>>()
    val network = CompletableFuture<NERoomRtcNetworkQualityInfo>()
    a.addRtcStatsListener(object : NERoomRtcStatsListener {
      override fun onRtcStats(stats: NERoomRtcStats) { rtc.complete(stats) }
      override fun onRemoteAudioStats(statsArray: Array<NERoomRtcAudioRecvStats>) { audio.complete(statsArray.map { it.userUuid }) }
      override fun onNetworkQuality(qualityArray: Array<NERoomRtcNetworkQualityInfo>) { network.complete(qualityArray.single()) }
    })
    // The rtcUid string is converted to the Long uid that the engine's stats carry; the audio
    // entry with uid 999 matches no member and is not handed on, so only "bob" arrives.
    val bobUid = b.localMember.rtcUid!!.toLong()
    val observer = NERtcEx.getInstance().statsObserver
    observer.onRtcStats(NERtcStats().apply { txBytes = 1024; rxBytes = 2048; upRtt = 40; totalDuration = 12 })
    observer.onRemoteAudioStats(arrayOf(NERtcAudioRecvStats().apply { uid = bobUid }, NERtcAudioRecvStats().apply { uid = 999 }))
    observer.onNetworkQuality(arrayOf(NERtcNetworkQualityInfo().apply { userId = bobUid; upStatus = 1; downStatus = 2 }))
    val s = rtc.get(30, TimeUnit.SECONDS)
    // The fields are mapped to Long so one list comparison covers all four values whatever their
    // field types.
    assertEquals(listOf(1024L, 2048L, 40L, 12L), listOf(s.txBytes, s.rxBytes, s.upRtt, s.totalDuration).map { it.toLong() })
    assertEquals(listOf("bob"), audio.get(30, TimeUnit.SECONDS))
    val q = network.get(30, TimeUnit.SECONDS)
    assertEquals(Triple("bob", 1, 2), Triple(q.userUuid, q.upStatus, q.downStatus))
  }

  companion object {
    /**
     * This server is shared by every test; failedTemplateFetchFailsTheJoin edits its templates map
     * in place.
     */
    lateinit var server: RoomServer

    @BeforeClass @JvmStatic
    fun startServer() {
      server = RoomServer.start()
      System.setProperty(RoomServer.URL_PROPERTY, server.url())
      // The sync interval is set to "0" here, before any room context is built.
      System.setProperty(RoomContextImpl.SYNC_INTERVAL_PROPERTY, "0")
    }

    @AfterClass @JvmStatic
    fun stopServer() = server.stop()
  }
}
