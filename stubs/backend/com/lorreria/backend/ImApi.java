/*
 * Part of the replacement of the app's own server (see Backend): module Im. The notices an account
 * has received (type 0 system, 1 identity checks, 3 likes of its posts, 5 reports, 6 new
 * followers, 8 confessions; other modules add theirs with Social.notice) and the intimacy with
 * another account. It is also the IM's message callback (the IM stand-in ImServer asks it before
 * it delivers a chat message, as NetEase IM asks the app's server): it keeps both user cards in
 * the IM current, refuses a message to someone who black-listed the sender (7101) and bills a
 * message the app marks as paid (remote extension messageValue not empty) through
 * Money.chargeMessage: a chat card, else the receiver's message_value in coins; 1002 when the
 * coins are short, and the message is not delivered.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;
import com.netease.nimlib.local.ImServer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;

final class ImApi {
    private final Store s;
    private final Social so;

    ImApi(Store s) {
        this.s = s;
        this.so = s.social;
    }

    void install(Backend b) {
        b.route("Im.getSysNotice", this::getSysNotice);
        b.route("Im.getLastSysNotice", this::getLastSysNotice);
        b.route("Im.getUserConsumeValue", this::getUserConsumeValue);
        ImServer.get().setSendCallback((from, message) -> beforeSend(b, from, message));
    }

    private int beforeSend(Backend b, String from, IMMessage message) {
        synchronized (s) {
            Account a = account(from);
            Account to = account(message.getSessionId());
            if (a == null || to == null) {
                return ImServer.OK;
            }
            for (Account x : new Account[]{a, to}) {
                ImServer.get().setProfile(String.valueOf(x.id), x.nickname, s.fileUrl(b.url(), x.avatar));
            }
            if (so.isBlack(to.id, a.id)) {
                return 7101;
            }
            Map<String, Object> ext = message.getRemoteExtension();
            boolean paid = ext != null && ext.get("messageValue") != null && !String.valueOf(ext.get("messageValue")).isEmpty();
            int code = paid ? s.money.chargeMessage(a.id, to.id) : 0;
            return code == 0 ? ImServer.OK : code;
        }
    }

    private Account account(String imAccount) {
        try {
            return s.account(Integer.parseInt(imAccount));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * p, type (comma list of notice types, "" = all): the caller's notices, newest first
     * (MessageBean / DynamicMsgBean: content, addtime, from_uid, ext{from_uid_info, dynamic_info}).
     */
    private Reply getSysNotice(Req r) throws Fail {
        Account me = s.auth(r);
        Set<String> types = new HashSet<>();
        for (String t : r.get("type").split(",")) {
            if (!t.trim().isEmpty()) {
                types.add(t.trim());
            }
        }
        List<Social.Notice> list = new ArrayList<>();
        for (Social.Notice n : so.noticesOf(me)) {
            if (types.isEmpty() || types.contains(String.valueOf(n.type()))) {
                list.add(n);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Social.Notice n : Social.page(list, r, Social.PAGE)) {
            out.add(so.notice(n, r.base));
        }
        return ok("", out);
    }

    /** The caller's latest notice as an object {content, addtime, ...}. */
    private Reply getLastSysNotice(Req r) throws Fail {
        Account me = s.auth(r);
        List<Social.Notice> list = so.noticesOf(me);
        return ok("", list.isEmpty() ? map() : so.notice(list.get(0), r.base));
    }

    /** touid: info {user_consume_value}, the coins spent between the two (intimacy, °C). */
    private Reply getUserConsumeValue(Req r) throws Fail {
        Account me = s.auth(r);
        int to;
        try {
            to = Integer.parseInt(r.get("touid").trim());
        } catch (NumberFormatException e) {
            throw new Fail(1001, "用户不存在");
        }
        return ok("", map("touid", String.valueOf(to), "user_consume_value", String.valueOf(so.consumeOf(me.id, to))));
    }
}
