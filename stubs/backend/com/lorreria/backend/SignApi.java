/*
 * Part of the replacement of the app's own server (see Backend): module Sign, the daily sign-in.
 * A seven-day round of rewards (coins, chat cards, video cards); signing on consecutive days walks
 * the round, a missed day starts it again. Once a day, for the server's date (Asia/Shanghai).
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class SignApi {
    /** Rewards of day 1..7: sign_type (0 coins, 1 chat cards, 2 video cards), amount. */
    static final int[][] ROUND = {{0, 10}, {1, 1}, {0, 20}, {2, 1}, {0, 30}, {1, 2}, {2, 2}};
    static final String COIN_ICON = "sign/coin.png";

    private final Store s;

    SignApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        s.config.putIfAbsent("sign_switch", "1");
        s.putFile(COIN_ICON, "image/png", Money.icon(0, 0xFFB300));
        b.route("Sign.getSignInfo", this::getSignInfo);
        b.route("Sign.sign", this::sign);
        b.route("Sign.setSignRemind", this::setSignRemind);
    }

    /** Days of the current round already signed (0..7) and whether today is one of them. */
    private static int done(Money.U u, LocalDate today) {
        if (u.lastSign == null) {
            return 0;
        }
        if (u.lastSign.equals(today)) {
            return (u.streak - 1) % 7 + 1;
        }
        return u.lastSign.equals(today.minusDays(1)) ? u.streak % 7 : 0;
    }

    /**
     * The whole body (the app reads it as DailyConfigBean): data.info {day (days in a row),
     * sign_remind, sign_switch, list of the round: sign_type, day, sign, img, is_sign, today}.
     */
    private Reply getSignInfo(Req r) {
        Account a;
        try {
            a = s.auth(r);
        } catch (Fail f) {
            return ok("", new Backend.Raw(map("ret", f.code, "msg", f.getMessage())));
        }
        Money.U u = s.money.u(a.id);
        LocalDate today = Money.today();
        boolean signedToday = today.equals(u.lastSign);
        int done = done(u, today);
        int todayIndex = signedToday ? done : done + 1;
        int streak = signedToday || today.minusDays(1).equals(u.lastSign) ? u.streak : 0;
        List<Object> list = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            int[] reward = ROUND[d - 1];
            String img = reward[0] == 0 ? COIN_ICON : reward[0] == 1 ? UserMoneyApi.CHAT_CARD : UserMoneyApi.VIDEO_CARD;
            list.add(map("sign_type", String.valueOf(reward[0]), "day", String.valueOf(d), "sign", String.valueOf(reward[1]),
                    "img", s.fileUrl(r.base, img), "is_sign", d <= done ? "1" : "0", "today", d == todayIndex ? "1" : "0"));
        }
        return ok("", map("day", String.valueOf(streak), "sign_remind", u.signRemind,
                "sign_switch", s.config.get("sign_switch"), "list", list));
    }

    /** date (yyyy-MM-dd, today): signs once a day and adds the day's reward. */
    private Reply sign(Req r) throws Fail {
        Account a = s.auth(r);
        Money.U u = s.money.u(a.id);
        LocalDate today = Money.today();
        if (!r.get("date").trim().equals(today.toString())) {
            throw new Fail(1001, "签到日期有误，请检查手机时间");
        }
        if (today.equals(u.lastSign)) {
            throw new Fail(1002, "今天已经签到过了");
        }
        int index = done(u, today);
        u.streak = today.minusDays(1).equals(u.lastSign) ? u.streak + 1 : 1;
        u.lastSign = today;
        int[] reward = ROUND[index];
        String what;
        if (reward[0] == 0) {
            s.money.coin(a, reward[1], Money.T_SIGN, "第" + (index + 1) + "天签到", null, 0);
            what = "金币x" + reward[1];
        } else {
            s.money.addCards(a.id, reward[0], reward[1]);
            what = (reward[0] == 1 ? "聊天卡x" : "视频卡x") + reward[1];
        }
        return ok("签到成功，获得" + what, one(map("day", String.valueOf(u.streak), "sign_type", String.valueOf(reward[0]),
                "sign", String.valueOf(reward[1]))));
    }

    /** sign_remind ("1" on, "0" off): the reminder switch; info[0] {code, msg}. */
    private Reply setSignRemind(Req r) throws Fail {
        Account a = s.auth(r);
        String v = r.get("sign_remind").trim();
        if (!v.equals("0") && !v.equals("1")) {
            throw new Fail(1001, "参数错误");
        }
        s.money.u(a.id).signRemind = v;
        return ok("设置成功", one(map("code", 0, "msg", v.equals("1") ? "已开启签到提醒" : "已关闭签到提醒")));
    }
}
