/*
 * Part of the replacement of the app's own server (see Backend): the money parts of module User.
 * The live balance (calls are billed per minute, see Money), the backpack cards, the bills, the
 * daily earnings data, the price lists and the own prices, the newbie and daily tasks, and the
 * invitation centre. A few of these the app reads in another shape than {code, msg, info} (data
 * as a list or as the object itself); those answer the whole body (Backend.Raw) and, without a
 * session, ret 700 with the message.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class UserMoneyApi {
    /** Price lists: price, lowest level that may choose it. */
    static final int[][] MESSAGE_VALUES = {{5, 1}, {10, 1}, {15, 2}, {20, 3}, {30, 5}, {50, 8}};
    static final int[][] VOICE_VALUES = {{20, 1}, {30, 1}, {50, 2}, {80, 3}, {100, 5}, {150, 8}};
    static final int[][] VIDEO_VALUES = {{50, 1}, {80, 1}, {100, 2}, {150, 3}, {200, 5}, {300, 8}};
    static final String INVITE_PAGE = "page/invite.html";
    static final String CHAT_CARD = "prop/chat.png";
    static final String VIDEO_CARD = "prop/video.png";

    /** A body the app reads whole. */
    interface Body {
        Object make(Account a) throws Fail;
    }

    private final Store s;

    UserMoneyApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        s.config.putIfAbsent("agent_one", "10");
        s.config.putIfAbsent("agent_one_host", "5");
        s.config.putIfAbsent("agent_reward", "20");
        s.putFile(CHAT_CARD, "image/png", Money.icon(4, 0x26A69A));
        s.putFile(VIDEO_CARD, "image/png", Money.icon(4, 0x7E57C2));
        s.putFile(INVITE_PAGE, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>邀请你加入</title></head>"
                + "<body style=\"text-align:center;font-family:sans-serif\"><h3>好友邀请你一起来聊天交友</h3>"
                + "<p>下载并注册后，在资料页或“绑定邀请码”中填写邀请码：</p><h2 id=\"code\"></h2>"
                + "<script>var m=location.search.match(/code=([^&]*)/);"
                + "document.getElementById('code').textContent=m?decodeURIComponent(m[1]):'';</script>"
                + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        b.route("User.getUserRealCoin", this::getUserRealCoin);
        b.route("User.getProp", this::getProp);
        b.route("User.getUserFundLogList", this::getUserFundLogList);
        b.route("User.getUserFundChangeTypeData", this::getUserFundChangeTypeData);
        b.route("User.getUserFundLogStatisticsList", this::getUserFundLogStatisticsList);
        b.route("User.getUserDataByDay", r -> raw(r, a -> map("ret", 200, "msg", "", "data", dataByDay(a, r))));
        b.route("User.getMessageValueList", r -> raw(r, a -> values(MESSAGE_VALUES)));
        b.route("User.getVoiceValueList", r -> raw(r, a -> values(VOICE_VALUES)));
        b.route("User.getVideoValueList", r -> raw(r, a -> values(VIDEO_VALUES)));
        b.route("User.setChargeSwitchAndValue", this::setChargeSwitchAndValue);
        b.route("User.getUserTaskList", r -> raw(r, a -> map("ret", 200, "msg", "", "data", tasks(a))));
        b.route("User.receiveUserTaskReward", r -> raw(r, a -> map("ret", 200, "msg", "", "data", receive(a, r))));
        b.route("User.getUserInviteInfo", this::getUserInviteInfo);
        b.route("User.getUserInviteData", this::getUserInviteData);
    }

    private Reply raw(Req r, Body body) {
        try {
            return ok("", new Backend.Raw(body.make(s.auth(r))));
        } catch (Fail f) {
            return ok("", new Backend.Raw(map("ret", f.code, "msg", f.getMessage())));
        }
    }

    /** info[0].real_coin: the balance now (a running call's minutes are taken as they start). */
    private Reply getUserRealCoin(Req r) throws Fail {
        Account a = s.auth(r);
        Money.Call c = s.money.running(a.id);
        if (c != null && c.caller == a.id) {
            c.lastPing = System.currentTimeMillis();
            s.money.bill(c, c.lastPing);
        }
        return ok("", one(map("real_coin", String.valueOf(a.coin), "coin", String.valueOf(a.coin))));
    }

    /** info: both backpack cards, type 1 chat and 2 video, with num and img (also when 0). */
    private Reply getProp(Req r) throws Fail {
        Account a = s.auth(r);
        Money.U u = s.money.u(a.id);
        return ok("", List.of(
                map("type", "1", "name", "聊天卡", "num", String.valueOf(u.chatCards), "img", s.fileUrl(r.base, CHAT_CARD)),
                map("type", "2", "name", "视频卡", "num", String.valueOf(u.videoCards), "img", s.fileUrl(r.base, VIDEO_CARD))));
    }

    /** type 1 coins, 2 points: the fund log, newest first (200 at most). */
    private Reply getUserFundLogList(Req r) throws Fail {
        Account a = s.auth(r);
        int fund = r.get("type").trim().equals("2") ? Money.VOTES : Money.COIN;
        List<Object> list = new ArrayList<>();
        for (int i = s.money.logs.size() - 1; i >= 0 && list.size() < 200; i--) {
            Money.Log l = s.money.logs.get(i);
            if (l.uid() == a.id && l.fundType() == fund) {
                list.add(bill(l));
            }
        }
        return ok("", list);
    }

    private Map<String, Object> bill(Money.Log l) {
        Account other = l.toUid() == 0 ? null : s.account(l.toUid());
        return map("note", l.note(), "change_value", (l.value() > 0 ? "+" : "") + l.value(),
                "fund_type", String.valueOf(l.fundType()), "fund_type_text", l.fundType() == Money.COIN ? "金币" : "积分",
                "change_type", String.valueOf(l.changeType()), "change_type_text", Money.TYPE_TEXT.get(l.changeType()),
                "to_user_nickname", other == null ? "" : other.nickname,
                "call_duration", l.seconds() > 0 ? Money.duration(l.seconds()) : "",
                "create_time", String.valueOf(Money.secs(l.time())));
    }

    /** The filters of the invite reward details: key (change_type, "0" all), value. */
    private Reply getUserFundChangeTypeData(Req r) throws Fail {
        s.auth(r);
        List<Object> list = new ArrayList<>();
        list.add(map("key", "0", "value", "全部"));
        for (int t : new int[]{Money.T_INVITE, Money.T_INVITE_CHARGE, Money.T_INVITE_INCOME}) {
            list.add(map("key", String.valueOf(t), "value", Money.TYPE_TEXT.get(t)));
        }
        return ok("", list);
    }

    /** p, fund_type, change_type ("0" all invite rewards): note, change_value, create_time. */
    private Reply getUserFundLogStatisticsList(Req r) throws Fail {
        Account a = s.auth(r);
        int fund = r.get("fund_type").trim().equals("1") ? Money.COIN : Money.VOTES;
        String type = r.get("change_type").trim();
        List<Money.Log> found = new ArrayList<>();
        for (int i = s.money.logs.size() - 1; i >= 0; i--) {
            Money.Log l = s.money.logs.get(i);
            boolean kind = type.isEmpty() || type.equals("0") ? invite(l.changeType()) : type.equals(String.valueOf(l.changeType()));
            if (l.uid() == a.id && l.fundType() == fund && kind) {
                found.add(l);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Money.Log l : ChargeApi.page(found, r.get("p"))) {
            list.add(bill(l));
        }
        return ok("", list);
    }

    static boolean invite(int type) {
        return type == Money.T_INVITE || type == Money.T_INVITE_CHARGE || type == Money.T_INVITE_INCOME;
    }

    /** date (yyyy-MM-dd): the day's earnings by kind, call time and counts, paid messages and senders. */
    private Map<String, Object> dataByDay(Account a, Req r) throws Fail {
        LocalDate day;
        try {
            day = LocalDate.parse(r.get("date").trim());
        } catch (DateTimeParseException e) {
            throw new Fail(400, "日期格式错误");
        }
        long call = 0, gift = 0, message = 0, task = 0, seconds = 0, calls = 0, messages = 0;
        Set<Integer> senders = new HashSet<>();
        for (Money.Log l : s.money.logs) {
            if (l.uid() != a.id || l.fundType() != Money.VOTES || l.value() <= 0 || !Money.dayOf(l.time()).equals(day)) {
                continue;
            }
            switch (l.changeType()) {
                case Money.T_VIDEO, Money.T_VOICE -> {
                    call += l.value();
                    seconds += l.seconds();
                    calls++;
                }
                case Money.T_GIFT -> gift += l.value();
                case Money.T_MESSAGE -> {
                    message += l.value();
                    messages++;
                    senders.add(l.toUid());
                }
                case Money.T_TASK, Money.T_WEEKLY -> task += l.value();
                default -> {
                }
            }
        }
        return map("date", day.toString(), "total_income", String.valueOf(call + gift + message + task),
                "total_shichang_income", String.valueOf(call), "total_gift_income", String.valueOf(gift),
                "total_message_income", String.valueOf(message), "total_task_income", String.valueOf(task),
                "total_call_sencod", String.valueOf(seconds), "total_call_count", String.valueOf(calls),
                "total_mssage_count", String.valueOf(messages), "total_mssage_user_count", String.valueOf(senders.size()));
    }

    private static Map<String, Object> values(int[][] values) {
        List<Object> list = new ArrayList<>();
        for (int[] v : values) {
            list.add(map("coin", String.valueOf(v[0]), "level", String.valueOf(v[1])));
        }
        return map("ret", 200, "msg", "", "data", list);
    }

    /**
     * message_value, voice_switch, voice_value, video_switch, video_value: the own prices and call
     * switches. An empty value keeps the current one; a new price must be in its list at or below
     * the account's level.
     */
    private Reply setChargeSwitchAndValue(Req r) throws Fail {
        Account a = s.auth(r);
        String message = price(a, r.get("message_value"), a.messageValue, MESSAGE_VALUES);
        String voice = price(a, r.get("voice_value"), a.voiceValue, VOICE_VALUES);
        String video = price(a, r.get("video_value"), a.videoValue, VIDEO_VALUES);
        String voiceSwitch = flag(r.get("voice_switch"), a.isvoice);
        String videoSwitch = flag(r.get("video_switch"), a.isvideo);
        a.messageValue = message;
        a.voiceValue = voice;
        a.videoValue = video;
        a.isvoice = voiceSwitch;
        a.isvideo = videoSwitch;
        return ok("设置成功", one(map("message_value", message, "isvoice", voiceSwitch, "voice_value", voice,
                "isvideo", videoSwitch, "video_value", video)));
    }

    private static String price(Account a, String given, String current, int[][] list) throws Fail {
        String v = given.trim();
        if (v.isEmpty() || v.equals(current)) {
            return current;
        }
        for (int[] p : list) {
            if (String.valueOf(p[0]).equals(v)) {
                if (a.level < p[1]) {
                    throw new Fail(1002, "等级达到" + p[1] + "级才能设置该价格");
                }
                return v;
            }
        }
        throw new Fail(1001, "价格不在可选范围内");
    }

    private static String flag(String given, String current) throws Fail {
        String v = given.trim();
        if (v.isEmpty()) {
            return current;
        }
        if (!v.equals("0") && !v.equals("1")) {
            throw new Fail(1003, "开关参数错误");
        }
        return v;
    }

    /** The tasks for the account's sex: tid, type, name, reward_value, status. */
    private List<Object> tasks(Account a) {
        List<Object> list = new ArrayList<>();
        for (Object[] t : Money.TASKS) {
            if ((Boolean) t[5] && a.sex != 2) {
                continue;
            }
            list.add(map("tid", t[0], "type", t[1], "name", t[2], "reward_value", String.valueOf(reward(a, t)),
                    "status", s.money.taskStatus(a, t)));
        }
        return list;
    }

    private static int reward(Account a, Object[] t) {
        return (Integer) (a.sex == 2 ? t[4] : t[3]);
    }

    /** tid: adds the reward of a done task once (coins for men, points for women); code 200 = done. */
    private Map<String, Object> receive(Account a, Req r) {
        Object[] t = Money.task(r.get("tid").trim());
        if (t == null || (Boolean) t[5] && a.sex != 2) {
            return map("code", 1001, "msg", "任务不存在");
        }
        String status = s.money.taskStatus(a, t);
        if (status.equals("3")) {
            return map("code", 1002, "msg", "奖励已领取");
        }
        if (status.equals("1")) {
            return map("code", 1003, "msg", "任务还未完成");
        }
        s.money.u(a.id).tasksRewarded.add(Money.taskKey(t, Money.today()));
        int reward = reward(a, t);
        String note = "完成任务：" + t[2];
        if (a.sex == 2) {
            s.money.votes(a, reward, Money.T_TASK, note, null, 0);
        } else {
            s.money.coin(a, reward, Money.T_TASK, note, null, 0);
        }
        return map("code", 200, "msg", "领取成功，获得" + reward + (a.sex == 2 ? "积分" : "金币"));
    }

    /** info (an object): agent_one, agent_one_host (%), agent_reward, today/total invites, code, invite_url. */
    private Reply getUserInviteInfo(Req r) throws Fail {
        Account a = s.auth(r);
        s.money.settleInvites();
        int today = 0, total = 0;
        for (Account x : s.accounts()) {
            if (x.inviterId == a.id) {
                total++;
                if (Money.dayOf(s.money.u(x.id).invitedAt).equals(Money.today())) {
                    today++;
                }
            }
        }
        return ok("", map("agent_one", s.config.get("agent_one"), "agent_one_host", s.config.get("agent_one_host"),
                "agent_reward", s.config.get("agent_reward"), "today_invite_num", String.valueOf(today),
                "total_invite_num", String.valueOf(total), "code", a.inviteCode,
                "invite_url", s.fileUrl(r.base, INVITE_PAGE)));
    }

    /**
     * type 1 all, 2 today, 3 yesterday, 4 this week, 5 this month: info (an object) total_value,
     * charge_value (share of invitees' recharges), income_value (share of their earnings),
     * invite_value (invite rewards), in points.
     */
    private Reply getUserInviteData(Req r) throws Fail {
        Account a = s.auth(r);
        s.money.settleInvites();
        LocalDate today = Money.today();
        LocalDate from;
        LocalDate to = today;
        switch (r.get("type").trim()) {
            case "2" -> from = today;
            case "3" -> {
                from = today.minusDays(1);
                to = from;
            }
            case "4" -> from = today.with(DayOfWeek.MONDAY);
            case "5" -> from = today.withDayOfMonth(1);
            default -> from = LocalDate.MIN;
        }
        long charge = 0, income = 0, invite = 0;
        for (Money.Log l : s.money.logs) {
            LocalDate d = Money.dayOf(l.time());
            if (l.uid() != a.id || l.fundType() != Money.VOTES || d.isBefore(from) || d.isAfter(to)) {
                continue;
            }
            switch (l.changeType()) {
                case Money.T_INVITE_CHARGE -> charge += l.value();
                case Money.T_INVITE_INCOME -> income += l.value();
                case Money.T_INVITE -> invite += l.value();
                default -> {
                }
            }
        }
        return ok("", map("total_value", String.valueOf(charge + income + invite), "charge_value", String.valueOf(charge),
                "income_value", String.valueOf(income), "invite_value", String.valueOf(invite)));
    }
}
