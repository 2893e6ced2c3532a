/*
 * Part of the replacement of the app's own server (see Backend): module Vip. The VIP centre with
 * its plans, buying a plan with coins (coin_money yuan at charge_rate coins a yuan), and WeChat /
 * Alipay orders for a plan, left unpaid like the recharge orders (store.money.markPaid grants it).
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class VipApi {
    /** Plans: id, name, days, price (yuan), original price, gift coins. */
    static final String[][] PLANS = {
            {"1", "1个月", "30", "30", "45", "100"},
            {"2", "3个月", "90", "78", "135", "300"},
            {"3", "12个月", "365", "268", "540", "1200"},
    };

    private final Store s;

    VipApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        b.route("Vip.myVip", this::myVip);
        b.route("Vip.buyVip", this::buyVip);
        b.route("Vip.getWxOrder", r -> order(r, "wx"));
        b.route("Vip.getAliOrder", r -> order(r, "ali"));
    }

    /** info[0]: isvip, endtime (yyyy-MM-dd, "" when not VIP), list of plans. */
    private Reply myVip(Req r) throws Fail {
        Account a = s.auth(r);
        List<Object> list = new ArrayList<>();
        for (String[] p : PLANS) {
            list.add(map("id", p[0], "name", p[1], "coin_money", p[3], "yuan_coin_money", p[4],
                    "sheng_coin", new BigDecimal(p[4]).subtract(new BigDecimal(p[3])).toPlainString(),
                    "give_coin", p[5], "days", p[2], "message", 0, "call_num", 0, "minute", 0));
        }
        return ok("", one(map("isvip", a.isvip, "endtime", endtime(a), "list", list)));
    }

    private String endtime(Account a) {
        long end = s.money.vipEnd(a.id);
        return "1".equals(a.isvip) && end > 0 ? Money.DAY.format(Instant.ofEpochMilli(end).atZone(Money.ZONE)) : "";
    }

    /** vipid, money (the plan's coin_money): pays with coins; info[0]: isvip, endtime. */
    private Reply buyVip(Req r) throws Fail {
        Account a = s.auth(r);
        String[] p = plan(r);
        int cost = new BigDecimal(p[3]).multiply(BigDecimal.valueOf(s.money.config("charge_rate", 10))).intValue();
        if (a.coin < cost) {
            throw new Fail(1002, "金币不足，开通需要" + cost + "金币");
        }
        s.money.coin(a, -cost, Money.T_VIP, "开通VIP（" + p[1] + "）", null, 0);
        s.money.addVip(a, Integer.parseInt(p[2]));
        int give = Integer.parseInt(p[5]);
        if (give > 0) {
            s.money.coin(a, give, Money.T_VIP, "开通VIP赠送", null, 0);
        }
        return ok("开通成功", one(map("isvip", a.isvip, "endtime", endtime(a), "coin", String.valueOf(a.coin))));
    }

    /** vipid, money: an unpaid order for the plan; info[0] as Charge's orders. */
    private Reply order(Req r, String pay) throws Fail {
        Account a = s.auth(r);
        String[] p = plan(r);
        Money.Order o = s.money.newOrder(a, "vip", pay);
        o.ruleId = p[0];
        o.money = new BigDecimal(p[3]);
        o.days = Integer.parseInt(p[2]);
        o.give = Integer.parseInt(p[5]);
        return ok("下单成功", one(ChargeApi.payInfo(s, o, "VIP会员" + p[1])));
    }

    private static String[] plan(Req r) throws Fail {
        String id = r.get("vipid").trim();
        for (String[] p : PLANS) {
            if (p[0].equals(id)) {
                BigDecimal money = ChargeApi.amount(r.get("money"));
                if (money == null || money.compareTo(new BigDecimal(p[3])) != 0) {
                    throw new Fail(1002, "套餐价格有误，请刷新后重试");
                }
                return p;
            }
        }
        throw new Fail(1001, "请选择会员期限");
    }
}
