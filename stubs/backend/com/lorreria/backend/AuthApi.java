/*
 * Part of the replacement of the app's own server (see Backend): module Auth, the profile editor.
 * Auth.setAuth saves the whole profile; User.getBaseInfo and User.getUserHome then answer it.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.List;

import static com.lorreria.backend.Backend.ok;

final class AuthApi {
    private final Store s;
    private final Social so;

    AuthApi(Store s) {
        this.s = s;
        this.so = s.social;
    }

    void install(Backend b) {
        b.route("Auth.setAuth", this::setAuth);
    }

    /** A stored file key (or a full URL) that exists; "" stays "". */
    private String file(String key, String what) throws Fail {
        key = key.trim();
        if (key.equals("null")) {
            return "";
        }
        if (!key.isEmpty() && !key.startsWith("http") && s.file(key) == null) {
            throw new Fail(1005, what + "不存在，请重新上传");
        }
        return key;
    }

    private static String number(String v, int min, int max, String what) throws Fail {
        v = v.trim();
        if (v.isEmpty() || v.equals("null")) {
            return "";
        }
        try {
            int n = Integer.parseInt(v);
            if (n >= min && n <= max) {
                return String.valueOf(n);
            }
        } catch (NumberFormatException ignored) {
            // falls through
        }
        throw new Fail(1004, "请输入正确的" + what);
    }

    private static String text(Req r, String name, int max, String what) throws Fail {
        String v = r.get(name).trim();
        if (v.equals("null")) {
            return "";
        }
        if (v.codePointCount(0, v.length()) > max) {
            throw new Fail(1003, what + "不能超过" + max + "个字");
        }
        return v;
    }

    /**
     * thumb (avatar key), sound (voice key), photos (comma list of keys), user_nickname, signature,
     * age (ignored: it follows from birthday), birthday (epoch s; anything else keeps the old one),
     * height, weight, emotion, province, city, career, education, income, sex (cannot change).
     */
    private Reply setAuth(Req r) throws Fail {
        Account a = s.auth(r);
        String name = text(r, "user_nickname", 12, "昵称");
        if (name.isEmpty()) {
            throw new Fail(1001, "请输入昵称");
        }
        String sex = r.get("sex").trim();
        if (a.sex != 0 && (sex.equals("1") || sex.equals("2")) && !sex.equals(String.valueOf(a.sex))) {
            throw new Fail(1002, "性别设置后不可修改");
        }
        String thumb = file(r.get("thumb"), "头像");
        String sound = file(r.get("sound"), "语音");
        List<String> photos = new ArrayList<>();
        for (String k : r.get("photos").split(",")) {
            String key = file(k, "照片");
            if (!key.isEmpty()) {
                photos.add(key);
            }
        }
        if (photos.size() > 9) {
            throw new Fail(1006, "相册最多9张照片");
        }
        String birthday = r.get("birthday").trim();
        if (birthday.matches("-?\\d{1,12}")) {
            if (Long.parseLong(birthday) * 1000 > System.currentTimeMillis()) {
                throw new Fail(1004, "生日不能晚于今天");
            }
        } else {
            birthday = a.birthday;
        }
        Social.Profile p = so.profile(a.id);
        String height = number(r.get("height"), 100, 250, "身高");
        String weight = number(r.get("weight"), 30, 200, "体重");
        String signature = text(r, "signature", 50, "签名");
        String emotion = text(r, "emotion", 20, "情感状态");
        String province = text(r, "province", 20, "家乡");
        String city = text(r, "city", 20, "城市");
        String career = text(r, "career", 20, "职业");
        String education = text(r, "education", 20, "学历");
        String income = text(r, "income", 20, "收入");

        a.nickname = name;
        a.signature = signature;
        a.birthday = birthday;
        if (!thumb.isEmpty()) {
            a.avatar = thumb;
        }
        if (a.sex == 0 && (sex.equals("1") || sex.equals("2"))) {
            a.sex = Integer.parseInt(sex);
        }
        a.city = city;
        p.sound = sound;
        p.photos = photos;
        p.height = height;
        p.weight = weight;
        p.emotion = emotion;
        p.province = province;
        p.career = career;
        p.education = education;
        p.income = income;
        if (!a.avatar.isEmpty() && !signature.isEmpty() && !birthday.isEmpty() && !photos.isEmpty()) {
            s.money.taskDone(a.id, "0");
        }
        return ok("保存成功", null);
    }
}
