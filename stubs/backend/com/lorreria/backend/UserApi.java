/*
 * Part of the replacement of the app's own server (see Backend): module User, the parts that
 * login and registration need: own profile, first profile, random nicknames, changing the mobile,
 * the frozen-account notice and the static pages.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class UserApi {
    private final Store s;

    UserApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        b.route("User.getBaseInfo", this::getBaseInfo);
        b.route("User.upUserInfo", this::upUserInfo);
        b.route("User.getRandNickname", this::getRandNickname);
        b.route("User.changeMobile", this::changeMobile);
        b.route("User.isCloseAccount", this::isCloseAccount);
        b.route("User.getPageInfo", this::getPageInfo);
    }

    private Reply getBaseInfo(Req r) throws Fail {
        return ok("", one(s.auth(r).info(s, r.base)));
    }

    /** avatar (file key, "" = keep or default), name, sex (1/2), birthday (epoch s), code (invite code). */
    private Reply upUserInfo(Req r) throws Fail {
        Account a = s.auth(r);
        String sexStr = r.get("sex").trim();
        if (!sexStr.equals("1") && !sexStr.equals("2")) {
            throw new Fail(1001, "请选择性别");
        }
        int sex = Integer.parseInt(sexStr);
        if (a.sex != 0 && a.sex != sex) {
            throw new Fail(1002, "性别设置后不可修改");
        }
        String name = r.get("name").trim();
        if (name.isEmpty()) {
            throw new Fail(1003, "请输入昵称");
        }
        if (name.codePointCount(0, name.length()) > 12) {
            throw new Fail(1003, "昵称不能超过12个字");
        }
        long birthday;
        try {
            birthday = Long.parseLong(r.get("birthday").trim());
        } catch (NumberFormatException e) {
            throw new Fail(1004, "请选择生日");
        }
        if (birthday * 1000 > System.currentTimeMillis()) {
            throw new Fail(1004, "生日不能晚于今天");
        }
        String avatar = r.get("avatar").trim();
        if (!avatar.isEmpty() && !avatar.startsWith("http") && s.file(avatar) == null) {
            throw new Fail(1005, "头像不存在，请重新上传");
        }
        String code = r.get("code").trim();
        Account inviter = null;
        if (!code.isEmpty()) {
            inviter = s.byInviteCode(code);
            if (inviter == null || inviter == a) {
                throw new Fail(1006, "邀请码不存在");
            }
        }
        setProfile(a, sex, name, avatar, String.valueOf(birthday));
        if (inviter != null && a.inviterId == 0) {
            a.inviterId = inviter.id;
        }
        return ok("保存成功", one(a.info(s, r.base)));
    }

    /** Sets the first profile; an empty avatar keeps the current one or takes the default for the sex. */
    static void setProfile(Account a, int sex, String name, String avatar, String birthday) {
        a.sex = sex;
        a.nickname = name;
        a.birthday = birthday;
        if (!avatar.isEmpty()) {
            a.avatar = avatar;
        } else if (a.avatar.isEmpty()) {
            a.avatar = sex == 2 ? Seed.WOMAN_AVATAR : Seed.MAN_AVATAR;
        }
    }

    /** sex: a nickname for that sex that no account uses yet. */
    private Reply getRandNickname(Req r) throws Fail {
        s.auth(r);
        List<String> names = r.get("sex").trim().equals("2") ? Seed.WOMAN_NAMES : Seed.MAN_NAMES;
        Set<String> used = new HashSet<>();
        for (Account x : s.accounts()) {
            used.add(x.nickname);
        }
        List<String> free = new ArrayList<>();
        for (String n : names) {
            if (!used.contains(n)) {
                free.add(n);
            }
        }
        String nick = free.isEmpty()
                ? names.get(s.nextInt(names.size())) + (100 + s.nextInt(900))
                : free.get(s.nextInt(free.size()));
        return ok("", map("nick_name", nick));
    }

    /** mobile, sms_code: moves the account to a new mobile; the result code is info[0].code. */
    private Reply changeMobile(Req r) throws Fail {
        Account a = s.auth(r);
        String mobile = r.get("mobile").trim();
        String code = r.get("sms_code").trim();
        if (!Store.validMobile(mobile)) {
            return result(1001, "请输入正确的手机号码");
        }
        if (code.isEmpty()) {
            return result(1004, "请输入验证码");
        }
        if (mobile.equals(a.mobile)) {
            return result(1002, "新手机号不能与原手机号相同");
        }
        Account other = s.byMobile(mobile);
        if (other != null && other != a) {
            return result(1003, "该手机号已被其他账号绑定");
        }
        try {
            s.useCode(mobile, code);
        } catch (Fail f) {
            return result(f.code, f.getMessage());
        }
        s.setMobile(a, mobile);
        return result(0, "手机号修改成功");
    }

    private static Reply result(int code, String msg) {
        return ok(msg, one(map("code", code, "msg", msg)));
    }

    /** info is an object while the account is frozen (times in epoch seconds), else an empty list. */
    private Reply isCloseAccount(Req r) throws Fail {
        Account a = s.auth(r);
        if (!a.frozen(System.currentTimeMillis())) {
            return ok("", null);
        }
        return ok("账号已被冻结", map(
                "user_login", a.mobile,
                "frozen_start_time", String.valueOf(a.frozenStart / 1000),
                "frozen_end_time", String.valueOf(a.frozenEnd / 1000),
                "frozen_reason", a.frozenReason,
                "service_qq", s.config.get("service_qq")));
    }

    /** id: a static page; no session needed (the agreements show before login). info is an object. */
    private Reply getPageInfo(Req r) throws Fail {
        String[] page = Seed.PAGES.get(r.get("id").trim());
        if (page == null) {
            throw new Fail(1001, "页面不存在");
        }
        Map<String, Object> info = map("id", r.get("id").trim(), "post_title", page[0], "post_content", page[1]);
        return ok("", info);
    }
}
