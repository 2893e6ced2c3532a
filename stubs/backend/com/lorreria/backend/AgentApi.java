/*
 * Part of the replacement of the app's own server (see Backend): module Agent, binding an inviter
 * by invite code after registration. The inviter then gets the invite reward and shares of the
 * account's recharges and earnings (see Money).
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import static com.lorreria.backend.Backend.ok;

final class AgentApi {
    private final Store s;

    AgentApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        b.route("Agent.setAgent", this::setAgent);
    }

    /** code: the inviter's invite code; once per account, not oneself nor someone one invited. */
    private Reply setAgent(Req r) throws Fail {
        Account a = s.auth(r);
        String code = r.get("code").trim();
        if (code.isEmpty()) {
            throw new Fail(1001, "请输入邀请码");
        }
        if (a.inviterId != 0) {
            throw new Fail(1002, "您已绑定过邀请人");
        }
        Account inviter = s.byInviteCode(code);
        if (inviter == null) {
            throw new Fail(1003, "邀请码不存在");
        }
        if (inviter == a) {
            throw new Fail(1004, "不能绑定自己的邀请码");
        }
        for (Account x = inviter; x != null && x.inviterId != 0; x = s.account(x.inviterId)) {
            if (x.inviterId == a.id) {
                throw new Fail(1005, "不能绑定自己邀请的用户");
            }
        }
        a.inviterId = inviter.id;
        s.money.u(a.id).invitedAt = System.currentTimeMillis();
        s.money.settleInvites();
        return ok("绑定成功", null);
    }
}
