// Stand-in for the NetEase room kit (NERoom) room server client, over OkHttp and Gson. The room server
// is the local replacement (stubs/backend .../backend/room/RoomServer); its address comes from the
// system property "roomkit.server.url" (e.g. http://127.0.0.1:PORT), never from the code.
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Blocking calls (the repository runs them on Dispatchers.IO) to "<baseUrl>/v1/rooms/...". Every
 * request carries the headers AppKey and Authorization; every answer is {code, msg, requestId, ts,
 * data}. A request that gets no answer gives code -1001, an answer that is not that JSON -1002.
 */
class RoomRemote(val baseUrl: String) {

  fun fetchRoomTemplate(appKey: String, authorization: String, roomUuid: String): NEResult<RoomTemplateResult> =
      call("GET", appKey, authorization, listOf(roomUuid, "template"))

  fun fetchRoomSnapshot(appKey: String, authorization: String, roomUuid: String): NEResult<RoomSnapshotResult> =
      call("GET", appKey, authorization, listOf(roomUuid, "snapshot"))

  fun fetchRoomSnapshotIncremental(appKey: String, roomUuid: String, nextSequence: Int, trigger: Int, authorization: String):
      NEResult<RoomEventsOrSnapshotResult> =
      call("GET", appKey, authorization, listOf(roomUuid, "events"), query = mapOf("nextSequence" to nextSequence, "trigger" to trigger))

  fun createRoom(appKey: String, authorization: String, roomUuid: String, request: CreateRoomRequest): NEResult<CreateRoomResult> =
      call("PUT", appKey, authorization, listOf(roomUuid), request)

  fun joinRoom(appKey: String, authorization: String, roomUuid: String, request: JoinRoomRequest): NEResult<JoinRoomResult> =
      call("POST", appKey, authorization, listOf(roomUuid, "members"), request)

  fun joinRoomAsObserver(appKey: String, authorization: String, roomUuid: String, request: JoinRoomRequest): NEResult<JoinRoomResult> =
      call("POST", appKey, authorization, listOf(roomUuid, "observers"), request)

  fun endRoom(appKey: String, authorization: String, roomUuid: String): NEResult<Unit> =
      call("DELETE", appKey, authorization, listOf(roomUuid))

  fun updateRoomProperty(appKey: String, authorization: String, roomUuid: String, key: String, value: Map<String, Any>, associatedUuid: String):
      NEResult<Unit> =
      call("PUT", appKey, authorization, listOf(roomUuid, "properties", key), value, mapOf("associatedUuid" to associatedUuid))

  fun deleteRoomProperty(appKey: String, authorization: String, roomUuid: String, key: String): NEResult<Unit> =
      call("DELETE", appKey, authorization, listOf(roomUuid, "properties", key))

  fun updateMemberProperty(appKey: String, authorization: String, roomUuid: String, userUuid: String, key: String, value: Map<String, Any>):
      NEResult<Unit> =
      call("PUT", appKey, authorization, listOf(roomUuid, "members", userUuid, "properties", key), value)

  fun deleteMemberProperty(appKey: String, authorization: String, roomUuid: String, userUuid: String, key: String): NEResult<Unit> =
      call("DELETE", appKey, authorization, listOf(roomUuid, "members", userUuid, "properties", key))

  fun deleteMember(appKey: String, authorization: String, roomUuid: String, userUuid: String): NEResult<Unit> =
      call("DELETE", appKey, authorization, listOf(roomUuid, "members", userUuid))

  fun updateMemberStream(appKey: String, authorization: String, sequence: Int, roomUuid: String, userUuid: String, streamType: String,
                         value: Map<String, Any>): NEResult<Unit> =
      call("PUT", appKey, authorization, listOf(roomUuid, "members", userUuid, "streams", streamType), value, mapOf("sequence" to sequence))

