/*
 * Part of the replacement of the app's own server (see Backend): module Login. SMS codes, the
 * three ways to log in (SMS code, carrier one-tap token, WeChat with phone binding) and
 * cancelling an account.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.util.Map;

import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class LoginApi {
    /** Carrier one-tap tokens have the form "onetap:<phone>" and stand for that number. */
    static final String ONE_TAP_PREFIX = "onetap:";

    private final Store s;

    LoginApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        b.route("Login.getCode", this::getCode);
        b.route("Login.loginByCode", this::loginByCode);
        b.route("Login.userLoginByToken", this::loginByToken);
        b.route("Login.userLoginByWeixinToken", this::loginByWeixin);
        b.route("Login.logout", this::logout);
    }

    /** mobile, sign = md5("mobile=" + mobile + "&" + SALT): sends a code to the mobile. */
    private Reply getCode(Req r) throws Fail {
        String mobile = checkMobile(r.get("mobile").trim());
        if (!Store.md5("mobile=" + mobile + "&" + Store.SALT).equalsIgnoreCase(r.get("sign"))) {
            throw new Fail(1003, "签名错误");
        }
        s.sendCode(mobile);
        return ok("验证码已发送", null);
    }

    /** user_name (mobile), sms_code: logs in, creating the account on first use. */
    private Reply loginByCode(Req r) throws Fail {
        String mobile = checkMobile(r.get("user_name").trim());
        checkCode(mobile, r.get("sms_code").trim());
        return loginMobile(mobile, r);
    }

    /** token: the carrier's one-tap token, which resolves to a phone number. */
    private Reply loginByToken(Req r) throws Fail {
        String token = r.get("token").trim();
        String mobile = token.startsWith(ONE_TAP_PREFIX) ? token.substring(ONE_TAP_PREFIX.length()) : "";
        if (!Store.validMobile(mobile)) {
            throw new Fail(1008, "一键登录失败，请使用其他方式登录");
        }
        return loginMobile(mobile, r);
    }

    /**
     * unionid, gender, name, profile_image_url [, user_name, sms_code]: logs in the account bound to
     * the WeChat unionid; without one, code 2001 asks for a phone, and with user_name and sms_code
     * the phone's account (found or new) is bound to the unionid.
     */
    private Reply loginByWeixin(Req r) throws Fail {
        String unionid = r.get("unionid").trim();
        if (unionid.isEmpty()) {
            throw new Fail(1009, "微信授权失败");
        }
        Account a = s.byUnionid(unionid);
        if (a != null) {
            return answer(a, false, r);
        }
        String mobile = r.get("user_name").trim();
        String code = r.get("sms_code").trim();
        if (mobile.isEmpty() && code.isEmpty()) {
            throw new Fail(2001, "请绑定手机号");
        }
        checkMobile(mobile);
        checkCode(mobile, code);
        a = s.byMobile(mobile);
        boolean isNew = a == null;
        if (a != null && !a.unionid.isEmpty()) {
            throw new Fail(1010, "该手机号已绑定其他微信");
        }
        if (isNew) {
            a = s.register(mobile);
            a.nickname = r.get("name").trim();
            a.avatar = r.get("profile_image_url").trim();
        }
        s.setUnionid(a, unionid);
        return answer(a, isNew, r);
    }

    /** Cancels (closes) the account of the session. */
    private Reply logout(Req r) throws Fail {
        s.close(s.auth(r));
        return ok("账号已注销", null);
    }

    private Reply loginMobile(String mobile, Req r) {
        Account a = s.byMobile(mobile);
        boolean isNew = a == null;
        if (isNew) {
            a = s.register(mobile);
        }
        return answer(a, isNew, r);
    }

    private Reply answer(Account a, boolean isNew, Req r) {
        s.login(a, r);
        Map<String, Object> info = a.info(s, r.base);
        info.put("token", a.token);
        info.put("isreg", isNew ? "1" : "0");
        return ok("登录成功", one(info));
    }

    private static String checkMobile(String mobile) throws Fail {
        if (mobile.isEmpty()) {
            throw new Fail(1001, "请输入手机号码");
        }
        if (!Store.validMobile(mobile)) {
            throw new Fail(1002, "请输入正确的手机号码");
        }
        return mobile;
    }

    private void checkCode(String mobile, String code) throws Fail {
        if (code.isEmpty()) {
            throw new Fail(1004, "请输入验证码");
        }
        s.useCode(mobile, code);
    }
}
