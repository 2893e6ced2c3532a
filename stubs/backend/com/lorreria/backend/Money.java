/*
 * Part of the replacement of the app's own server (see Backend): the state of money and rewards,
 * reached as store.money. Coins (金币, bought and spent) and points (积分, votes: earned and
 * withdrawn), the fund log behind every bill, recharge and VIP orders (left unpaid: the payment
 * services can't be had; markPaid records a payment), VIP terms, backpack cards, withdrawal
 * accounts and withdrawals, gifts sent, calls billed per minute, tasks, sign-ins, the weekly
 * reward, online time and invitations.
 *
 * Hooks for the other modules and for tests (each takes the store's lock):
 *   taskDone(uid, tid)            a task was done elsewhere: 0 profile completed (Auth.setAuth),
 *                                 2 voice greeting recorded (User.createUserCall type 2),
 *                                 8 dynamic published (Dynamic.setDynamic), 9 dynamic liked
 *                                 (Dynamic.addLike); 10 (a call) is marked here when a call ends;
 *                                 1 real name and 3 real person count from real_status /
 *                                 real_face_status being 2.
 *   chargeMessage(from, to)       bills one chat message (chat card first, then coins).
 *   callStart / callEnd / call    calls billed per started minute at the callee's price.
 *   markPaid(orderId)             a recharge or VIP order was paid: coins or VIP are granted.
 *   lastOrder(uid), order(id)     the newest order of an account and an order, for tests.
 *   reviewCash(id, ok)            an operator passes or refuses a withdrawal (refused: refunded).
 *   grant(uid, coins, note)       an operator adds coins; addCards(uid, type, n) adds backpack cards.
 *   spend(uid, coins, type, note) takes coins for something the platform sells.
 *   spent(from, to), gifts(), lastSeen(uid), vipEnd(uid)  read-only views for other modules;
 *   callsOf(uid)                  the calls an account took part in (oldest first).
 */
