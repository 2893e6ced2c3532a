/*
 * Part of the replacement of the app's own server (see Backend): module Charge, coin recharge.
 * The recharge tiers, WeChat and Alipay orders and the list of paid recharges. An order is left
 * unpaid, since the payment services can't be had: store.money.markPaid(orderId) records the
 * payment notice, and only then are the coins added.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class ChargeApi {
    /** Recharge tiers: id, money (yuan), coins, first-recharge gift coins. */
    static final String[][] RULES = {
            {"1", "6", "60", "60"},
            {"2", "30", "300", "100"},
            {"3", "68", "680", "200"},
            {"4", "128", "1280", "300"},
            {"5", "328", "3280", "500"},
            {"6", "648", "6480", "1000"},
    };
    static final int PAGE = 20;

    private final Store s;

    ChargeApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        s.config.putIfAbsent("charge_rate", "10");
        s.config.putIfAbsent("wx_appid", "wx-appid-placeholder");
        s.config.putIfAbsent("wx_partnerid", "wx-partner-placeholder");
        s.config.putIfAbsent("ali_appid", "ali-appid-placeholder");
        b.route("Charge.getChargeRules", this::getChargeRules);
        b.route("Charge.getWxOrder", r -> order(r, "wx"));
        b.route("Charge.getAliOrder", r -> order(r, "ali"));
        b.route("Charge.getOrderList", this::getOrderList);
    }

    /** info: the tiers; is_first_charge is "1" (with give) while the account has never recharged. */
    private Reply getChargeRules(Req r) throws Fail {
        Account a = s.auth(r);
        List<Object> list = new ArrayList<>();
        for (String[] rule : RULES) {
            list.add(map("id", rule[0], "coin", rule[2], "coin_ios", rule[2], "product_id", "coin_" + rule[2],
                    "name", rule[2] + "金币", "money", rule[1], "give", rule[3],
                    "is_first_charge", a.charged ? "0" : "1"));
        }
        return ok("", list);
    }

    /**
     * changeid (a tier id, or "0" with charge_type 1 for a typed amount), money, coin, charge_type:
     * makes an unpaid order; info[0] holds what the payment SDK takes.
     */
    private Reply order(Req r, String pay) throws Fail {
        Account a = s.auth(r);
        String changeid = r.get("changeid").trim();
        BigDecimal money = amount(r.get("money"));
        String ruleId = "0";
        int coin;
        int give = 0;
        if (r.get("charge_type").trim().equals("1") || changeid.equals("0")) {
            if (money == null || money.compareTo(BigDecimal.ONE) < 0 || money.compareTo(BigDecimal.valueOf(50000)) > 0) {
                throw new Fail(1001, "充值金额为1-50000元");
            }
            BigDecimal coins = money.multiply(BigDecimal.valueOf(s.money.config("charge_rate", 10)));
            BigDecimal sent = amount(r.get("coin"));
            if (coins.stripTrailingZeros().scale() > 0 || sent != null && sent.compareTo(coins) != 0) {
                throw new Fail(1002, "充值金额有误");
            }
            coin = coins.intValue();
        } else {
            String[] rule = rule(changeid);
            if (rule == null) {
                throw new Fail(1003, "充值规则不存在");
            }
            if (money == null || money.compareTo(new BigDecimal(rule[1])) != 0) {
                throw new Fail(1002, "充值金额有误");
            }
            ruleId = rule[0];
            coin = Integer.parseInt(rule[2]);
            give = a.charged ? 0 : Integer.parseInt(rule[3]);
        }
        Money.Order o = s.money.newOrder(a, "charge", pay);
        o.ruleId = ruleId;
        o.coin = coin;
        o.give = give;
        o.money = money;
        return ok("下单成功", one(payInfo(s, o, coin + "金币")));
    }

    /** What WeChat Pay (appid … sign) and Alipay (the order string in sign) take, for an order. */
    static Map<String, Object> payInfo(Store s, Money.Order o, String subject) {
        String amount = o.money.stripTrailingZeros().toPlainString();
        if (o.pay.equals("wx")) {
            String nonce = s.hex(16);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + o.id;
            String signed = "appid=" + s.config.get("wx_appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + s.config.get("wx_partnerid") + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + Store.SALT;
            return map("orderid", o.id, "appid", s.config.get("wx_appid"), "partnerid", s.config.get("wx_partnerid"),
                    "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time,
                    "sign", Store.md5(signed).toUpperCase());
        }
        String order = "app_id=" + s.config.get("ali_appid") + "&biz_content={\"out_trade_no\":\"" + o.id
                + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + subject + "\"}&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=MD5&version=1.0";
        return map("orderid", o.id, "sign", order + "&sign=" + Store.md5(order + "&" + Store.SALT));
    }

    /** p: the paid recharges, newest first, 20 a page: addtime, coin, coin_give, money, orderno. */
    private Reply getOrderList(Req r) throws Fail {
        Account a = s.auth(r);
        List<Money.Order> paid = new ArrayList<>();
        for (Money.Order o : s.money.orders.values()) {
            if (o.uid == a.id && o.kind.equals("charge") && o.paid) {
                paid.add(0, o);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Money.Order o : page(paid, r.get("p"))) {
            list.add(map("orderno", o.id, "addtime", String.valueOf(o.paytime), "coin", String.valueOf(o.coin),
                    "coin_give", String.valueOf(o.give), "money", o.money.stripTrailingZeros().toPlainString(),
                    "type", o.pay.equals("wx") ? "2" : "1"));
        }
        return ok("", list);
    }

    static String[] rule(String id) {
        for (String[] rule : RULES) {
            if (rule[0].equals(id)) {
                return rule;
            }
        }
        return null;
    }

    static BigDecimal amount(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** One page (p from 1, 20 a page) of a list. */
    static <T> List<T> page(List<T> all, String p) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(p.trim()));
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.min(all.size(), (n - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }
}
