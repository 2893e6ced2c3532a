/*
 * Part of the replacement of the app's own server (see Backend): module Weekly, the weekly reward
 * of the women who earn. Each day two tiers can be claimed once the day's online time and
 * earnings reach them; claimed rewards wait as "received" points until at least profit_num are
 * moved to the earnings at once. The week starts on Monday: what is still waiting then lapses.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.time.DayOfWeek;
import java.time.LocalDate;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class WeeklyApi {
    private final Store s;

    WeeklyApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        s.config.putIfAbsent("weekly_profit_num", "100");
        s.config.putIfAbsent("weekly_online_duration", "60");
        s.config.putIfAbsent("weekly_profit_today_1", "100");
        s.config.putIfAbsent("weekly_profit_reward_1", "10");
        s.config.putIfAbsent("weekly_profit_today_2", "300");
        s.config.putIfAbsent("weekly_profit_reward_2", "30");
        b.route("Weekly.getInfo", this::getInfo);
        b.route("Weekly.receive", this::receive);
        b.route("Weekly.withdraw", this::withdraw);
        b.route("Weekly.getRule", this::getRule);
    }

    private int conf(String key) {
        return s.money.config("weekly_" + key, 0);
    }

    /** The account's state for the current week (a new week starts empty). */
    private Money.U week(Account a) {
        Money.U u = s.money.u(a.id);
        LocalDate monday = Money.today().with(DayOfWeek.MONDAY);
        if (!monday.equals(u.week)) {
            u.week = monday;
            u.received = 0;
            u.extracted = 0;
            u.tiers.clear();
        }
        return u;
    }

    /** Today's earnings in points: calls, gifts and messages. */
    private long income(Account a) {
        long sum = 0;
        LocalDate today = Money.today();
        for (Money.Log l : s.money.logs) {
            int t = l.changeType();
            if (l.uid() == a.id && l.fundType() == Money.VOTES && l.value() > 0 && Money.dayOf(l.time()).equals(today)
                    && (t == Money.T_VIDEO || t == Money.T_VOICE || t == Money.T_GIFT || t == Money.T_MESSAGE)) {
                sum += l.value();
            }
        }
        return sum;
    }

    /** The whole body (ZhouJiangLiBean): data.info, an object. Without a session ret 700. */
    private Reply getInfo(Req r) {
        Account a;
        try {
            a = s.auth(r);
        } catch (Fail f) {
            return ok("", new Backend.Raw(map("ret", f.code, "msg", f.getMessage())));
        }
        Money.U u = week(a);
        String today = Money.today().toString();
        return ok("", map("profit_num", String.valueOf(conf("profit_num")), "unclaimed", String.valueOf(u.extracted),
                "received", String.valueOf(u.received), "minute", Math.floor(s.money.onlineMinutes(a.id, Money.today()) * 10) / 10,
                "total_income", (double) income(a), "online_duration", String.valueOf(conf("online_duration")),
                "profit_today_1", String.valueOf(conf("profit_today_1")), "profit_today_2", String.valueOf(conf("profit_today_2")),
                "profit_reward_1", String.valueOf(conf("profit_reward_1")), "profit_reward_2", String.valueOf(conf("profit_reward_2")),
                "level_1", u.tiers.contains(today + ":1") ? "1" : "0", "level_2", u.tiers.contains(today + ":2") ? "1" : "0"));
    }

    /** type (1 or 2): claims today's tier when the online time and earnings reach it; info[0].msg. */
    private Reply receive(Req r) throws Fail {
        Account a = s.auth(r);
        String type = r.get("type").trim();
        if (!type.equals("1") && !type.equals("2")) {
            throw new Fail(1001, "奖励档位错误");
        }
        Money.U u = week(a);
        String key = Money.today() + ":" + type;
        if (u.tiers.contains(key)) {
            throw new Fail(1002, "今日该档奖励已领取");
        }
        if (s.money.onlineMinutes(a.id, Money.today()) < conf("online_duration")) {
            throw new Fail(1003, "今日在线时长未满" + conf("online_duration") + "分钟");
        }
        int need = conf("profit_today_" + type);
        if (income(a) < need) {
            throw new Fail(1004, "今日收益未达到" + need + "积分");
        }
        u.tiers.add(key);
        int reward = conf("profit_reward_" + type);
        u.received += reward;
        String msg = "领取成功，" + reward + "积分已计入待提取";
        return ok(msg, one(map("msg", msg, "received", String.valueOf(u.received))));
    }

    /** score (the points waiting): moves them to the earnings when at least profit_num. */
    private Reply withdraw(Req r) throws Fail {
        Account a = s.auth(r);
        Money.U u = week(a);
        int score;
        try {
            score = Integer.parseInt(r.get("score").trim());
        } catch (NumberFormatException e) {
            throw new Fail(1001, "提取积分有误");
        }
        if (score > u.received || score <= 0) {
            throw new Fail(1001, "提取积分有误");
        }
        if (score < conf("profit_num")) {
            throw new Fail(1002, "提现积分需大于最小提现积分！");
        }
        u.received -= score;
        u.extracted += score;
        s.money.votes(a, score, Money.T_WEEKLY, "周奖励提取", null, 0);
        return ok("提取成功", one(map("received", String.valueOf(u.received), "unclaimed", String.valueOf(u.extracted),
                "votes", String.valueOf(a.votes))));
    }

    /** No session needed: info is the rule text. */
    private Reply getRule(Req r) {
        return ok("", "1. 每日在线满" + conf("online_duration") + "分钟且当日收益达到" + conf("profit_today_1")
                + "积分，可领取" + conf("profit_reward_1") + "积分；当日收益达到" + conf("profit_today_2") + "积分，可再领取"
                + conf("profit_reward_2") + "积分。\n2. 每档奖励每天可领取一次，领取后计入待提取积分。\n3. 待提取积分满"
                + conf("profit_num") + "即可一次提取到积分收益。\n4. 每周一零点开始新的一周，未提取的积分将清零，请及时提取。");
    }
}
