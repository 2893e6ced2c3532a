/*
 * Part of the replacement of the app's own server (see Backend): module Cash, withdrawing points.
 * Earnings with the withdrawal tiers, the bound Alipay (type 1) and WeChat (type 2) accounts, the
 * withdrawal itself (points are taken at once; the withdrawal waits in review, see
 * store.money.reviewCash) and the withdrawal records.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class CashApi {
    /** Tiers: id, value (yuan), real money (yuan), type ("2" = paid at once). */
    static final String[][] TIERS = {
            {"1", "10", "10", "2"},
            {"2", "50", "50", "2"},
            {"3", "100", "100", "1"},
            {"4", "300", "300", "1"},
            {"5", "500", "500", "1"},
            {"6", "1000", "1000", "1"},
    };

    private final Store s;

    CashApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        b.route("Cash.getProfit", this::getProfit);
        b.route("Cash.getUserAccountInfo", this::getUserAccountInfo);
        b.route("Cash.setUserAccount", r -> saveAccount(r, false));
        b.route("Cash.upUserAccount", r -> saveAccount(r, true));
        b.route("Cash.setCash", this::setCash);
        b.route("Cash.getOrderList", this::getOrderList);
    }

    /** info[0]: votes, total (yuan), cash_rate (points a yuan), tips, cash_can_value_data. */
    private Reply getProfit(Req r) throws Fail {
        Account a = s.auth(r);
        int rate = s.money.config("cash_rate", 10);
        List<Object> tiers = new ArrayList<>();
        for (String[] t : TIERS) {
            tiers.add(map("id", t[0], "value", t[1], "real_money", t[2], "type", t[3]));
        }
        String total = BigDecimal.valueOf(a.votes).divide(BigDecimal.valueOf(rate), 2, RoundingMode.DOWN).toPlainString();
        String tips = "1. " + rate + "积分可提现1元，提现需完成实名认证和真人认证；\n"
                + "2. 提现申请提交后进入审核，秒到账档位审核通过即到账，其他档位1-3个工作日到账；\n"
                + "3. 审核未通过的提现，积分将退回账户。";
        return ok("", one(map("votes", String.valueOf(a.votes), "total", total, "cash_rate", String.valueOf(rate),
                "tips", tips, "cash_can_value_data", tiers)));
    }

    /** type: the bound account of that type as an object {id, type, account, name}; no info when none. */
    private Reply getUserAccountInfo(Req r) throws Fail {
        Account a = s.auth(r);
        Money.CashAccount c = account(a, r.get("type").trim());
        if (c == null) {
            return ok("", new Backend.Raw(map("ret", 200, "msg", "", "data", map("code", 0, "msg", "未绑定账号"))));
        }
        return ok("", map("id", String.valueOf(c.id), "type", c.type, "account", c.account, "name", c.name,
                "mobile", a.mobile));
    }

    /** type, account[, name (Alipay)][, id (update)]: binds or changes the account of that type. */
    private Reply saveAccount(Req r, boolean update) throws Fail {
        Account a = s.auth(r);
        String type = r.get("type").trim();
        String account = r.get("account").trim();
        String name = r.get("name").trim();
        if (!type.equals("1") && !type.equals("2")) {
            throw new Fail(1001, "账号类型错误");
        }
        if (account.isEmpty()) {
            throw new Fail(1002, type.equals("1") ? "请输入支付宝账号" : "请输入微信账号");
        }
        if (type.equals("1") && name.isEmpty()) {
            throw new Fail(1003, "请输入真实姓名");
        }
        Money.CashAccount c = account(a, type);
        if (update) {
            if (c == null || !String.valueOf(c.id).equals(r.get("id").trim())) {
                throw new Fail(1004, "账号不存在，请重新绑定");
            }
        } else if (c != null) {
            throw new Fail(1005, "已绑定该类型账号，请修改");
        } else {
            c = new Money.CashAccount();
            c.id = s.money.nextId();
            c.uid = a.id;
            c.type = type;
            s.money.cashAccounts.add(c);
        }
        c.account = account;
        c.name = name;
        return ok(update ? "修改成功" : "绑定成功", null);
    }

    private Money.CashAccount account(Account a, String type) {
        for (Money.CashAccount c : s.money.cashAccounts) {
            if (c.uid == a.id && c.type.equals(type)) {
                return c;
            }
        }
        return null;
    }

    /**
     * accountid, cashvote (tier value × cash_rate), id (tier): the app's checks (real name and real
     * person, a bound account, the tier's points, the balance); the points are taken and the
     * withdrawal waits in review.
     */
    private Reply setCash(Req r) throws Fail {
        Account a = s.auth(r);
        if (!"2".equals(a.realStatus) || !"2".equals(a.realFaceStatus)) {
            throw new Fail(1001, "请先完成实名认证和真人认证");
        }
        String[] tier = null;
        for (String[] t : TIERS) {
            if (t[0].equals(r.get("id").trim())) {
                tier = t;
            }
        }
        if (tier == null) {
            throw new Fail(1002, "请选择提现金额");
        }
        Money.CashAccount acc = null;
        for (Money.CashAccount c : s.money.cashAccounts) {
            if (c.uid == a.id && String.valueOf(c.id).equals(r.get("accountid").trim())) {
                acc = c;
            }
        }
        if (acc == null) {
            throw new Fail(1003, "未绑定账号");
        }
        int votes = Integer.parseInt(tier[1]) * s.money.config("cash_rate", 10);
        BigDecimal sent = ChargeApi.amount(r.get("cashvote"));
        if (sent == null || sent.compareTo(BigDecimal.valueOf(votes)) != 0) {
            throw new Fail(1004, "提现积分有误，请刷新后重试");
        }
        if (a.votes < votes) {
            throw new Fail(1005, "积分不足");
        }
        Money.Cash c = new Money.Cash();
        c.id = s.money.nextId();
        c.uid = a.id;
        c.votes = votes;
        c.money = tier[2];
        c.type = acc.type;
        c.account = acc.account;
        c.name = acc.name;
        c.mobile = a.mobile;
        c.addtime = System.currentTimeMillis() / 1000;
        s.money.cashes.add(c);
        s.money.votes(a, -votes, Money.T_CASH, "提现" + tier[2] + "元到" + (acc.type.equals("1") ? "支付宝" : "微信"), null, 0);
        return ok("提现申请已提交，请等待审核", one(map("id", String.valueOf(c.id))));
    }

    /** p: the withdrawals, newest first: votes, money, type, account, name, mobile, status, addtime. */
    private Reply getOrderList(Req r) throws Fail {
        Account a = s.auth(r);
        List<Money.Cash> mine = new ArrayList<>();
        for (Money.Cash c : s.money.cashes) {
            if (c.uid == a.id) {
                mine.add(0, c);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Money.Cash c : ChargeApi.page(mine, r.get("p"))) {
            list.add(map("id", String.valueOf(c.id), "votes", String.valueOf(c.votes), "money", c.money, "type", c.type,
                    "account", c.account, "name", c.name, "mobile", c.mobile, "status", String.valueOf(c.status),
                    "addtime", String.valueOf(c.addtime)));
        }
        return ok("", list);
    }
}
