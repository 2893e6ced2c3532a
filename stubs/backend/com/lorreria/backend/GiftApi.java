/*
 * Part of the replacement of the app's own server (see Backend): module Gift. The gift list and
 * sending gifts: the sender's coins pay count × price (1002 / 1003 when the balance is short,
 * which the app answers with the recharge dialog) and the receiver earns get_gift_scale percent of
 * it as points. Gift pictures are made here and served from the storage; there are no SVGA
 * animations (swf and svga are empty, so the app shows none).
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.List;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class GiftApi {
    /** Gifts: id, name, price (coins), vip_type ("2" = VIP only), icon shape, colour. */
    static final Object[][] GIFTS = {
            {"1", "玫瑰", 10, "0", 1, 0xE53935},
            {"2", "爱心", 20, "0", 1, 0xF06292},
            {"3", "棒棒糖", 52, "0", 0, 0xFFB300},
            {"4", "香吻", 99, "0", 1, 0xD81B60},
            {"5", "星星", 131, "0", 3, 0xFDD835},
            {"6", "钻戒", 188, "0", 2, 0x42A5F5},
            {"7", "礼盒", 288, "0", 4, 0x8E24AA},
            {"8", "跑车", 520, "0", 4, 0xEF6C00},
            {"9", "城堡", 1314, "0", 4, 0x5C6BC0},
            {"10", "皇冠", 666, "2", 3, 0xFFA000},
    };

    private final Store s;

    GiftApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        for (Object[] g : GIFTS) {
            s.putFile(key(g), "image/png", Money.icon((Integer) g[4], (Integer) g[5]));
        }
        b.route("Gift.getGiftList", this::getGiftList);
        b.route("Gift.sendGift", this::sendGift);
    }

    private static String key(Object[] g) {
        return "gift/" + g[0] + ".png";
    }

    /** info[0].list: id, name, thumb, needcoin, svga, vip_type, type. */
    private Reply getGiftList(Req r) throws Fail {
        s.auth(r);
        List<Object> list = new ArrayList<>();
        for (Object[] g : GIFTS) {
            list.add(map("id", g[0], "name", g[1], "thumb", s.fileUrl(r.base, key(g)), "needcoin", String.valueOf(g[2]),
                    "svga", "", "vip_type", g[3], "type", "0"));
        }
        return ok("", one(map("list", list)));
    }

    /**
     * liveuid (receiver), giftid, nums (-1 = as many as the balance pays): info is an object
     * {gift_info: {id, name, thumb, swf, nums, total}, user_info: {coin}}.
     */
    private Reply sendGift(Req r) throws Fail {
        Account a = s.auth(r);
        Object[] g = null;
        for (Object[] x : GIFTS) {
            if (x[0].equals(r.get("giftid").trim())) {
                g = x;
            }
        }
        if (g == null) {
            throw new Fail(1001, "礼物不存在");
        }
        Account to = null;
        try {
            to = s.account(Integer.parseInt(r.get("liveuid").trim()));
        } catch (NumberFormatException ignored) {
            // no such account
        }
        if (to == null || to.closed) {
            throw new Fail(1005, "对方不存在");
        }
        if (to == a) {
            throw new Fail(1006, "不能给自己送礼物");
        }
        if ("2".equals(g[3]) && !"1".equals(a.isvip)) {
            throw new Fail(1004, "此礼物VIP可使用");
        }
        int price = (Integer) g[2];
        int nums;
        try {
            nums = Integer.parseInt(r.get("nums").trim());
        } catch (NumberFormatException e) {
            nums = 1;
        }
        if (nums == -1) {
            nums = a.coin / price;
            if (nums < 1) {
                throw new Fail(1003, "余额不足，请先充值");
            }
        } else if (nums < 1) {
            throw new Fail(1007, "请选择赠送数量");
        }
        int total = price * nums;
        if (a.coin < total) {
            throw new Fail(1002, "余额不足，请先充值");
        }
        String what = g[1] + "x" + nums;
        s.money.coin(a, -total, Money.T_GIFT, "赠送礼物" + what, to, 0);
        s.money.votes(to, s.money.earnOf(total), Money.T_GIFT, "收到礼物" + what, a, 0);
        String thumb = s.fileUrl(r.base, key(g));
        s.money.gifts.add(new Money.GiftSent(a.id, to.id, (String) g[0], (String) g[1], thumb, "", nums, total,
                System.currentTimeMillis()));
        s.social.giftSent(a.id, to.id, (String) g[1], "", nums);
        return ok("赠送成功", map(
                "gift_info", map("id", g[0], "name", g[1], "thumb", thumb, "swf", "", "nums", String.valueOf(nums),
                        "total", String.valueOf(total)),
                "user_info", map("coin", String.valueOf(a.coin), "votes", String.valueOf(a.votes))));
    }
}
