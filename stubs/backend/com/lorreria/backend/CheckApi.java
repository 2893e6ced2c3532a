/*
 * Part of the replacement of the app's own server (see Backend): module User, the identity checks.
 * The real checks (the ID-card register and the face-verification service) can't be had: the ID
 * number and name are checked for form (check digit, date of birth, adulthood) and ID-card and
 * selfie submissions are kept pending review. The face check is decided here: a well-formed name
 * and ID number open one (certifyId), and its result marks the account real-name and real-person
 * verified once the device has done its part.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.regex.Pattern;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class CheckApi {
    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5·]{2,20}");
    private static final Pattern ID = Pattern.compile("\\d{17}[\\dXx]");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    private final Store s;
    private final Social so;

    CheckApi(Store s) {
        this.s = s;
        this.so = s.social;
    }

    void install(Backend b) {
        b.route("User.cardAuthentication", this::cardAuthentication);
        b.route("User.getCertifyId", SocialApi.inner(this::getCertifyId));
        b.route("User.getFaceVerifyResult", SocialApi.inner(this::getFaceVerifyResult));
        b.route("User.realAuthentication", this::realAuthentication);
    }

    /** Checks a name and a mainland ID number for form; Fail with the reason. */
    static void checkIdentity(String name, String no) throws Fail {
        if (!NAME.matcher(name).matches()) {
            throw new Fail(1001, "请输入正确的真实姓名");
        }
        if (!ID.matcher(no).matches()) {
            throw new Fail(1002, "请输入正确的18位身份证号");
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_DIGITS.charAt(sum % 11) != Character.toUpperCase(no.charAt(17))) {
            throw new Fail(1002, "身份证号校验失败，请检查后重新输入");
        }
        LocalDate born;
        try {
            born = LocalDate.parse(no.substring(6, 14), YMD);
        } catch (RuntimeException e) {
            throw new Fail(1002, "身份证号中的出生日期有误");
        }
        LocalDate today = LocalDate.now(Social.ZONE);
        if (born.isAfter(today) || born.getYear() < 1900) {
            throw new Fail(1002, "身份证号中的出生日期有误");
        }
        if (Period.between(born, today).getYears() < 18) {
            throw new Fail(1003, "未满18周岁，无法认证");
        }
    }

    private void checkNotUsed(Account me, String no) throws Fail {
        for (Social.Check c : so.checks) {
            if (c.uid() != me.id && c.idNo().equalsIgnoreCase(no)) {
                throw new Fail(1004, "该身份证号已被其他账号使用");
            }
        }
    }

    /**
     * real_name, id_card: ID-card real-name check. info[0] {code, msg}; only code 0 would mean
     * verified, so a well-formed submission is kept pending review (code 1).
     */
    private Reply cardAuthentication(Req r) throws Fail {
        Account me = s.auth(r);
        String name = r.get("real_name").trim();
        String no = r.get("id_card").trim();
        if ("2".equals(me.realStatus)) {
            return result(1005, "您已完成实名认证");
        }
        try {
            checkIdentity(name, no);
            checkNotUsed(me, no);
        } catch (Fail f) {
            return result(f.code, f.getMessage());
        }
        so.checks.removeIf(c -> c.uid() == me.id && c.kind().equals("card"));
        so.checks.add(new Social.Check(me.id, "card", name, no.toUpperCase(), "", System.currentTimeMillis()));
        so.notify(me.id, Social.N_CHECK, "您的实名认证资料已提交，请耐心等待审核。");
        return result(1, "资料已提交，请等待审核");
    }

    private static Reply result(int code, String msg) {
        return ok(msg, one(map("code", code, "msg", msg)));
    }

    /**
     * meta_info, cert_name, cert_no: opens a face check for a well-formed name and ID number;
     * info {code 200, msg, data {certifyId}}.
     */
    private Reply getCertifyId(Req r) throws Fail {
        Account me = s.auth(r);
        if ("2".equals(me.realStatus) && "2".equals(me.realFaceStatus)) {
            throw new Fail(1005, "您已完成实名认证");
        }
        String name = r.get("cert_name").trim();
        String no = r.get("cert_no").trim();
        checkIdentity(name, no);
        checkNotUsed(me, no);
        String certifyId = Store.md5(me.id + no + System.nanoTime());
        so.certifies.put(certifyId, new Social.Check(me.id, "certify", name, no.toUpperCase(), "", System.currentTimeMillis()));
        return new Reply("", new Backend.Raw(map("ret", 200, "msg", "", "data", map("code", 0, "msg", "",
                "info", map("code", 200, "msg", "", "data", map("certifyId", certifyId))))));
    }

    /** certify_id: the result of a face check the caller opened; info {code 200, msg} marks the account verified. */
    private Reply getFaceVerifyResult(Req r) throws Fail {
        Account me = s.auth(r);
        Social.Check c = so.certifies.remove(r.get("certify_id").trim());
        if (c == null || c.uid() != me.id) {
            throw new Fail(1007, "认证记录不存在，请重新认证");
        }
        so.checks.removeIf(x -> x.uid() == me.id && x.kind().equals("card"));
        so.checks.add(new Social.Check(me.id, "card", c.name(), c.idNo(), "", System.currentTimeMillis()));
        me.realStatus = "2";
        me.realFaceStatus = "2";
        return new Reply("", new Backend.Raw(map("ret", 200, "msg", "", "data", map("code", 0, "msg", "",
                "info", map("code", 200, "msg", "认证成功")))));
    }

    /**
     * real_face_image (storage key of the selfie): a real-person check, kept pending review;
     * info[0] {code 0 = submitted, msg}. real_face_status stays "1".
     */
    private Reply realAuthentication(Req r) throws Fail {
        Account me = s.auth(r);
        String key = r.get("real_face_image").trim();
        if ("2".equals(me.realFaceStatus)) {
            return result(1005, "您已完成真人认证");
        }
        if (key.isEmpty() || key.equals("null") || s.file(key) == null) {
            return result(1001, "照片上传失败，请重新拍摄");
        }
        so.checks.removeIf(c -> c.uid() == me.id && c.kind().equals("face"));
        so.checks.add(new Social.Check(me.id, "face", "", "", key, System.currentTimeMillis()));
        so.notify(me.id, Social.N_CHECK, "您的真人认证照片已提交，请耐心等待审核。");
        return result(0, "提交成功，请等待审核");
    }
}
