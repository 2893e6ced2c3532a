/*
 * Replacement of the room kit's room server, which can't be had. It runs on the JDK's
 * com.sun.net.httpserver with all state in memory and answers the room kit's repository
 * (roomkit RoomRemote) from that state: templates, rooms, members and observers, room and member
 * properties, member streams, RTC tokens, and each room's numbered event log that clients pull.
 *
 * Protocol: "/v1/rooms/<roomUuid>[/...]" with headers AppKey and Authorization ("userUuid:token";
 * an app's account is registered by its first token, and a later request with another token is
 * refused). JSON bodies; every answer is HTTP 200 with {"code","msg","requestId","ts","data"}.
 * Codes: 0 success, 400 bad request, 401 unauthorized, 1002 room exists, 1003 no permission,
 * 1004 no such room (or ended), 1005 no such role, 1006 role full, 1008 no such template,
 * 1010 not a member, 1011 no such property, 1019 wrong password, 1501 stream change out of date
 * (its sequence is not above the last one applied).
 *
 * The room kit takes the address from the system property "roomkit.server.url" (URL_PROPERTY):
 * start with RoomServer.start(), then System.setProperty(RoomServer.URL_PROPERTY, server.url()).
 */
package com.lorreria.backend.room;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RoomServer {
    public static final String URL_PROPERTY = "roomkit.server.url";
    /** Events kept per room; a client further behind gets a snapshot. */
    static final int MAX_EVENTS = 200;

    /** A refused request: its code and message. */
    static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Member {
        final String userUuid;
        String userName;
        String avatar;
        String role;
        final String rtcUid;
        final Map<String, Object> properties = new LinkedHashMap<>();
        final Map<String, Object> streams = new LinkedHashMap<>();
        final Map<String, Integer> streamSequences = new HashMap<>();

        Member(String userUuid, String rtcUid) {
            this.userUuid = userUuid;
            this.rtcUid = rtcUid;
        }

        Map<String, Object> info() {
            return map("userUuid", userUuid, "userName", userName, "avatar", avatar, "role", role, "rtcUid", rtcUid,
                    "properties", properties, "streams", streams);
        }
    }

    static final class Room {
        final String uuid;
        String name;
        int templateId;
        String password;
        String creator;
        String chatroomId;
        final Map<String, Object> properties = new LinkedHashMap<>();
        /** Property key to the member whose leaving deletes it. */
        final Map<String, String> propertyOwners = new HashMap<>();
        final Map<String, Member> members = new LinkedHashMap<>();
        final Map<String, Member> observers = new LinkedHashMap<>();
        final List<Map<String, Object>> events = new ArrayList<>();
        int sequence;
        boolean ended;

        Room(String uuid) {
            this.uuid = uuid;
        }

        Map<String, Object> info() {
            return map("roomUuid", uuid, "roomName", name, "templateId", templateId, "creatorUuid", creator,
                    "chatroomId", chatroomId, "properties", properties);
        }

        void event(Map<String, Object> event) {
            event.put("sequence", ++sequence);
            events.add(event);
            if (events.size() > MAX_EVENTS) {
                events.remove(0);
            }
        }
    }

    /** Templates by id: name, rtc settings and roles (limit 0 = any number). Tests may change them. */
    public final Map<Integer, Map<String, Object>> templates = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> tokens = new HashMap<>();
    private final Map<String, Map<String, Room>> rooms = new HashMap<>();
    private long nextRtcUid = 10001;
    private int nextChatroom = 1;
    private long nextRequest = 1;
    private HttpServer server;
    private ExecutorService pool;

    private RoomServer() {
        templates.put(1, map("templateId", 1, "name", "live",
                "rtc", map("channelProfile", "LIVE_BROADCASTING", "audioProfile", "HIGH_QUALITY", "audioScenario", "MUSIC",
                        "videoProfile", "HD720P", "fps", 24),
                "roles", map(
                        "host", map("limit", 1, "rtcRole", "broadcaster", "video", map("width", 1280, "height", 720, "fps", 24),
                                "screen", map("videoProfile", "HD1080P", "fps", 10)),
                        "audience", map("limit", 0, "rtcRole", "audience"))));
        templates.put(2, map("templateId", 2, "name", "chat",
                "rtc", map("channelProfile", "COMMUNICATION", "audioProfile", "STANDARD", "audioScenario", "SPEECH",
                        "videoProfile", "STANDARD", "fps", 15),
                "roles", map(
                        "host", map("limit", 1, "rtcRole", "broadcaster", "video", map("width", 640, "height", 360, "fps", 15)),
                        "member", map("limit", 0, "rtcRole", "broadcaster", "video", map("width", 640, "height", 360, "fps", 15)))));
    }

    /** Starts on a free loopback port. */
    public static RoomServer start() {
        return start(0);
    }

    public static RoomServer start(int port) {
        RoomServer s = new RoomServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("room server: cannot bind", e);
        }
        s.pool = Executors.newCachedThreadPool();
        s.server.setExecutor(s.pool);
        s.server.createContext("/v1/rooms/", s::serve);
        s.server.start();
        return s;
    }

    /** Base URL, e.g. http://127.0.0.1:PORT (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 0;
        String msg = "success";
        Object data = null;
        try {
            String raw = ex.getRequestURI().getRawPath().substring("/v1/rooms/".length());
            List<String> path = new ArrayList<>();
            for (String s : raw.split("/")) {
                if (!s.isEmpty()) {
                    path.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
                }
            }
            Map<String, String> query = new HashMap<>();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) {
                        query.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                                URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isBlank() ? new JSONObject() : JSON.parseObject(text);
            synchronized (this) {
                String user = authorize(ex);
                data = route(ex.getRequestMethod(), path, query, body, header(ex, "AppKey"), user);
            }
        } catch (Refused r) {
            code = r.code;
            msg = r.getMessage();
        } catch (RuntimeException e) {
            code = 400;
            msg = "bad request: " + e;
        }
        byte[] out;
        synchronized (this) {
            Map<String, Object> answer = map("code", code, "msg", msg, "requestId", "req-" + nextRequest++,
                    "ts", System.currentTimeMillis(), "data", data);
            out = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    /** The request's user; an account's first token registers it. */
    private String authorize(HttpExchange ex) throws Refused {
        String appKey = header(ex, "AppKey");
        String auth = header(ex, "Authorization");
        int i = auth.indexOf(':');
        if (appKey.isEmpty() || i <= 0 || i == auth.length() - 1) {
            throw new Refused(401, "unauthorized");
        }
        String user = auth.substring(0, i);
        String known = tokens.computeIfAbsent(appKey, k -> new HashMap<>()).putIfAbsent(user, auth.substring(i + 1));
        if (known != null && !known.equals(auth.substring(i + 1))) {
            throw new Refused(401, "unauthorized: wrong token for " + user);
        }
        return user;
    }

    private Object route(String method, List<String> p, Map<String, String> query, JSONObject body, String appKey, String user)
            throws Refused {
        if (p.isEmpty()) {
            throw new Refused(400, "no room uuid");
        }
        Map<String, Room> appRooms = rooms.computeIfAbsent(appKey, k -> new HashMap<>());
        String uuid = p.get(0);
        String route = method + " " + String.join("/", p.subList(1, p.size()).stream().map(s -> "*").toList());
        String last = p.get(p.size() - 1);
        if (p.size() == 1 && method.equals("PUT")) {
            return create(appRooms, uuid, body, user);
        }
        Room room = appRooms.get(uuid);
        if (room == null) {
            throw new Refused(1004, "room not found: " + uuid);
        }
        switch (route) {
            case "GET *":
                if (last.equals("template")) {
                    return template(room);
                } else if (last.equals("snapshot")) {
                    return snapshot(room);
                } else if (last.equals("events")) {
                    return events(room, Integer.parseInt(query.getOrDefault("nextSequence", "1")),
                            Integer.parseInt(query.getOrDefault("trigger", "0")));
                }
                break;
            case "DELETE ":
                return end(room, user);
            case "POST *":
                if (last.equals("members") || last.equals("observers")) {
                    return join(room, body, user, last.equals("observers"));
                }
                break;
            case "POST */*":
                if (p.get(1).equals("rtc") && last.equals("token")) {
                    member(room, user, true);
                    return "rtc-" + UUID.randomUUID();
                }
                break;
            case "PUT */*":
                if (p.get(1).equals("properties")) {
                    return setRoomProperty(room, user, last, body, query.getOrDefault("associatedUuid", ""));
                }
                break;
            case "DELETE */*":
                if (p.get(1).equals("properties")) {
                    return setRoomProperty(room, user, last, null, "");
                } else if (p.get(1).equals("members")) {
                    return leave(room, user, last);
                }
                break;
            case "POST */*/*":
                if (p.get(1).equals("members") && last.equals("info")) {
                    return changeInfo(room, user, p.get(2), body.getString("name"), body.getString("role"));
                } else if (p.get(1).equals("members") && last.equals("handover")) {
                    return handOver(room, user, p.get(2));
                }
                break;
            case "PUT */*/*/*":
            case "DELETE */*/*/*":
                if (p.get(1).equals("members")) {
                    boolean put = method.equals("PUT");
                    if (p.get(3).equals("properties")) {
                        return setMemberProperty(room, user, p.get(2), last, put ? body : null);
                    } else if (p.get(3).equals("streams")) {
                        return setStream(room, user, p.get(2), last, put ? body : null,
                                Integer.parseInt(query.getOrDefault("sequence", "0")));
                    }
                }
                break;
            default:
                break;
        }
        throw new Refused(400, "no such request: " + method + " /v1/rooms/" + String.join("/", p));
    }

    private Object create(Map<String, Room> appRooms, String uuid, JSONObject body, String user) throws Refused {
        Room old = appRooms.get(uuid);
        if (old != null && !old.ended) {
            throw new Refused(1002, "room exists: " + uuid);
        }
        int templateId = body.getIntValue("templateId");
        if (!templates.containsKey(templateId)) {
            throw new Refused(1008, "template not found: " + templateId);
        }
        Room room = new Room(uuid);
        room.name = body.getString("roomName");
        room.templateId = templateId;
        room.password = body.getString("password");
        room.creator = user;
        JSONObject config = body.getJSONObject("config");
        JSONObject resources = config == null ? null : config.getJSONObject("resources");
        if (resources != null && resources.getBooleanValue("enableChatroom")) {
            room.chatroomId = "chatroom-" + nextChatroom++;
        }
        JSONObject props = body.getJSONObject("properties");
        if (props != null) {
            room.properties.putAll(props);
        }
        appRooms.put(uuid, room);
        return map("room", room.info());
    }

    private Object template(Room room) throws Refused {
        Map<String, Object> t = templates.get(room.templateId);
        if (t == null) {
            throw new Refused(1008, "template not found: " + room.templateId);
        }
        return t;
    }

    private Object snapshot(Room room) {
        List<Object> members = new ArrayList<>();
        room.members.values().forEach(m -> members.add(m.info()));
        return map("room", room.info(), "members", members, "sequence", room.sequence);
    }

    /** Events from nextSequence on, or a snapshot when asked (trigger 1) or when they are no longer kept. */
    private Object events(Room room, int nextSequence, int trigger) {
        int oldest = room.sequence - room.events.size() + 1;
        if (trigger == 1 || nextSequence < oldest) {
            return map("snapshot", snapshot(room), "nextSequence", room.sequence + 1);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : room.events) {
            if ((Integer) e.get("sequence") >= nextSequence) {
                list.add(e);
            }
        }
        return map("events", list, "nextSequence", room.sequence + 1);
    }

    private Object join(Room room, JSONObject body, String user, boolean observer) throws Refused {
        if (room.ended) {
            throw new Refused(1004, "room ended: " + room.uuid);
        }
        if (room.password != null && !room.password.isEmpty() && !room.password.equals(body.getString("password"))) {
            throw new Refused(1019, "wrong password");
        }
        String role = body.getString("role");
        Map<String, Object> t = templates.get(room.templateId);
        if (!observer && t != null) {
            Map<?, ?> roleTemplate = (Map<?, ?>) ((Map<?, ?>) t.get("roles")).get(role);
            if (roleTemplate == null) {
                throw new Refused(1005, "role not found: " + role);
            }
            int limit = ((Number) roleTemplate.get("limit")).intValue();
            long holders = room.members.values().stream().filter(m -> m.role.equals(role) && !m.userUuid.equals(user)).count();
            if (limit > 0 && holders >= limit) {
                throw new Refused(1006, "role full: " + role);
            }
        }
        if (room.members.containsKey(user)) {
            leave(room, user, user);
        }
        room.observers.remove(user);
        Member m = new Member(user, String.valueOf(nextRtcUid++));
        m.userName = body.getString("userName");
        m.avatar = body.getString("avatar");
        m.role = role;
        JSONObject props = body.getJSONObject("initialProperties");
        if (props != null) {
            m.properties.putAll(props);
        }
        JSONObject streams = body.getJSONObject("initialStreams");
        if (streams != null) {
            m.streams.putAll(streams);
        }
        if (observer) {
            room.observers.put(user, m);
        } else {
            room.members.put(user, m);
            room.event(map("type", "MEMBER_JOIN", "userUuid", user, "rtcUid", m.rtcUid, "member", m.info()));
        }
        return map("room", room.info(), "member", m.info());
    }

    /** The member (or, when allowed, observer) named, else 1010. */
    private static Member member(Room room, String userUuid, boolean orObserver) throws Refused {
        Member m = room.members.get(userUuid);
        if (m == null && orObserver) {
            m = room.observers.get(userUuid);
        }
        if (m == null) {
            throw new Refused(1010, "not a member: " + userUuid);
        }
        return m;
    }

    /** Changes to a member are made by that member or by the room's creator. */
    private static Member editable(Room room, String user, String target) throws Refused {
        if (!user.equals(target) && !user.equals(room.creator)) {
            throw new Refused(1003, "no permission");
        }
        return member(room, target, false);
    }

    private Object leave(Room room, String user, String target) throws Refused {
        if (!user.equals(target) && !user.equals(room.creator)) {
            throw new Refused(1003, "no permission");
        }
        if (room.observers.remove(target) != null) {
            return null;
        }
        Member m = member(room, target, false);
        room.members.remove(target);
        room.event(map("type", "MEMBER_LEAVE", "userUuid", target, "rtcUid", m.rtcUid));
        for (String key : new ArrayList<>(room.propertyOwners.keySet())) {
            if (target.equals(room.propertyOwners.get(key))) {
                room.propertyOwners.remove(key);
                room.properties.remove(key);
                room.event(map("type", "ROOM_PROPERTY", "key", key));
            }
        }
        return null;
    }

    private Object end(Room room, String user) throws Refused {
        if (!user.equals(room.creator)) {
            throw new Refused(1003, "no permission: only the creator ends the room");
        }
        if (!room.ended) {
            room.ended = true;
            room.event(map("type", "ROOM_END"));
        }
        return null;
    }

    /** Sets (value given) or deletes (null) a room property; a member of the room does it. */
    private Object setRoomProperty(Room room, String user, String key, Map<String, Object> value, String associatedUuid)
            throws Refused {
        member(room, user, false);
        if (value == null) {
            if (room.properties.remove(key) == null) {
                throw new Refused(1011, "property not found: " + key);
            }
            room.propertyOwners.remove(key);
        } else {
            room.properties.put(key, value);
            if (associatedUuid.isEmpty()) {
                room.propertyOwners.remove(key);
            } else {
                room.propertyOwners.put(key, associatedUuid);
            }
        }
        room.event(map("type", "ROOM_PROPERTY", "key", key, "value", value));
        return null;
    }

    private Object setMemberProperty(Room room, String user, String target, String key, Map<String, Object> value)
            throws Refused {
        Member m = editable(room, user, target);
        if (value == null) {
            if (m.properties.remove(key) == null) {
                throw new Refused(1011, "property not found: " + key);
            }
        } else {
            m.properties.put(key, value);
        }
        room.event(map("type", "MEMBER_PROPERTY", "userUuid", target, "rtcUid", m.rtcUid, "key", key, "value", value));
        return null;
    }

    /** Sets or deletes a member's stream; a change whose sequence is not above the last applied is 1501. */
    private Object setStream(Room room, String user, String target, String type, Map<String, Object> value, int sequence)
            throws Refused {
        Member m = editable(room, user, target);
        if (sequence <= m.streamSequences.getOrDefault(type, 0)) {
            throw new Refused(1501, "stream change out of date: " + type + " sequence " + sequence);
        }
        m.streamSequences.put(type, sequence);
        if (value == null) {
            m.streams.remove(type);
        } else {
            m.streams.put(type, value);
        }
        room.event(map("type", "MEMBER_STREAM", "userUuid", target, "rtcUid", m.rtcUid, "key", type, "value", value));
        return null;
    }

    private Object changeInfo(Room room, String user, String target, String name, String role) throws Refused {
        Member m = editable(room, user, target);
        Map<String, Object> t = templates.get(room.templateId);
        if (role != null && t != null && !((Map<?, ?>) t.get("roles")).containsKey(role)) {
            throw new Refused(1005, "role not found: " + role);
        }
        if (name != null) {
            m.userName = name;
        }
        if (role != null) {
            m.role = role;
        }
        room.event(map("type", "MEMBER_INFO", "userUuid", target, "rtcUid", m.rtcUid, "name", m.userName, "role", m.role));
        return null;
    }

    /** The caller gives its role to the target and takes the target's. */
    private Object handOver(Room room, String user, String target) throws Refused {
        Member me = member(room, user, false);
        Member other = member(room, target, false);
        if (me == other) {
            throw new Refused(400, "cannot hand a role over to oneself");
        }
        String role = me.role;
        me.role = other.role;
        other.role = role;
        for (Member m : Arrays.asList(other, me)) {
            room.event(map("type", "MEMBER_INFO", "userUuid", m.userUuid, "rtcUid", m.rtcUid, "name", m.userName, "role", m.role));
        }
        return null;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Starts the room server for manual runs; optional argument: the port. */
    public static void main(String[] args) {
        RoomServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("room server: " + s.url() + "  (run the app with -D" + URL_PROPERTY + "=" + s.url() + ")");
    }
}
