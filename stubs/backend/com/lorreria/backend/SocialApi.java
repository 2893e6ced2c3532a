/*
 * Part of the replacement of the app's own server (see Backend): module User, the social calls.
 * Profile pages, follows and fans, the black list, visitors, people recently online (with the
 * message-tab banners), intimacy and the confession wall (coins are deducted), location and its
 * visibility, the greetings a user sets up and the system greetings, and page 11 (邀请规则) of
 * User.getPageInfo. install() also loads the social seed data, so it runs after Seed.load.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Handler;
import com.lorreria.backend.Backend.Raw;
import com.lorreria.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class SocialApi {
    /** Intimacy levels: level, name, intimacy needed. */
    static final String[][] LEVELS = {
            {"1", "初识", "1"}, {"2", "朋友", "100"}, {"3", "好友", "500"},
            {"4", "密友", "2000"}, {"5", "知己", "5000"}, {"6", "挚爱", "10000"}};
    /** Confession wall: days and their price in coins. */
    static final String[][] LOVE = {{"1", "100"}, {"3", "260"}, {"7", "520"}, {"30", "1314"}};
    /** System greetings by the sender's sex (1 to women, 2 to men). */
    static final List<String> SYS_CALLS_MAN = List.of(
            "你好呀，可以认识一下吗？", "看了你的资料，感觉我们挺合得来的", "今天过得怎么样？",
            "你的签名好有意思，想和你聊聊", "周末一般喜欢做什么呀？");
    static final List<String> SYS_CALLS_WOMAN = List.of(
            "哈喽，在忙吗？", "看你资料挺有趣的，交个朋友吧", "嗨，今天心情怎么样？",
            "你好呀，一起聊聊天吧", "刚好看到你，打个招呼~");
    static final int MAX_CALLS = 10;

    private final Store s;
    private final Social so;

    SocialApi(Store s) {
        this.s = s;
        this.so = s.social;
    }

    void install(Backend b) {
        b.route("User.getUserHome", this::getUserHome);
        b.route("User.setAttent", this::setAttent);
        b.route("User.setBlack", this::setBlack);
        b.route("User.getBlackList", this::getBlackList);
        b.route("User.setSee", this::setSee);
        b.route("User.getSeeList", this::getSeeList);
        b.route("User.getFansList", this::getFansList);
        b.route("User.getFollowsList", this::getFollowsList);
        b.route("User.getUserLastOnline", this::getUserLastOnline);
        b.route("User.getCloseLevel", this::getCloseLevel);
        b.route("User.getLoveConfig", this::getLoveConfig);
        b.route("User.getLove", inner(this::getLove));
        b.route("User.updateLocation", this::updateLocation);
        b.route("User.setLocate", this::setLocate);
        b.route("User.getUserCallList", this::getUserCallList);
        b.route("User.createUserCall", this::createUserCall);
        b.route("User.deleteUserCall", this::deleteUserCall);
        b.route("User.getSysCallList", this::getSysCallList);
        Seed.PAGES.putIfAbsent("11", new String[]{"邀请规则", "<h3>邀请规则</h3>"
                + "<p>一、在邀请页复制您的邀请链接或邀请码分享给好友，好友注册时填写您的邀请码即与您绑定邀请关系。</p>"
                + "<p>二、每位新用户只能绑定一位邀请人，绑定后不可更改；不能填写自己的邀请码。</p>"
                + "<p>三、好友在平台充值或获得收益时，您可按邀请页显示的比例获得奖励，奖励明细可在邀请奖励中查看。</p>"
                + "<p>四、严禁通过虚假注册、刷单等方式获取奖励，一经发现将取消奖励并冻结账号。</p>"
                + "<p>五、本规则的最终解释权归平台所有。</p>"});
        so.seed();
    }

    /**
     * For the calls whose caller reads only data.info as an object {code, msg}: a refusal (a lapsed
     * session included) goes there as well as into data.
     */
    static Handler inner(Handler h) {
        return r -> {
            try {
                return h.handle(r);
            } catch (Fail f) {
                return new Reply(f.getMessage(), new Raw(map("ret", 200, "msg", "", "data",
                        map("code", f.code, "msg", f.getMessage(), "info", map("code", f.code, "msg", f.getMessage())))));
            }
        };
    }

    /** An account by id; Fail when unknown or closed. */
    Account target(String id) throws Fail {
        Account u = null;
        try {
            u = s.account(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
            // no such account
        }
        if (u == null) {
            throw new Fail(1001, "用户不存在");
        }
        if (u.closed) {
            throw new Fail(1002, "该用户已注销");
        }
        return u;
    }

    /** liveuid ("" = self): info[0] is the profile page (UserBean). */
    private Reply getUserHome(Req r) throws Fail {
        Account me = s.auth(r);
        Account u = r.get("liveuid").trim().isEmpty() ? me : target(r.get("liveuid"));
        return ok("", one(so.home(me, u, r.base)));
    }

    /** touid: follows or unfollows; info[0].isattent. */
    private Reply setAttent(Req r) throws Fail {
        Account me = s.auth(r);
        Account to = target(r.get("touid"));
        if (to.id == me.id) {
            throw new Fail(1003, "不能关注自己");
        }
        if (!so.isFollowing(me.id, to.id) && so.blocked(me.id, to.id)) {
            throw new Fail(1004, so.isBlack(me.id, to.id) ? "请先将对方移出黑名单" : "对方已设置权限，无法关注");
        }
        boolean on = so.toggleFollow(me, to);
        return ok(on ? "关注成功" : "已取消关注", one(map("isattent", on ? "1" : "0")));
    }

    /** touid: black-lists or releases; info[0].isblack. */
    private Reply setBlack(Req r) throws Fail {
        Account me = s.auth(r);
        Account to = target(r.get("touid"));
        if (to.id == me.id) {
            throw new Fail(1003, "不能拉黑自己");
        }
        boolean on = so.toggleBlack(me, to);
        return ok(on ? "已拉黑" : "已取消拉黑", one(map("isblack", on ? "1" : "0")));
    }

    /** A page of users from a uid → time map, latest first; time as the app shows it. */
    private List<Map<String, Object>> list(Account me, Map<Integer, Long> m, Req r, boolean formatted, String keywords) {
        List<Map.Entry<Integer, Long>> all = new ArrayList<>(m.entrySet());
        all.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : all) {
            Account u = s.account(e.getKey());
            if (Social.listed(u) && (keywords.isEmpty() || u.nickname.contains(keywords)
                    || String.valueOf(u.id).equals(keywords))) {
                Map<String, Object> item = so.user(me, u, r.base);
                item.put("addtime", formatted ? Social.MINUTE.format(java.time.Instant.ofEpochMilli(e.getValue()))
                        : Social.sec(e.getValue()));
                out.add(item);
            }
        }
        return Social.page(out, r, Social.PAGE);
    }

    /** p: the caller's black list (addtime in epoch seconds). */
    private Reply getBlackList(Req r) throws Fail {
        Account me = s.auth(r);
        return ok("", list(me, Social.of(so.blacks, me.id), r, false, ""));
    }

    /** touid: records that the caller opened touid's profile. */
    private Reply setSee(Req r) throws Fail {
        Account me = s.auth(r);
        so.visit(me, target(r.get("touid")));
        return ok("", null);
    }

    /** p, type: 2 who visited the caller, 1 whom the caller visited (addtime "yyyy-MM-dd HH:mm"). */
    private Reply getSeeList(Req r) throws Fail {
        Account me = s.auth(r);
        Map<Integer, Long> m;
        if (r.get("type").trim().equals("1")) {
            m = Social.of(so.visits, me.id);
        } else {
            m = new java.util.HashMap<>();
            for (Map.Entry<Integer, Map<Integer, Long>> e : so.visits.entrySet()) {
                Long t = e.getValue().get(me.id);
                if (t != null && !so.isBlack(me.id, e.getKey())) {
                    m.put(e.getKey(), t);
                }
            }
        }
        return ok("", list(me, m, r, true, ""));
    }

    /** p, keywords: who follows the caller. */
    private Reply getFansList(Req r) throws Fail {
        Account me = s.auth(r);
        Map<Integer, Long> m = new java.util.HashMap<>();
        for (Map.Entry<Integer, Map<Integer, Long>> e : so.follows.entrySet()) {
            Long t = e.getValue().get(me.id);
            if (t != null) {
                m.put(e.getKey(), t);
            }
        }
        return ok("", list(me, m, r, false, r.get("keywords").trim()));
    }

    /** p, keywords: whom the caller follows. */
    private Reply getFollowsList(Req r) throws Fail {
        Account me = s.auth(r);
        return ok("", list(me, Social.of(so.follows, me.id), r, false, r.get("keywords").trim()));
    }

    /**
     * p, sex: people of that sex seen in the last 24 hours, latest first (last_online_time in epoch
     * seconds); data.slide holds the message-tab banners (image, url).
     */
    private Reply getUserLastOnline(Req r) throws Fail {
        Account me = s.auth(r);
        long since = System.currentTimeMillis() - 24 * 3600 * 1000L;
        List<Account> people = new ArrayList<>();
        for (Account a : so.people(me, r.get("sex").trim())) {
            if (a.lastActive > since) {
                people.add(a);
            }
        }
        people.sort(Comparator.comparingLong((Account a) -> a.lastActive).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account a : Social.page(people, r, Social.PAGE)) {
            out.add(so.user(me, a, r.base));
        }
        return new Reply("", new Raw(map("ret", 200, "msg", "", "data",
                map("code", 0, "msg", "", "info", out, "slide", so.slides(r.base)))));
    }

    /** touid: intimacy with touid (QMDBean: consumeValue, desc, userInfo, toUserInfo, levelList). */
    private Reply getCloseLevel(Req r) throws Fail {
        Account me = s.auth(r);
        Account to = target(r.get("touid"));
        long v = so.consumeOf(me.id, to.id);
        String[] cur = null;
        String[] next = null;
        List<Map<String, Object>> levels = new ArrayList<>();
        for (String[] l : LEVELS) {
            levels.add(map("level", l[0], "level_name", l[1], "level_up", l[2]));
            if (v >= Long.parseLong(l[2])) {
                cur = l;
            } else if (next == null) {
                next = l;
            }
        }
        String desc = (cur == null ? "你们还没有亲密度" : "当前等级：" + cur[1])
                + (next == null ? "，已达最高等级。" : "，再增加" + (Long.parseLong(next[2]) - v) + "°C可升级为" + next[1] + "。")
                + "亲密度由双方互送礼物、通话、私信和表白产生。";
        return ok("", map("consumeValue", String.valueOf(v), "desc", desc,
                "userInfo", map("avatar", s.fileUrl(r.base, me.avatar)),
                "toUserInfo", map("avatar", s.fileUrl(r.base, to.avatar)),
                "levelList", levels));
    }

    /** No session needed: info {list: [{day, love_coin}], desc: [perks]}. */
    private Reply getLoveConfig(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] l : LOVE) {
            list.add(map("day", l[0], "love_coin", l[1]));
        }
        return ok("", map("list", list, "desc", List.of(
                "对方会立即收到你的表白通知", "表白消耗的金币计入你们的亲密度", "表白天数可以累加")));
    }

    /** touid, day: confesses for that many days, paying its price; info {code, msg}. */
    private Reply getLove(Req r) throws Fail {
        Account me = s.auth(r);
        Account to = target(r.get("touid"));
        if (to.id == me.id) {
            throw new Fail(1001, "不能向自己表白");
        }
        if (so.blocked(me.id, to.id)) {
            throw new Fail(1001, "对方已设置权限，无法表白");
        }
        String[] price = null;
        for (String[] l : LOVE) {
            price = l[0].equals(r.get("day").trim()) ? l : price;
        }
        if (price == null) {
            throw new Fail(1003, "请选择表白天数");
        }
        int days = Integer.parseInt(price[0]);
        int coin = Integer.parseInt(price[1]);
        if (me.coin < coin) {
            throw new Fail(1002, "金币不足，请先充值");
        }
        s.money.coin(me, -coin, Money.T_SPEND, "表白墙" + days + "天", to, 0);
        long now = System.currentTimeMillis();
        long from = now;
        for (Social.Love l : so.loves) {
            if (l.uid() == me.id && l.touid() == to.id) {
                from = Math.max(from, l.until());
            }
        }
        so.loves.add(new Social.Love(me.id, to.id, days, coin, now, from + days * 24 * 3600 * 1000L));
        so.notify(to.id, Social.N_LOVE, me.nickname + " 在表白墙向你表白了" + days + "天");
        return ok("表白成功", map("code", 0, "msg", "表白成功"));
    }

    /** lng, lat, city: the caller's position (others see it unless hidden with setLocate). */
    private Reply updateLocation(Req r) throws Fail {
        Account me = s.auth(r);
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(r.get("lng").trim());
            lat = Double.parseDouble(r.get("lat").trim());
        } catch (NumberFormatException e) {
            throw new Fail(1001, "定位信息错误");
        }
        if (Math.abs(lng) > 180 || Math.abs(lat) > 90) {
            throw new Fail(1001, "定位信息错误");
        }
        Social.Profile p = so.profile(me.id);
        p.lng = String.valueOf(lng);
        p.lat = String.valueOf(lat);
        if (!r.get("city").trim().isEmpty()) {
            me.city = r.get("city").trim();
        }
        return ok("", null);
    }

    /** islocate: "0" hides the caller's city and position from others, "1" shows them. */
    private Reply setLocate(Req r) throws Fail {
        Account me = s.auth(r);
        String v = r.get("islocate").trim();
        if (!v.equals("0") && !v.equals("1")) {
            throw new Fail(1001, "参数错误");
        }
        me.islocate = v;
        return ok(v.equals("0") ? "已隐藏位置" : "已公开位置", null);
    }

    private static int callType(Req r) throws Fail {
        String t = r.get("type").trim();
        if (!t.equals("1") && !t.equals("2") && !t.equals("3")) {
            throw new Fail(1001, "招呼类型错误");
        }
        return Integer.parseInt(t);
    }

    private List<Social.Greeting> calls(int uid, int type) {
        List<Social.Greeting> out = new ArrayList<>();
        for (Social.Greeting g : so.greetings) {
            if (g.uid() == uid && g.type() == type) {
                out.add(g);
            }
        }
        return out;
    }

    /** type (1 text, 2 voice, 3 image): info {list: [{id, content, duration}]}, oldest first. */
    private Reply getUserCallList(Req r) throws Fail {
        Account me = s.auth(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Social.Greeting g : calls(me.id, callType(r))) {
            list.add(map("id", String.valueOf(g.id()), "type", String.valueOf(g.type()), "content", g.content(),
                    "duration", g.duration(), "addtime", Social.sec(g.time())));
        }
        return ok("", map("list", list));
    }

    /** type, content (text, or the storage key of the voice or image): adds a greeting. */
    private Reply createUserCall(Req r) throws Fail {
        Account me = s.auth(r);
        int type = callType(r);
        String content = r.get("content").trim();
        if (content.isEmpty() || content.equals("null")) {
            throw new Fail(1002, type == 1 ? "请输入招呼内容" : "文件上传失败，请重试");
        }
        if (calls(me.id, type).size() >= MAX_CALLS) {
            throw new Fail(1003, "每种招呼最多添加" + MAX_CALLS + "条");
        }
        long duration = 0;
        if (type == 1) {
            if (content.codePointCount(0, content.length()) > 100) {
                throw new Fail(1004, "招呼内容不能超过100个字");
            }
        } else {
            Store.StoredFile f = content.startsWith("http") ? null : s.file(content);
            if (f == null) {
                throw new Fail(1005, "文件不存在，请重新上传");
            }
            duration = type == 2 ? mp4Duration(f.data()) : 0;
        }
        so.greetings.add(new Social.Greeting(so.newId(), me.id, type, content, duration, System.currentTimeMillis()));
        if (type == 2) {
            s.money.taskDone(me.id, "2");
        }
        return ok("添加成功", null);
    }

    /**
     * id: deletes one of the caller's greetings. The app reads this answer's data as a bare code
     * (0 deleted, 700 session lapsed, else msg shows), so it is answered so.
     */
    private Reply deleteUserCall(Req r) {
        int code = 0;
        String msg = "删除成功";
        try {
            Account me = s.auth(r);
            Social.Greeting g = null;
            for (Social.Greeting x : so.greetings) {
                g = String.valueOf(x.id()).equals(r.get("id").trim()) && x.uid() == me.id ? x : g;
            }
            if (g == null) {
                throw new Fail(1001, "招呼不存在或已删除");
            }
            so.greetings.remove(g);
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        }
        return new Reply(msg, new Raw(map("ret", 200, "msg", msg, "data", code)));
    }

    /** type: the sender's sex; info is the system greetings for it, in random order. */
    private Reply getSysCallList(Req r) throws Fail {
        s.auth(r);
        List<String> list = new ArrayList<>(r.get("type").trim().equals("2") ? SYS_CALLS_WOMAN : SYS_CALLS_MAN);
        Collections.shuffle(list);
        return ok("", list);
    }

    /** Duration in ms of an MP4/M4A recording from its mvhd box, 0 when it can't be read. */
    static long mp4Duration(byte[] b) {
        for (int i = 4; i + 32 < b.length; i++) {
            if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                int v = b[i + 4];
                int at = i + 8 + (v == 1 ? 16 : 8);
                long scale = be(b, at, 4);
                long dur = be(b, at + 4, v == 1 ? 8 : 4);
                return scale > 0 ? dur * 1000 / scale : 0;
            }
        }
        return 0;
    }

    private static long be(byte[] b, int at, int n) {
        long v = 0;
        for (int k = 0; k < n && at + k < b.length; k++) {
            v = (v << 8) | (b[at + k] & 0xFF);
        }
        return v;
    }
}
