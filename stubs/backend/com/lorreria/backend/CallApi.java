/*
 * Part of the replacement of the app's own server (see Backend): module Call, the call notices a
 * call service sends its app server (the app itself calls none of these: its call screens only
 * poll User.getUserRealCoin). A man calling a woman pays her video_value / voice_value coins for
 * each started minute while the call runs (a video card pays the first minute of a video call);
 * she earns get_gift_scale percent of it when the call ends. The paying side must keep polling
 * User.getUserRealCoin (the call screens do, once a minute); a call whose caller stopped polling
 * ends at the last poll. The same is open to tests as store.money.callStart / callEnd.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.util.Map;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class CallApi {
    private final Store s;

    CallApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        b.route("Call.start", this::start);
        b.route("Call.end", this::end);
        b.route("Call.getInfo", this::getInfo);
    }

    /** touid, type (1 voice, 2 video): the caller starts a call; 1002 when the first minute can't be paid. */
    private Reply start(Req r) throws Fail {
        Account a = s.auth(r);
        int to;
        try {
            to = Integer.parseInt(r.get("touid").trim());
        } catch (NumberFormatException e) {
            throw new Fail(1001, "对方不存在");
        }
        Money.Call c = s.money.callStart(a.id, to, r.get("type").trim().equals("2"));
        return ok("", one(info(c)));
    }

    /** callid: either side ends the call; it is settled. */
    private Reply end(Req r) throws Fail {
        Account a = s.auth(r);
        Money.Call c = mine(a, r);
        return ok("通话已结束", one(info(s.money.callEnd(c.id))));
    }

    /** callid: the call's state (end 0 while it runs). */
    private Reply getInfo(Req r) throws Fail {
        return ok("", one(info(mine(s.auth(r), r))));
    }

    private Money.Call mine(Account a, Req r) throws Fail {
        Money.Call c = s.money.calls.get(r.get("callid").trim());
        if (c == null || c.caller != a.id && c.callee != a.id) {
            throw new Fail(1001, "通话不存在");
        }
        return c;
    }

    private Map<String, Object> info(Money.Call c) {
        long end = c.end == 0 ? System.currentTimeMillis() : c.end;
        return map("callid", c.id, "caller", String.valueOf(c.caller), "callee", String.valueOf(c.callee),
                "type", c.video ? "2" : "1", "price", String.valueOf(c.price), "minutes", String.valueOf(c.minutes),
                "cost", String.valueOf(c.cost), "card", c.card ? "1" : "0", "duration", String.valueOf((end - c.start) / 1000),
                "end", c.end == 0 ? "0" : String.valueOf(c.end / 1000), "reason", c.reason,
                "real_coin", String.valueOf(s.account(c.caller).coin));
    }
}
