/*
 * Part of the replacement of the app's own server (see Backend): module Home, the lists of people
 * (Home.getConfig is in HomeApi). "遇见" (getHot) is everyone of the asked sex, online first;
 * "缘分" (getAttention) the people the caller follows; freeMate the match suggestions; search by
 * nickname or id; getBannerGift the latest gifts sent (Social.giftSent). The IM service copies
 * each chat message here, so a pair that has chatted is offered 私聊 instead of 打招呼.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;
import com.netease.nimlib.local.ImServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class HomeFeedApi {
    private final Store s;
    private final Social so;

    HomeFeedApi(Store s) {
        this.s = s;
        this.so = s.social;
    }

    void install(Backend b) {
        b.route("Home.getHot", this::getHot);
        b.route("Home.getAttention", this::getAttention);
        b.route("Home.search", this::search);
        b.route("Home.freeMate", this::freeMate);
        b.route("Home.getBannerGift", this::getBannerGift);
        ImServer.get().setMessageCopy((from, to) -> {
            try {
                so.chatted(Integer.parseInt(from), Integer.parseInt(to));
            } catch (NumberFormatException ignored) {
                // not an app account
            }
        });
    }

    /** Online first, then by the last time seen. */
    private Comparator<Account> active() {
        return Comparator.comparing((Account a) -> !so.online(a))
                .thenComparing(a -> -(a.lastActive > 0 ? a.lastActive : a.regTime));
    }

    private List<Map<String, Object>> users(Account me, List<Account> people, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account a : people) {
            out.add(so.user(me, a, base));
        }
        return out;
    }

    /** type, p, sex: info[0].list is a page of users of that sex. */
    private Reply getHot(Req r) throws Fail {
        Account me = s.auth(r);
        List<Account> people = so.people(me, r.get("sex").trim());
        people.sort(active());
        return ok("", one(map("list", users(me, Social.page(people, r, Social.PAGE), r.base))));
    }

    /** type, p, sex: info is a page of the users the caller follows (of that sex), latest first. */
    private Reply getAttention(Req r) throws Fail {
        Account me = s.auth(r);
        String sex = r.get("sex").trim();
        List<Account> people = new ArrayList<>();
        for (int id : Social.reversed(new ArrayList<>(Social.of(so.follows, me.id).keySet()))) {
            Account a = s.account(id);
            if (Social.listed(a) && (sex.isEmpty() || String.valueOf(a.sex).equals(sex))) {
                people.add(a);
            }
        }
        return ok("", users(me, Social.page(people, r, Social.PAGE), r.base));
    }

    /** key, sex: users whose nickname holds key (any sex when key is an exact id). */
    private Reply search(Req r) throws Fail {
        Account me = s.auth(r);
        String key = r.get("key").trim();
        if (key.isEmpty()) {
            throw new Fail(1001, "请输入昵称或ID");
        }
        List<Account> found = new ArrayList<>();
        for (Account a : so.people(me, "")) {
            if (String.valueOf(a.id).equals(key)
                    || (a.nickname.contains(key) && String.valueOf(a.sex).equals(r.get("sex").trim()))) {
                found.add(a);
            }
        }
        found.sort(active());
        return ok("", users(me, found.subList(0, Math.min(found.size(), 50)), r.base));
    }

    /** p, sex: six suggestions a page, people not chatted with yet first, online first. */
    private Reply freeMate(Req r) throws Fail {
        Account me = s.auth(r);
        List<Account> people = so.people(me, r.get("sex").trim());
        people.sort(Comparator.comparing((Account a) -> so.chats.contains(Social.pair(me.id, a.id))).thenComparing(active()));
        return ok("", users(me, Social.page(people, r, 6), r.base));
    }

    /** The latest gifts sent (GiftBannerBean), newest first. */
    private Reply getBannerGift(Req r) throws Fail {
        s.auth(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Social.GiftNote g : Social.reversed(so.gifts)) {
            Account from = s.account(g.from());
            Account to = s.account(g.to());
            if (out.size() < 20 && from != null && to != null) {
                out.add(map("user_avatar", s.fileUrl(r.base, from.avatar), "user_nickname", from.nickname,
                        "to_nickname", to.nickname, "name", g.name(), "num", String.valueOf(g.num()),
                        "swf", s.fileUrl(r.base, g.swf())));
            }
        }
        return ok("", out);
    }
}