package com.lorreria.backend;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Money {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** Fund types: coins and points. */
    public static final int COIN = 1, VOTES = 2;
    /** Change types of the fund log. */
    public static final int T_CHARGE = 1, T_VIP = 2, T_VIDEO = 3, T_VOICE = 4, T_GIFT = 5, T_MESSAGE = 6,
            T_TASK = 7, T_SIGN = 8, T_WEEKLY = 9, T_CASH = 10, T_INVITE = 11, T_INVITE_CHARGE = 12,
            T_INVITE_INCOME = 13, T_CASH_BACK = 14, T_GRANT = 15, T_SPEND = 16;
    static final Map<Integer, String> TYPE_TEXT = new LinkedHashMap<>();

    static {
        TYPE_TEXT.put(T_CHARGE, "充值");
        TYPE_TEXT.put(T_VIP, "开通VIP");
        TYPE_TEXT.put(T_VIDEO, "视频通话");
        TYPE_TEXT.put(T_VOICE, "音频通话");
        TYPE_TEXT.put(T_GIFT, "礼物");
        TYPE_TEXT.put(T_MESSAGE, "图文消息");
        TYPE_TEXT.put(T_TASK, "任务奖励");
        TYPE_TEXT.put(T_SIGN, "签到奖励");
        TYPE_TEXT.put(T_WEEKLY, "周奖励");
        TYPE_TEXT.put(T_CASH, "提现");
        TYPE_TEXT.put(T_INVITE, "邀请奖励");
        TYPE_TEXT.put(T_INVITE_CHARGE, "充值分成");
        TYPE_TEXT.put(T_INVITE_INCOME, "收益分成");
        TYPE_TEXT.put(T_CASH_BACK, "提现退回");
        TYPE_TEXT.put(T_GRANT, "系统赠送");
        TYPE_TEXT.put(T_SPEND, "其他消费");
    }

    /**
     * A paying caller polls its balance (User.getUserRealCoin) at least once a minute during a
     * call; one who has not polled for this long has left it: the call ends at the last poll.
     */
    static final long CALL_TIMEOUT_MS = 150_000L;

    /** One line of the fund log; value is signed, seconds is the call length (0 for others). */
    public record Log(int uid, int fundType, int changeType, long value, String note, int toUid, long seconds,
                      long time) {
    }

    /** A recharge ("charge") or VIP ("vip") order. */
    public static final class Order {
        public String id;
        public int uid;
        public String kind;
        public String pay;
        public String ruleId;
        public BigDecimal money;
        public int coin;
        public int give;
        public int days;
        public boolean paid;
        public long addtime;
        public long paytime;
    }

    /** A bound withdrawal account: type 1 Alipay, 2 WeChat. */
    public static final class CashAccount {
        public int id;
        public int uid;
        public String type;
        public String account;
        public String name;
    }

    /** A withdrawal: status 0 in review, 1 paid, 2 refused. */
    public static final class Cash {
        public int id;
        public int uid;
        public int votes;
        public String money;
        public String type;
        public String account;
        public String name;
        public String mobile;
        public int status;
        public long addtime;
    }

    /** A gift sent. */
    public record GiftSent(int from, int to, String giftId, String name, String thumb, String swf, int nums,
                           int coins, long time) {
    }

    /** A call billed per started minute; the caller pays price coins a minute when price > 0. */
    public static final class Call {
        public String id;
        public int caller;
        public int callee;
        public boolean video;
        public int price;
        public long start;
        public long lastPing;
        public boolean card;
        public int minutes;
        public int cost;
        public long end;
        public String reason = "";
    }

    /** Per-account state of this part. */
    static final class U {
        int chatCards;
        int videoCards;
        long vipEnd;
        long lastSeen;
        final Map<LocalDate, Long> onlineMs = new HashMap<>();
        final Set<String> tasksDone = new HashSet<>();
        final Set<String> tasksRewarded = new HashSet<>();
        LocalDate lastSign;
        int streak;
        String signRemind = "1";
        LocalDate week;
        int received;
        int extracted;
        final Set<String> tiers = new HashSet<>();
        long invitedAt;
        boolean inviteRewarded;
        Call call;
    }

    private final Store s;
    private final Map<Integer, U> users = new HashMap<>();
    final List<Log> logs = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<CashAccount> cashAccounts = new ArrayList<>();
    final List<Cash> cashes = new ArrayList<>();
    final List<GiftSent> gifts = new ArrayList<>();
    final Map<String, Call> calls = new LinkedHashMap<>();
    private int nextId = 1;

    Money(Store s) {
        this.s = s;
    }

    U u(int uid) {
        return users.computeIfAbsent(uid, k -> new U());
    }

    int nextId() {
        return nextId++;
    }

    int config(String key, int def) {
        try {
            return Integer.parseInt(s.config.getOrDefault(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static LocalDate dayOf(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    static long secs(long ms) {
        return ms / 1000;
    }

    // ---- coins, points and the log

    /** Adds (or with a negative delta takes) coins; spending counts as consumption. */
    void coin(Account a, int delta, int type, String note, Account other, long seconds) {
        a.coin += delta;
        if (delta < 0) {
            a.consumption -= delta;
            if (other != null) {
                s.social.addConsume(a.id, other.id, -delta);
            }
        }
        log(a, COIN, type, delta, note, other, seconds);
    }

    /**
     * Takes coins for something the platform sells (e.g. the confession wall), logged under the
     * type; false when the balance is short.
     */
    public boolean spend(int uid, int coins, int type, String note) {
        synchronized (s) {
            Account a = s.account(uid);
            if (a == null || coins < 0 || a.coin < coins) {
                return false;
            }
            coin(a, -coins, type, note, null, 0);
            return true;
        }
    }

    /** Adds (or takes) points; income from calls, gifts and messages also pays the inviter's share. */
    void votes(Account a, int delta, int type, String note, Account other, long seconds) {
        a.votes += delta;
        log(a, VOTES, type, delta, note, other, seconds);
        if (delta > 0 && type != T_CASH_BACK) {
            a.votestotal += delta;
        }
        boolean income = type == T_VIDEO || type == T_VOICE || type == T_GIFT || type == T_MESSAGE;
        Account inviter = a.inviterId == 0 ? null : s.account(a.inviterId);
        if (income && delta > 0 && inviter != null) {
            int share = delta * config("agent_one_host", 5) / 100;
            if (share > 0) {
                votes(inviter, share, T_INVITE_INCOME, "好友" + a.nickname + "收益分成", a, 0);
            }
        }
    }

    void log(Account a, int fund, int type, long value, String note, Account other, long seconds) {
        logs.add(new Log(a.id, fund, type, value, note, other == null ? 0 : other.id, seconds,
                System.currentTimeMillis()));
    }

    /** The payer spends coins on the receiver, who earns points by get_gift_scale (whole points). */
    int earnOf(int coins) {
        return coins * config("get_gift_scale", 50) / 100;
    }

    /** An operator adds coins (a test hook as well). */
    public void grant(int uid, int coins, String note) {
        synchronized (s) {
            coin(s.account(uid), coins, T_GRANT, note, null, 0);
        }
    }

    /** Coins one account has spent on another (gifts, calls, messages). */
    public int spent(int from, int to) {
        synchronized (s) {
            long sum = 0;
            for (Log l : logs) {
                if (l.uid() == from && l.toUid() == to && l.fundType() == COIN && l.value() < 0) {
                    sum -= l.value();
                }
            }
            return (int) sum;
        }
    }

    public List<GiftSent> gifts() {
        synchronized (s) {
            return new ArrayList<>(gifts);
        }
    }

    // ---- presence, VIP expiry and calls: brought up to date on every authenticated request

    /** Called by Store.auth: online time, expired VIP terms and the running calls. */
    void seen(Account a) {
        long now = System.currentTimeMillis();
        U u = u(a.id);
        if (u.lastSeen > 0 && now - u.lastSeen <= 5 * 60_000L && now > u.lastSeen) {
            u.onlineMs.merge(dayOf(now), now - u.lastSeen, Long::sum);
        }
        u.lastSeen = now;
        tick(now);
    }

    public long lastSeen(int uid) {
        synchronized (s) {
            return u(uid).lastSeen;
        }
    }

    double onlineMinutes(int uid, LocalDate day) {
        return u(uid).onlineMs.getOrDefault(day, 0L) / 60000.0;
    }

    void tick(long now) {
        for (Map.Entry<Integer, U> e : users.entrySet()) {
            U u = e.getValue();
            if (u.vipEnd > 0 && u.vipEnd <= now) {
                Account a = s.account(e.getKey());
                if (a != null) {
                    a.isvip = "0";
                }
                u.vipEnd = 0;
            }
        }
        for (Call c : new ArrayList<>(calls.values())) {
            if (c.end == 0) {
                bill(c, now);
            }
        }
    }

    public long vipEnd(int uid) {
        synchronized (s) {
            return u(uid).vipEnd;
        }
    }

    /** Grants or extends VIP by days. */
    void addVip(Account a, int days) {
        U u = u(a.id);
        long now = System.currentTimeMillis();
        u.vipEnd = Math.max(now, u.vipEnd) + days * 24L * 3600 * 1000;
        a.isvip = "1";
    }

    // ---- orders

    Order newOrder(Account a, String kind, String pay) {
        Order o = new Order();
        o.id = (kind.equals("vip") ? "V" : "C")
                + Instant.now().atZone(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", nextId() % 10000);
        o.uid = a.id;
        o.kind = kind;
        o.pay = pay;
        o.addtime = secs(System.currentTimeMillis());
        orders.put(o.id, o);
        return o;
    }

    /** The newest order of an account (for tests that pay it), or null. */
    public String lastOrder(int uid) {
        synchronized (s) {
            String last = null;
            for (Order o : orders.values()) {
                if (o.uid == uid) {
                    last = o.id;
                }
            }
            return last;
        }
    }

    /** An order by id (for tests: what the app ordered), or null. */
    public Order order(String orderId) {
        synchronized (s) {
            return orders.get(orderId);
        }
    }

    /**
     * Records an order as paid (what the payment service's notice does): a recharge adds its coins
     * (and the first-recharge gift while the account has never recharged) and pays the inviter's
     * share; a VIP order grants its days and gift coins. False when unknown or already paid.
     */
    public boolean markPaid(String orderId) {
        synchronized (s) {
            Order o = orders.get(orderId);
            if (o == null || o.paid) {
                return false;
            }
            Account a = s.account(o.uid);
            o.paid = true;
            o.paytime = secs(System.currentTimeMillis());
            if (o.kind.equals("charge")) {
                coin(a, o.coin, T_CHARGE, "充值" + o.money.stripTrailingZeros().toPlainString() + "元", null, 0);
                if (o.give > 0 && !a.charged) {
                    coin(a, o.give, T_CHARGE, "首充赠送", null, 0);
                } else {
                    o.give = 0;
                }
                a.charged = true;
                Account inviter = a.inviterId == 0 ? null : s.account(a.inviterId);
                int share = o.money.multiply(BigDecimal.valueOf(config("cash_rate", 10)))
                        .multiply(BigDecimal.valueOf(config("agent_one", 10))).divide(BigDecimal.valueOf(100)).intValue();
                if (inviter != null && share > 0) {
                    votes(inviter, share, T_INVITE_CHARGE, "好友" + a.nickname + "充值分成", a, 0);
                }
                s.social.notice(a.id, 0, "充值成功，" + (o.coin + o.give) + "金币已到账");
            } else {
                addVip(a, o.days);
                if (o.give > 0) {
                    coin(a, o.give, T_VIP, "开通VIP赠送", null, 0);
                }
                s.social.notice(a.id, 0, "VIP会员开通成功，有效期至" + DAY.format(Instant.ofEpochMilli(u(a.id).vipEnd).atZone(ZONE)));
            }
            return true;
        }
    }

    // ---- withdrawals

    /** An operator passes (paid) or refuses (points refunded) a withdrawal in review. */
    public boolean reviewCash(int cashId, boolean ok) {
        synchronized (s) {
            for (Cash c : cashes) {
                if (c.id == cashId && c.status == 0) {
                    c.status = ok ? 1 : 2;
                    if (!ok) {
                        votes(s.account(c.uid), c.votes, T_CASH_BACK, "提现未通过，积分退回", null, 0);
                    }
                    s.social.notice(c.uid, 0, ok ? "您的" + c.money + "元提现已审核通过，请留意到账"
                            : "您的" + c.money + "元提现未通过审核，" + c.votes + "积分已退回");
                    return true;
                }
            }
            return false;
        }
    }

    // ---- backpack cards

    /** Uses one card of the type (1 chat, 2 video); false when there is none. */
    boolean useCard(int uid, int type) {
        U u = u(uid);
        if (type == 1 && u.chatCards > 0) {
            u.chatCards--;
            return true;
        }
        if (type == 2 && u.videoCards > 0) {
            u.videoCards--;
            return true;
        }
        return false;
    }

    /** Adds backpack cards of the type (1 chat, 2 video); sign-in rewards and tests use it. */
    public void addCards(int uid, int type, int n) {
        synchronized (s) {
            if (type == 1) {
                u(uid).chatCards += n;
            } else {
                u(uid).videoCards += n;
            }
        }
    }

    // ---- paid chat and calls

    /** Who pays between two accounts: a man pays a woman (the app's rule); 0 = nobody pays. */
    static boolean pays(Account from, Account to) {
        return from.sex == 1 && to.sex != 1;
    }

    static int price(String v) {
        try {
            return Math.max(0, new BigDecimal(v.trim()).intValue());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Bills one chat message from one account to another at the receiver's message_value: a chat
     * card is used first, else coins. Returns 0 when billed or free, 1002 when the sender's coins
     * are short (the message should then not be delivered).
     */
    public int chargeMessage(int fromUid, int toUid) {
        synchronized (s) {
            Account from = s.account(fromUid);
            Account to = s.account(toUid);
            int price = pays(from, to) ? price(to.messageValue) : 0;
            if (price == 0) {
                return 0;
            }
            boolean card = useCard(fromUid, 1);
            if (!card && from.coin < price) {
                return 1002;
            }
            if (!card) {
                coin(from, -price, T_MESSAGE, "私信消息", to, 0);
            }
            votes(to, earnOf(price), T_MESSAGE, card ? "私信消息（聊天卡）" : "私信消息", from, 0);
            return 0;
        }
    }

    /**
     * Starts a call from caller to callee (video or voice). A man calling a woman pays her
     * video_value / voice_value each started minute; a video card pays the first minute of a
     * video call. Fails when the callee has the call type switched off or the caller can't pay
     * the first minute. An earlier running call of either side is ended first.
     */
    public Call callStart(int callerId, int calleeId, boolean video) throws Backend.Fail {
        synchronized (s) {
            Account caller = s.account(callerId);
            Account callee = s.account(calleeId);
            if (callee == null || callee.closed || callee == caller) {
                throw new Backend.Fail(1001, "对方不存在");
            }
            if (video ? !"1".equals(callee.isvideo) : !"1".equals(callee.isvoice)) {
                throw new Backend.Fail(1003, video ? "对方已关闭视频通话" : "对方已关闭语音通话");
            }
            long now = System.currentTimeMillis();
            for (Account x : new Account[]{caller, callee}) {
                Call old = u(x.id).call;
                if (old != null && old.end == 0) {
                    finish(old, now, "新通话开始");
                }
            }
            Call c = new Call();
            c.id = "call" + nextId();
            c.caller = callerId;
            c.callee = calleeId;
            c.video = video;
            c.price = pays(caller, callee) ? price(video ? callee.videoValue : callee.voiceValue) : 0;
            c.start = now;
            c.lastPing = now;
            c.card = c.price > 0 && video && useCard(callerId, 2);
            if (c.price > 0 && !c.card && caller.coin < c.price) {
                throw new Backend.Fail(1002, "余额不足，请先充值");
            }
            calls.put(c.id, c);
            u(callerId).call = c;
            u(calleeId).call = c;
            bill(c, now);
            return c;
        }
    }

    /** Ends a call (either side, or a test) and settles it; null when unknown. */
    public Call callEnd(String callId) {
        synchronized (s) {
            Call c = calls.get(callId);
            if (c != null && c.end == 0) {
                long now = System.currentTimeMillis();
                bill(c, now);
                if (c.end == 0) {
                    finish(c, now, "挂断");
                }
            }
            return c;
        }
    }

    public Call call(String callId) {
        synchronized (s) {
            return calls.get(callId);
        }
    }

    public List<Call> callsOf(int uid) {
        synchronized (s) {
            List<Call> list = new ArrayList<>();
            for (Call c : calls.values()) {
                if (c.caller == uid || c.callee == uid) {
                    list.add(c);
                }
            }
            return list;
        }
    }

    /** The running call of an account, or null. */
    Call running(int uid) {
        Call c = u(uid).call;
        return c != null && c.end == 0 ? c : null;
    }

    /** Charges each started minute; ends the call when the caller stopped polling or can't pay. */
    void bill(Call c, long now) {
        if (c.price > 0 && now - c.lastPing > CALL_TIMEOUT_MS) {
            finish(c, c.lastPing, "通话超时");
            return;
        }
        Account caller = s.account(c.caller);
        int due = (int) ((now - c.start) / 60_000L) + 1;
        while (c.minutes < due) {
            boolean free = c.minutes == 0 && c.card;
            if (!free && c.price > 0) {
                if (caller.coin < c.price) {
                    finish(c, now, "余额不足");
                    return;
                }
                caller.coin -= c.price;
                caller.consumption += c.price;
                c.cost += c.price;
            }
            c.minutes++;
        }
    }

    /** Settles an ended call: the caller's bill, the callee's earnings and the call task. */
    void finish(Call c, long end, String reason) {
        c.end = Math.max(end, c.start);
        c.reason = reason;
        Account caller = s.account(c.caller);
        Account callee = s.account(c.callee);
        long seconds = (c.end - c.start) / 1000;
        int type = c.video ? T_VIDEO : T_VOICE;
        String what = c.video ? "视频通话" : "语音通话";
        if (c.cost > 0) {
            log(caller, COIN, type, -c.cost, what, callee, seconds);
            s.social.addConsume(c.caller, c.callee, c.cost);
        }
        int paid = c.cost + (c.card ? c.price : 0);
        if (paid > 0) {
            votes(callee, earnOf(paid), type, what + (c.card ? "（含视频卡）" : ""), caller, seconds);
        }
        if (seconds > 0) {
            taskDone(c.caller, "10");
            taskDone(c.callee, "10");
        }
    }

    /** A 120×120 icon: shape 0 coin, 1 heart, 2 diamond, 3 star, 4 gift box, in the colour on its tint. */
    static byte[] icon(int shape, int color) {
        int bg = Social.mix(color, 0xFFFFFF, 0.85);
        return Social.png(120, 120, (px, py) -> {
            double x = (px - 60) / 42.0, y = -(py - 62) / 42.0;
            double r = Math.hypot(x, y), th = Math.atan2(y, x);
            boolean in;
            switch (shape) {
                case 1: in = Math.pow(x * x + y * y - 1, 3) - x * x * y * y * y <= 0; break;
                case 2: in = Math.abs(x) + Math.abs(y) <= 1; break;
                case 3: in = r <= 0.62 + 0.38 * Math.cos(5 * (th - Math.PI / 2)); break;
                case 4: in = Math.abs(x) < 0.85 && Math.abs(y) < 0.75; break;
                default: in = r <= 1;
            }
            if (!in) {
                return bg;
            }
            boolean mark = shape == 4 ? Math.abs(x) < 0.12 || Math.abs(y) < 0.12 : shape == 0 && r > 0.75;
            return mark ? Social.mix(color, 0xFFFFFF, 0.5) : color;
        });
    }

    static String duration(long seconds) {
        return seconds >= 60 ? seconds / 60 + "分" + seconds % 60 + "秒" : seconds + "秒";
    }

    // ---- tasks

    /** tid, type (1 newbie, 2 daily), name, reward for men (coins), reward for women (points), women only. */
    static final Object[][] TASKS = {
            {"0", "1", "完善个人资料", 20, 20, false},
            {"1", "1", "完成实名认证", 30, 30, false},
            {"3", "1", "完成真人认证", 30, 30, false},
            {"2", "1", "录制一条语音招呼", 0, 20, true},
            {"8", "2", "发布一条动态", 10, 10, false},
            {"9", "2", "给一条动态点赞", 5, 5, false},
            {"10", "2", "完成一次语音或视频通话", 10, 10, false},
    };

    static Object[] task(String tid) {
        for (Object[] t : TASKS) {
            if (t[0].equals(tid)) {
                return t;
            }
        }
        return null;
    }

    /** The key a task is recorded under: newbie tasks once, daily tasks once a day. */
    static String taskKey(Object[] t, LocalDate day) {
        return t[1].equals("1") ? (String) t[0] : day + ":" + t[0];
    }

    /** Marks a task done for an account (see the header for who calls it). Unknown tids are ignored. */
    public void taskDone(int uid, String tid) {
        synchronized (s) {
            Object[] t = task(tid);
            if (t != null) {
                u(uid).tasksDone.add(taskKey(t, today()));
            }
        }
    }

    /** 1 to do, 2 reward waiting, 3 done and rewarded; identity checks also count from the account. */
    String taskStatus(Account a, Object[] t) {
        U u = u(a.id);
        String key = taskKey(t, today());
        if (u.tasksRewarded.contains(key)) {
            return "3";
        }
        boolean done = u.tasksDone.contains(key)
                || t[0].equals("1") && "2".equals(a.realStatus)
                || t[0].equals("3") && "2".equals(a.realFaceStatus);
        return done ? "2" : "1";
    }

    // ---- invitations

    /**
     * Brings the invitations up to date: each account with an inviter pays the inviter the
     * invite reward once (accounts that gave a code at registration count from their
     * registration time).
     */
    void settleInvites() {
        for (Account a : s.accounts()) {
            if (a.inviterId == 0) {
                continue;
            }
            U u = u(a.id);
            if (u.invitedAt == 0) {
                u.invitedAt = a.regTime;
            }
            Account inviter = s.account(a.inviterId);
            if (!u.inviteRewarded && inviter != null) {
                u.inviteRewarded = true;
                int reward = config("agent_reward", 20);
                if (reward > 0) {
                    votes(inviter, reward, T_INVITE, "邀请好友" + a.nickname, a, 0);
                }
            }
        }
    }
}
