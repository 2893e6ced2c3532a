/*
 * Part of the replacement of the app's own server (see Backend): the social state (follows, black
 * lists, visits, posts and likes, reports, notices, greetings, intimacy, identity submissions) and
 * the helpers that answer it in the shapes the app reads. Reached as Store.social. Backend runs
 * every handler while holding the Store lock; the test hooks at the end take that lock too, so a
 * test can make other accounts act (or log one in with Store.login and call the endpoints as it).
 */
package com.lorreria.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static com.lorreria.backend.Backend.map;

public final class Social {
    static final int PAGE = 20;
    /** An account counts as online while its last call is this recent and it has a session. */
    static final long ONLINE_MS = 5 * 60 * 1000L;
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZONE);

    /** Notice types (Im.getSysNotice): system, identity checks, post likes, reports, follows, love. */
    static final int N_SYSTEM = 0, N_CHECK = 1, N_LIKE = 3, N_REPORT = 5, N_FOLLOW = 6, N_LOVE = 8;

    /** Profile fields that Account does not hold (Auth.setAuth, User.updateLocation). */
    static final class Profile {
        String height = "", weight = "", emotion = "", province = "", career = "", education = "", income = "";
        String sound = "", lat = "", lng = "";
        List<String> photos = new ArrayList<>();
    }

    /** A post; likes maps uid → time. */
    static final class Post {
        final int id, uid, type;
        final String title;
        final List<String> thumbs;
        final long time;
        final Map<Integer, Long> likes = new LinkedHashMap<>();

        Post(int id, int uid, int type, String title, List<String> thumbs, long time) {
            this.id = id;
            this.uid = uid;
            this.type = type;
            this.title = title;
            this.thumbs = thumbs;
            this.time = time;
        }
    }

    /** A notice to uid; from and the post's title and first image (a storage key) for like notices. */
    record Notice(int id, int uid, int type, String content, long time, int from, int postId, String postTitle, String postThumb) {
    }

    public record Report(int id, int uid, int postId, int touid, String type, String content, List<String> images, long time) {
    }

    /** A greeting: type 1 text, 2 voice (storage key), 3 image (storage key); duration in ms. */
    record Greeting(int id, int uid, int type, String content, long duration, long time) {
    }

    record GiftNote(int from, int to, String name, String swf, int num, long time) {
    }

    /** An identity submission left for review: kind "card" (name + ID number) or "face" (photo). */
    record Check(int uid, String kind, String name, String idNo, String image, long time) {
    }

    public record Love(int uid, int touid, int days, int coin, long time, long until) {
    }

    private final Store s;
    final Map<Integer, Profile> profiles = new HashMap<>();
    /** uid → (other uid → since, epoch ms). */
    final Map<Integer, Map<Integer, Long>> follows = new HashMap<>();
    final Map<Integer, Map<Integer, Long>> blacks = new HashMap<>();
    /** viewer → (viewed uid → last visit). */
    final Map<Integer, Map<Integer, Long>> visits = new HashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final List<Greeting> greetings = new ArrayList<>();
    final List<GiftNote> gifts = new ArrayList<>();
    final List<Check> checks = new ArrayList<>();
    /** Face checks opened by User.getCertifyId, by certifyId. */
    final Map<String, Check> certifies = new HashMap<>();
    final List<Love> loves = new ArrayList<>();
    /** "small:large" uid pair → coins spent between the two (intimacy). */
    final Map<String, Long> consume = new HashMap<>();
    /** "small:large" pairs that have chatted (have_chat_status). */
    final Set<String> chats = new HashSet<>();
    private final Set<Integer> welcomed = new HashSet<>();
    private int nextId = 1;

    Social(Store s) {
        this.s = s;
    }

    int newId() {
        return nextId++;
    }

    Profile profile(int uid) {
        return profiles.computeIfAbsent(uid, k -> new Profile());
    }

    static Map<Integer, Long> of(Map<Integer, Map<Integer, Long>> m, int uid) {
        return m.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    boolean isFollowing(int uid, int touid) {
        return of(follows, uid).containsKey(touid);
    }

    boolean isBlack(int uid, int touid) {
        return of(blacks, uid).containsKey(touid);
    }

    /** One of the two has the other on the black list. */
    boolean blocked(int a, int b) {
        return isBlack(a, b) || isBlack(b, a);
    }

    static String pair(int a, int b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    long consumeOf(int a, int b) {
        return consume.getOrDefault(pair(a, b), 0L);
    }

    boolean online(Account a) {
        return !a.token.isEmpty() && System.currentTimeMillis() - a.lastActive < ONLINE_MS;
    }

    /** Accounts that show in lists: set up (sex chosen), not closed. */
    static boolean listed(Account a) {
        return a != null && !a.closed && a.sex != 0;
    }

    /** Accounts viewer may see in discovery lists, of the given sex ("" = any). */
    List<Account> people(Account viewer, String sex) {
        List<Account> out = new ArrayList<>();
        for (Account a : s.accounts()) {
            if (listed(a) && a.id != viewer.id && !blocked(viewer.id, a.id)
                    && (sex.isEmpty() || String.valueOf(a.sex).equals(sex))) {
                out.add(a);
            }
        }
        return out;
    }

    int followCount(int uid) {
        int n = 0;
        for (int id : of(follows, uid).keySet()) {
            n += listed(s.account(id)) ? 1 : 0;
        }
        return n;
    }

    int fanCount(int uid) {
        int n = 0;
        for (Map.Entry<Integer, Map<Integer, Long>> e : follows.entrySet()) {
            n += e.getValue().containsKey(uid) && listed(s.account(e.getKey())) ? 1 : 0;
        }
        return n;
    }

    int visitorCount(int uid) {
        int n = 0;
        for (Map.Entry<Integer, Map<Integer, Long>> e : visits.entrySet()) {
            n += e.getValue().containsKey(uid) && listed(s.account(e.getKey())) ? 1 : 0;
        }
        return n;
    }

    int postCount(int uid) {
        int n = 0;
        for (Post p : posts.values()) {
            n += p.uid == uid ? 1 : 0;
        }
        return n;
    }

    // ---- answers

    /** Age in full years from a birthday in epoch seconds, "" when not set. */
    static String age(String birthday) {
        try {
            LocalDate b = Instant.ofEpochSecond(Long.parseLong(birthday.trim())).atZone(ZONE).toLocalDate();
            return String.valueOf(Math.max(0, Period.between(b, LocalDate.now(ZONE)).getYears()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String sec(long ms) {
        return String.valueOf(ms / 1000);
    }

    /** A user in a list (HomeBean.User) as viewer sees it; a hidden location shows no city. */
    Map<String, Object> user(Account viewer, Account u, String base) {
        Profile p = profile(u.id);
        String avatar = s.fileUrl(base, u.avatar);
        boolean hidden = "0".equals(u.islocate) && viewer.id != u.id;
        List<Map<String, Object>> pics = new ArrayList<>();
        for (Post d : postsOf(u.id)) {
            for (String t : d.thumbs) {
                if (pics.size() < 3) {
                    pics.add(map("thumb", s.fileUrl(base, t)));
                }
            }
        }
        return map(
                "id", String.valueOf(u.id),
                "sex", String.valueOf(u.sex),
                "age", age(u.birthday),
                "avatar", avatar,
                "thumb", avatar,
                "userNickname", u.nickname,
                "signature", u.signature,
                "career", p.career,
                "city", hidden ? "" : u.city,
                "addtime", "",
                "online", online(u) ? "0" : "1",
                "last_online_time", sec(u.lastActive > 0 ? u.lastActive : u.regTime),
                "is_vip", u.isvip,
                "islocate", u.islocate,
                "real_face_status", u.realFaceStatus,
                "message_value", u.messageValue,
                "voiceValue", u.voiceValue,
                "videoValue", u.videoValue,
                "have_chat_status", chats.contains(pair(viewer.id, u.id)) ? "2" : "1",
                "isfollow", isFollowing(viewer.id, u.id) ? "1" : "0",
                "isblack", isBlack(viewer.id, u.id) ? "1" : "0",
                "dynamic", pics);
    }

    /** A profile page (UserBean, User.getUserHome) as viewer sees it, with the gift_scale the call page reads. */
    Map<String, Object> home(Account viewer, Account u, String base) {
        Profile p = profile(u.id);
        boolean self = viewer.id == u.id;
        boolean hidden = "0".equals(u.islocate) && !self;
        String avatar = s.fileUrl(base, u.avatar);
        List<Map<String, Object>> photos = new ArrayList<>();
        for (String k : p.photos) {
            photos.add(map("thumb", s.fileUrl(base, k)));
        }
        String mobile = u.mobile;
        if (!self && mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return map(
                "id", String.valueOf(u.id),
                "user_nickname", u.nickname,
                "name", u.nickname,
                "avatar", avatar,
                "avatar_thumb", avatar,
                "thumb", avatar,
                "sex", String.valueOf(u.sex),
                "aget", age(u.birthday),
                "birthday", u.birthday,
                "signature", u.signature,
                "sound", s.fileUrl(base, p.sound),
                "height", p.height,
                "weight", p.weight,
                "emotion", p.emotion,
                "province", p.province,
                "city", hidden ? "" : u.city,
                "career", p.career,
                "education", p.education,
                "income", p.income,
                "mobile", mobile,
                "isvip", u.isvip,
                "online", online(u) ? "0" : "1",
                "real_status", u.realStatus,
                "real_face_status", u.realFaceStatus,
                "islocate", u.islocate,
                "lat", hidden ? "" : round(p.lat, self),
                "lng", hidden ? "" : round(p.lng, self),
                "isattent", isFollowing(viewer.id, u.id) ? "1" : "0",
                "isblack", isBlack(viewer.id, u.id) ? "1" : "0",
                "isvoice", u.isvoice,
                "isvideo", u.isvideo,
                "message_value", u.messageValue,
                "voice_value", u.voiceValue,
                "video_value", u.videoValue,
                "gift_scale", s.config.get("gift_scale"),
                "new_people", System.currentTimeMillis() - u.regTime < 7 * 24 * 3600 * 1000L ? "1" : "0",
                "follows", String.valueOf(followCount(u.id)),
                "fans", String.valueOf(fanCount(u.id)),
                "photos_list", photos);
    }

    /** Others see a position to about a kilometre. */
    private static String round(String v, boolean self) {
        if (self || v.isEmpty()) {
            return v;
        }
        try {
            return String.format("%.2f", Double.parseDouble(v));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** A post (DynamicBean) as viewer sees it. */
    Map<String, Object> post(Account viewer, Post d, String base) {
        Account u = s.account(d.uid);
        List<String> urls = new ArrayList<>();
        for (String t : d.thumbs) {
            urls.add(s.fileUrl(base, t));
        }
        return map(
                "id", String.valueOf(d.id),
                "uid", String.valueOf(d.uid),
                "name", u.nickname,
                "type", String.valueOf(d.type),
                "title", d.title,
                "thumb", urls.isEmpty() ? "" : urls.get(0),
                "thumbs", urls,
                "likes", String.valueOf(d.likes.size()),
                "islike", d.likes.containsKey(viewer.id) ? "1" : "0",
                "status", "1",
                "addtime", sec(d.time),
                "userinfo", user(viewer, u, base));
    }

    /** Posts of one account, newest first. */
    List<Post> postsOf(int uid) {
        List<Post> out = new ArrayList<>();
        for (Post d : posts.values()) {
            if (d.uid == uid) {
                out.add(d);
            }
        }
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    /** A notice (MessageBean / DynamicMsgBean). */
    Map<String, Object> notice(Notice n, String base) {
        Account from = n.from() == 0 ? null : s.account(n.from());
        return map(
                "id", String.valueOf(n.id()),
                "type", String.valueOf(n.type()),
                "content", n.content(),
                "addtime", sec(n.time()),
                "from_uid", String.valueOf(n.from()),
                "ext", map(
                        "from_uid_info", from == null
                                ? map("avatar", "", "user_nickname", "系统通知")
                                : map("avatar", s.fileUrl(base, from.avatar), "user_nickname", from.nickname),
                        "dynamic_info", map(
                                "id", String.valueOf(n.postId()),
                                "title", n.postTitle(),
                                "thumb", s.fileUrl(base, n.postThumb()))));
    }

    void notify(int uid, int type, String content) {
        notices.add(new Notice(newId(), uid, type, content, System.currentTimeMillis(), 0, 0, "", ""));
    }

    /** The notices of one account, newest first; the first call adds the welcome notice. */
    List<Notice> noticesOf(Account a) {
        if (welcomed.add(a.id)) {
            notices.add(0, new Notice(newId(), a.id, N_SYSTEM,
                    "欢迎加入！请文明交友，保护好个人隐私，谨防诈骗；遇到骚扰或违规内容可随时举报。",
                    a.regTime, 0, 0, "", ""));
        }
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices) {
            if (n.uid() == a.id) {
                out.add(n);
            }
        }
        out.sort((x, y) -> Long.compare(y.time(), x.time()) != 0 ? Long.compare(y.time(), x.time()) : y.id() - x.id());
        return out;
    }

    /** Page p (1-based, "p" parameter) of a list. */
    static <T> List<T> page(List<T> all, Req r, int size) {
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(r.get("p").trim()));
        } catch (NumberFormatException ignored) {
            // first page
        }
        int from = (p - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- actions shared by the endpoints and the test hooks

    /** Follows or unfollows; answers whether uid now follows touid. */
    boolean toggleFollow(Account a, Account to) {
        Map<Integer, Long> m = of(follows, a.id);
        if (m.remove(to.id) != null) {
            return false;
        }
        m.put(to.id, System.currentTimeMillis());
        notices.add(new Notice(newId(), to.id, N_FOLLOW, a.nickname + " 关注了你",
                System.currentTimeMillis(), a.id, 0, "", ""));
        return true;
    }

    /** Black-lists or releases; black-listing also ends the follows between the two. */
    boolean toggleBlack(Account a, Account to) {
        Map<Integer, Long> m = of(blacks, a.id);
        if (m.remove(to.id) != null) {
            return false;
        }
        m.put(to.id, System.currentTimeMillis());
        of(follows, a.id).remove(to.id);
        of(follows, to.id).remove(a.id);
        return true;
    }

    /** Likes or unlikes a post; the author gets a notice the first time each account likes it. */
    boolean toggleLike(Account a, Post d) {
        if (d.likes.remove(a.id) != null) {
            return false;
        }
        d.likes.put(a.id, System.currentTimeMillis());
        if (d.uid != a.id) {
            s.money.taskDone(a.id, "9");
            boolean told = false;
            for (Notice n : notices) {
                told |= n.type() == N_LIKE && n.from() == a.id && n.postId() == d.id;
            }
            if (!told) {
                notices.add(new Notice(newId(), d.uid, N_LIKE, "赞了你的动态", System.currentTimeMillis(), a.id,
                        d.id, d.title, d.thumbs.isEmpty() ? "" : d.thumbs.get(0)));
            }
        }
        return true;
    }

    void visit(Account a, Account to) {
        if (a.id != to.id) {
            Map<Integer, Long> m = of(visits, a.id);
            m.remove(to.id);
            m.put(to.id, System.currentTimeMillis());
        }
    }

    Post addPost(int uid, int type, String title, List<String> thumbs, long time) {
        Post d = new Post(newId(), uid, type, title, thumbs, time);
        posts.put(d.id, d);
        return d;
    }

    // ---- test hooks and hooks for the other modules (each takes the Store lock)

    /** uid likes or unlikes post id as Dynamic.addLike does; answers whether it is now liked. */
    public boolean like(int uid, int postId) {
        synchronized (s) {
            return toggleLike(s.account(uid), posts.get(postId));
        }
    }

    /** uid follows or unfollows touid as User.setAttent does; answers whether uid now follows. */
    public boolean follow(int uid, int touid) {
        synchronized (s) {
            return toggleFollow(s.account(uid), s.account(touid));
        }
    }

    /** uid adds a text greeting as User.createUserCall type 1 does (the chat's common phrases). */
    public void greeting(int uid, String text) {
        synchronized (s) {
            greetings.add(new Greeting(newId(), uid, 1, text, 0, System.currentTimeMillis()));
        }
    }

    /** Whether uid follows touid. */
    public boolean follows(int uid, int touid) {
        synchronized (s) {
            return isFollowing(uid, touid);
        }
    }

    /** uid black-lists or releases touid as User.setBlack does; answers whether touid is now black-listed. */
    public boolean black(int uid, int touid) {
        synchronized (s) {
            return toggleBlack(s.account(uid), s.account(touid));
        }
    }

    /** uid reports touid as Dynamic.setReport does (type as REPORT_TYPES, no images). */
    public void report(int uid, int touid, String type, String content) {
        synchronized (s) {
            reports.add(new Report(newId(), uid, 0, touid, type, content, new ArrayList<>(), System.currentTimeMillis()));
        }
    }

    /** uid has a real-person selfie waiting for review (User.realAuthentication). */
    public boolean pendingSelfie(int uid) {
        synchronized (s) {
            return checks.stream().anyMatch(c -> c.uid() == uid && c.kind().equals("face") && s.file(c.image()) != null);
        }
    }

    /** uid opens touid's profile (User.setSee). */
    public void visit(int uid, int touid) {
        synchronized (s) {
            visit(s.account(uid), s.account(touid));
        }
    }

    /** The contents of uid's greetings of one type (1 text, 2 voice, 3 image), oldest first. */
    public List<String> greetings(int uid, int type) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (Greeting g : greetings) {
                if (g.uid() == uid && g.type() == type) {
                    out.add(g.content());
                }
            }
            return out;
        }
    }

    /** uid publishes a post (type 1) with the given stored file keys; answers its id. */
    public int post(int uid, String title, String... keys) {
        synchronized (s) {
            return addPost(uid, 1, title, new ArrayList<>(List.of(keys)), System.currentTimeMillis()).id;
        }
    }

    /** Ids of uid's posts, newest first. */
    public List<Integer> postIds(int uid) {
        synchronized (s) {
            List<Integer> out = new ArrayList<>();
            for (Post d : postsOf(uid)) {
                out.add(d.id);
            }
            return out;
        }
    }

    /** A notice to uid (e.g. 0 system, 8/9 from the payment and cash modules). */
    public void notice(int uid, int type, String content) {
        synchronized (s) {
            notify(uid, type, content);
        }
    }

    /** Coins spent by uid on touid (gifts, calls, messages): raises the pair's intimacy. */
    public void addConsume(int uid, int touid, long coins) {
        synchronized (s) {
            consume.merge(pair(uid, touid), coins, Long::sum);
            chats.add(pair(uid, touid));
        }
    }

    /** Whether uid follows touid, as User.setAttent left it. */
    public boolean following(int uid, int touid) {
        synchronized (s) {
            return isFollowing(uid, touid);
        }
    }

    /** Whether uid has touid on the black list, as User.setBlack left it. */
    public boolean blacklisted(int uid, int touid) {
        synchronized (s) {
            return isBlack(uid, touid);
        }
    }

    /** Whether uid has opened touid's profile (User.setSee). */
    public boolean visited(int uid, int touid) {
        synchronized (s) {
            return of(visits, uid).containsKey(touid);
        }
    }

    /** The reports uid has made, oldest first. */
    public List<Report> reportsBy(int uid) {
        synchronized (s) {
            return reports.stream().filter(r -> r.uid() == uid).toList();
        }
    }

    /** The confessions uid has bought (User.getLove), oldest first. */
    public List<Love> lovesBy(int uid) {
        synchronized (s) {
            return loves.stream().filter(l -> l.uid() == uid).toList();
        }
    }

    /** uid sets up a greeting of their own, as User.createUserCall does: type 1 text, 2 voice, 3 image (stored file key). */
    public void greeting(int uid, int type, String content) {
        synchronized (s) {
            greetings.add(new Greeting(newId(), uid, type, content, 0, System.currentTimeMillis()));
        }
    }

    /** uid's voice intro: a stored file key, as Auth.setAuth sets it. */
    public void voiceIntro(int uid, String key) {
        synchronized (s) {
            profile(uid).sound = key;
        }
    }

    /** uid's album: stored file keys, as Auth.setAuth sets them. */
    public void photos(int uid, List<String> keys) {
        synchronized (s) {
            profile(uid).photos.addAll(keys);
        }
    }

    /** The two accounts have chatted: lists then offer 私聊 instead of 打招呼. */
    public void chatted(int uid, int touid) {
        synchronized (s) {
            chats.add(pair(uid, touid));
        }
    }

    /** A gift was sent (Home.getBannerGift announces it); swf is a storage key or a full URL. */
    public void giftSent(int uid, int touid, String giftName, String swf, int num) {
        synchronized (s) {
            gifts.add(new GiftNote(uid, touid, giftName, swf == null ? "" : swf, num, System.currentTimeMillis()));
        }
    }

    // ---- data the server ships

    /** Profiles, photos and a few posts of the seed accounts (run once after Seed.load). */
    void seed() {
        String[][] extra = {
                // mobile, career, height, weight, emotion, education, income, province, post, scene
                {"19900000001", "摄影师", "178", "70", "单身", "本科", "10000-20000", "浙江省", "周末去爬了北高峰，山顶的风很舒服", "0"},
                {"19900000002", "设计师", "175", "65", "单身", "本科", "8000-10000", "上海市", "新买的胶片机，第一卷已经拍完啦", "1"},
                {"19900000003", "程序员", "180", "75", "单身", "硕士", "20000以上", "四川省", "今天做了红烧肉，有人想尝尝吗", ""},
                {"19900000011", "教师", "163", "48", "单身", "本科", "5000-8000", "浙江省", "西湖边散步，晚霞太美了", "2"},
                {"19900000012", "护士", "165", "50", "单身", "大专", "5000-8000", "江苏省", "家里的猫又在键盘上睡着了", "3"},
                {"19900000013", "学生", "160", "45", "单身", "本科", "5000以下", "广东省", "新学的奶茶配方，成功了！", ""},
                {"19900000014", "插画师", "168", "52", "单身", "本科", "8000-10000", "四川省", "深夜听歌，有推荐的吗", "4"},
        };
        long now = System.currentTimeMillis();
        for (int i = 0; i < extra.length; i++) {
            String[] e = extra[i];
            Account a = s.byMobile(e[0]);
            if (a == null) {
                continue;
            }
            Profile p = profile(a.id);
            p.career = e[1];
            p.height = e[2];
            p.weight = e[3];
            p.emotion = e[4];
            p.education = e[5];
            p.income = e[6];
            p.province = e[7];
            p.photos.add(a.avatar);
            a.lastActive = now - (3 + 9L * i) * 60 * 1000;
            List<String> thumbs = new ArrayList<>();
            if (!e[9].isEmpty()) {
                String key = "seed/post-" + a.id + ".png";
                s.putFile(key, "image/png", scene(Integer.parseInt(e[9])));
                thumbs.add(key);
                p.photos.add(key);
            }
            addPost(a.id, 1, e[8], thumbs, now - (2 + 5L * i) * 3600 * 1000);
        }
        for (String[] b : BANNERS) {
            s.putFile(b[0], "text/html;charset=utf-8", b[1].getBytes(StandardCharsets.UTF_8));
        }
        s.putFile("banner/1.png", "image/png", banner(0xFF8A9B, 0xFFC371));
        s.putFile("banner/2.png", "image/png", banner(0x6A82FB, 0xFC5C7D));
    }

    /** The banners of the message tab (image key, page key). */
    static final String[][] BANNERS = {
            {"page/safety.html", "<html><head><meta charset=\"utf-8\"><title>交友安全指南</title></head><body>"
                    + "<h3>交友安全指南</h3><p>一、不要轻易透露身份证号、银行卡、验证码等隐私信息。</p>"
                    + "<p>二、凡是以投资、刷单、借钱为由要求转账的，都是诈骗。</p>"
                    + "<p>三、线下见面请选择人多的公共场所，并告知亲友行程。</p>"
                    + "<p>四、遇到骚扰、诈骗或违规内容，请在对方主页点击举报。</p></body></html>"},
            {"page/guide.html", "<html><head><meta charset=\"utf-8\"><title>新人指南</title></head><body>"
                    + "<h3>新人指南</h3><p>一、完善头像、签名和相册，更容易被喜欢的人看到。</p>"
                    + "<p>二、完成实名认证和真人认证后，资料会显示认证标识。</p>"
                    + "<p>三、在动态里分享生活，点赞和关注会让你们更快熟悉。</p>"
                    + "<p>四、互送礼物、通话和聊天会增加双方的亲密度。</p></body></html>"},
    };

    List<Map<String, Object>> slides(String base) {
        return List.of(
                map("image", s.fileUrl(base, "banner/1.png"), "url", s.fileUrl(base, BANNERS[0][0])),
                map("image", s.fileUrl(base, "banner/2.png"), "url", s.fileUrl(base, BANNERS[1][0])));
    }

    /** A 360×360 landscape: sky, sun and hills in the colours of one of five scenes. */
    static byte[] scene(int k) {
        int[][] c = {{0x87CEEB, 0xE0F6FF, 0x2E7D32}, {0xFFB74D, 0xFFE0B2, 0x5D4037},
                {0xFF7043, 0xFFCCBC, 0x37474F}, {0x90CAF9, 0xFFFFFF, 0x8D6E63}, {0x1A237E, 0x5C6BC0, 0x263238}};
        int[] col = c[k % c.length];
        int n = 360;
        return png(n, n, (x, y) -> {
            double sx = x - 260, sy = y - 90;
            double hill = 250 + 40 * Math.sin(x / 45.0 + k) + 20 * Math.sin(x / 17.0);
            if (y > hill) {
                return col[2];
            }
            if (sx * sx + sy * sy < 32 * 32) {
                return k == 4 ? 0xFFF9C4 : 0xFFF176;
            }
            return mix(col[0], col[1], y / (double) n);
        });
    }

    static byte[] banner(int from, int to) {
        return png(750, 280, (x, y) -> {
            double dx = x - 620, dy = y - 140;
            return dx * dx + dy * dy < 90 * 90 ? mix(0xFFFFFF, to, 0.3) : mix(from, to, x / 750.0);
        });
    }

    static int mix(int a, int b, double t) {
        int r = (int) (((a >> 16) & 255) * (1 - t) + ((b >> 16) & 255) * t);
        int g = (int) (((a >> 8) & 255) * (1 - t) + ((b >> 8) & 255) * t);
        int bl = (int) ((a & 255) * (1 - t) + (b & 255) * t);
        return (r << 16) | (g << 8) | bl;
    }

    /** An RGB PNG of w×h pixels whose colours come from rgb(x, y). */
    static byte[] png(int w, int h, IntBinaryOperator rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int c = rgb.applyAsInt(x, y);
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.writeBytes(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }
}