  fun deleteMemberStream(appKey: String, authorization: String, sequence: Int, roomUuid: String, userUuid: String, streamType: String):
      NEResult<Unit> =
      call("DELETE", appKey, authorization, listOf(roomUuid, "members", userUuid, "streams", streamType), query = mapOf("sequence" to sequence))

  fun changeMemberInfo(appKey: String, authorization: String, roomUuid: String, userUuid: String, request: ChangeMemberInfoRequest): NEResult<Unit> =
      call("POST", appKey, authorization, listOf(roomUuid, "members", userUuid, "info"), request)

  fun handOverMyRole(appKey: String, authorization: String, roomUuid: String, userUuid: String): NEResult<Unit> =
      call("POST", appKey, authorization, listOf(roomUuid, "members", userUuid, "handover"))

  /** A token for joining the room's RTC channel. */
  fun joinRtcChannel(appKey: String, authorization: String, roomUuid: String): NEResult<String> =
      call("POST", appKey, authorization, listOf(roomUuid, "rtc", "token"))

  private inline fun <reified T> call(
    method: String,
    appKey: String,
    authorization: String,
    path: List<String>,
    body: Any? = null,
    query: Map<String, Any> = emptyMap()
  ): NEResult<T> = execute(method, appKey, authorization, path, body, query, object : TypeToken<T>() {}.type)

  private fun <T> execute(
    method: String,
    appKey: String,
    authorization: String,
    path: List<String>,
    body: Any?,
    query: Map<String, Any>,
    type: Type
  ): NEResult<T> {
    val base = HttpUrl.parse(baseUrl)
        ?: return NEResult(CODE_NO_ANSWER, null, "room server address not set: -D$SERVER_URL_PROPERTY=<url>", null, null)
    val url = base.newBuilder().addPathSegments("v1/rooms").apply {
      path.forEach { addPathSegment(it) }
      query.forEach { (k, v) -> addQueryParameter(k, v.toString()) }
    }.build()
    val requestBody = if (method == "GET" || method == "DELETE") null else RequestBody.create(JSON, gson.toJson(body ?: emptyMap<String, Any>()))
    val request = Request.Builder().url(url).method(method, requestBody)
        .header("AppKey", appKey).header("Authorization", authorization).build()
    val text = try {
      client.newCall(request).execute().use { it.body()?.string().orEmpty() }
    } catch (e: java.io.IOException) {
      return NEResult(CODE_NO_ANSWER, null, "room server unreachable: ${e.message}", null, null)
    }
    return try {
      val json = JsonParser.parseString(text).asJsonObject
      val code = json["code"].asInt
      val data: JsonElement? = json["data"]?.takeUnless { it.isJsonNull }
      @Suppress("UNCHECKED_CAST")
      val value: T? = when {
        code != 0 -> null
        type == Unit::class.java -> Unit as T
        else -> data?.let { gson.fromJson<T>(it, type) }
      }
      NEResult(code, json["requestId"]?.takeUnless { it.isJsonNull }?.asString, json["msg"]?.takeUnless { it.isJsonNull }?.asString,
          json["ts"]?.takeUnless { it.isJsonNull }?.asLong, value)
    } catch (e: RuntimeException) {
      NEResult(CODE_BAD_ANSWER, null, "bad answer from room server: ${text.take(200)}", null, null)
    }
  }

  companion object {
    const val SERVER_URL_PROPERTY = "roomkit.server.url"
    const val CODE_NO_ANSWER = -1001
    const val CODE_BAD_ANSWER = -1002

    private val JSON = MediaType.get("application/json; charset=utf-8")
    private val gson = Gson()
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    @Volatile
    private var cached: RoomRemote? = null

    /** The client for the address the setting names now. */
    fun current(): RoomRemote {
      val url = System.getProperty(SERVER_URL_PROPERTY).orEmpty().trimEnd('/')
      return cached?.takeIf { it.baseUrl == url } ?: RoomRemote(url).also { cached = it }
    }
  }
}
